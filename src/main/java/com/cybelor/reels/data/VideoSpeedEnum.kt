package com.cybelor.reels.data

/**
 * The player's speeds; the chosen one is stored by name under "selectVideoSpeed".
 */
enum class VideoSpeedEnum(val speedValue: Float, val speedName: String) {
    SPEED_0_75X(0.75f, "0.75x"),
    SPEED_1_00X(1.0f, "1.0x"),
    SPEED_1_25X(1.25f, "1.25x"),
    SPEED_1_50X(1.5f, "1.5x"),
    SPEED_2_00X(2.0f, "2.0x");

    override fun toString(): String = speedName
}

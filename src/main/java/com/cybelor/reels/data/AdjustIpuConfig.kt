package com.cybelor.reels.data

/** Remote config "adjust_ipu_config": extra Adjust level events and the window (hours) they count in. */
data class AdjustIpuConfig(
    val window_time: Int?,
    val config: List<Level>?
) {
    data class Level(
        val count: Int?,
        val event: String?,
        val revenue: Double?
    )
}

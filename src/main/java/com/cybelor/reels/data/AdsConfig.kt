package com.cybelor.reels.data

/**
 * The "ads" remote config. Every field is nullable, so an absent switch reads as off.
 */
data class AdsConfig(
    val int_back: Boolean?,
    val int_drama: Boolean?,
    val tap_drama: Boolean?,
    val unlock_int: Boolean?,
    val p0_int_drama: Boolean?,
    val drama_slip_times: Int?,
    val splash_remote: SplashRemote?
) {
    data class SplashRemote(val hot_luanch_time: Int?)
}

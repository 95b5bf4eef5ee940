package com.cybelor.reels.data

/**
 * The "drama_remote" remote config: episode limits and the drama id lists of the curated shelves.
 * Every field is nullable, so readers fall back to their own defaults.
 */
data class DramaRemoteConfig(
    val eps_watch: Int?,
    val give_ep: Int?,
    val is_auto_jump: Boolean?,
    val banner_is_random: Boolean?,
    val hot_is_random: Boolean?,
    val for_you_recommend: List<Long>?,
    val banner_list: List<Long>?,
    val all_drama_list_top: List<Long>?,
    val hot_list: List<Long>?,
    val guess_you_like: DramaList?,
    val play_end_recommend: DramaList?,
    // The Explore feed shuffles its FEED_TOP dramas when set.
    val for_you_random: Boolean? = null,
    // The player's speed control (ProviderFactory kind 6).
    val is_show_video_speed: Boolean? = null
) {
    data class DramaList(val list: List<Long>?)
}

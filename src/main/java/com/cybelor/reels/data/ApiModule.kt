package com.cybelor.reels.data

/**
 * The curated drama shelves. Each is filled from the remote config's id list, or else from the
 * backend's recommend partition named [partitionKey].
 */
enum class ApiModule(val partitionKey: String) {
    FEED_TOP("feed_top"),
    HOME_BANNER("home_banner"),
    HOME_ALL_TOP("home_all_top"),
    HOME_HOT("home_hot"),
    PLAY_BACK_RECOMMEND("play_back_recommend"),
    NOTIFY_CONFIG("notify_config"),
    PLAY_END_RECOMMEND("play_end_recommend")
}

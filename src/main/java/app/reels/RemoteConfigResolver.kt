/*
 * Maps each ApiModule to a list of Long ids read from remote configuration. The NOTIFY_CONFIG
 * module reads the push config, and every other module reads the drama config. A shared concurrent
 * cache keyed by module is exposed alongside the lookup.
 */
package app.reels

import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.ApiModule
import java.util.concurrent.ConcurrentHashMap

public abstract class RemoteConfigResolver {

    public companion object {
        @JvmField
        public val cache : ConcurrentHashMap<ApiModule, List<Long>> = ConcurrentHashMap<ApiModule, List<Long>>()

        /**
         * Returns null when the fetched config is null. For PLAY_BACK_RECOMMEND and
         * PLAY_END_RECOMMEND it also returns null when the nested guess_you_like or
         * play_end_recommend object is null.
         */
        @JvmStatic
        public fun listFor(apiModule: ApiModule) : List<Long>? {
            return when (apiModule) {
                ApiModule.FEED_TOP -> {
                    EventReporter.fetchDramaConfig()?.for_you_recommend
                }
                ApiModule.HOME_BANNER -> {
                    EventReporter.fetchDramaConfig()?.banner_list
                }
                ApiModule.HOME_ALL_TOP -> {
                    EventReporter.fetchDramaConfig()?.all_drama_list_top
                }
                ApiModule.HOME_HOT -> {
                    EventReporter.fetchDramaConfig()?.hot_list
                }
                ApiModule.PLAY_BACK_RECOMMEND -> {
                    EventReporter.fetchDramaConfig()?.guess_you_like?.list
                }
                ApiModule.NOTIFY_CONFIG -> {
                    EventReporter.fetchPushConfig()?.drama_id
                }
                ApiModule.PLAY_END_RECOMMEND -> {
                    EventReporter.fetchDramaConfig()?.play_end_recommend?.list
                }
            }
        }
    }
}

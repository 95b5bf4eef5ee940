package app.explore

import app.reels.ShortPlayManager

/**
 * The Explore page's "drama not found" Retry (ReelsCallback's explore branch): as the player page's
 * Retry (FlowActionRunner case 2), the card goes, the loading shows and the catalogue is asked for
 * again; its observer then looks the drama up anew.
 */
class ExploreRetryHandler(private val fragment: ExplorePageFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.playerState.value = null
        fragment.setLoading(true)
        ShortPlayManager.refreshRecommend()
    }
}

/*
 * Hosts one drama's player in a child container, choosing the ShortPlay SDK detail fragment when
 * the platform is "pangle" and an EpisodeFragment when it is "self". Callers set dramaData,
 * playSingleItem, startIndex, isProgressBarRaised and videoSpeed before the view is created,
 * because onViewCreated reads them once to build the child. The child is published through
 * detailFragmentHolder or playerHolder, whose observers swap it into the container, and the
 * playback methods act on whichever holder has a value, doing nothing when both are empty.
 */
package app.reels

import com.cybelor.reels.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.episode.EpisodeFragment
import app.episode.VideoPlayerFragment
import app.explore.FunctionObserver
import session.PlayerSession
import app.tracker.ViewFinder
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlayFragment

class ShortPlayReelFragment : Fragment(), ShortPlayDetailContext {

    override var dramaData: ReelDrama? = null

    var playSingleItem: Boolean = false

    /**
     * Used as the SDK's start index and, when positive and not single-item, as the
     * EpisodeFragment's episode number.
     */
    var startIndex: Int = 1

    /**
     * On "pangle" this raises the progress bar margin from 50 to 800; on "self" it sets the
     * EpisodeFragment's isLoading.
     */
    var isProgressBarRaised: Boolean = false

    override var videoSpeed: Float = 1.0f

    override var listener: ShortPlayPlaybackListener? = null

    override val detailFragmentHolder = MutableLiveData<ShortPlayFragment>()
    val playerHolder = MutableLiveData<EpisodeFragment>()
    /**
     * Holds the container view set in onCreateView; viewBinding throws if read before that or
     * after it is cleared.
     */
    var _viewBinding: FrameLayout? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.fragment_short_play_reel, container, false)
        // A layout without fragment_container fails here with an exception naming the missing
        // resource.
        val fragmentContainer = ViewFinder.findChildViewById(R.id.fragment_container, view) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragment_container))
            )
        val root = view as ConstraintLayout
        _viewBinding = fragmentContainer
        return root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers replace into the same container id, so whichever child is published last
        // is shown; commitAllowingStateLoss lets the swap happen after state is saved, at the cost
        // of losing it on restore.
        detailFragmentHolder.observe(viewLifecycleOwner, FunctionObserver(6) { detailFragment ->
            childFragmentManager.beginTransaction()
                .replace(viewBinding.id, detailFragment as Fragment)
                .commitAllowingStateLoss()
        })
        playerHolder.observe(viewLifecycleOwner, FunctionObserver(6) { player ->
            childFragmentManager.beginTransaction()
                .replace(viewBinding.id, player as Fragment)
                .commitAllowingStateLoss()
        })

        val platform = dramaData?.platform
        if (platform == "pangle") {
            // Missing data is reported to the listener and the container stays empty; a platform
            // other than these two builds nothing and reports nothing.
            val shortPlay = dramaData?.shortPlay ?: run {
                listener?.onError("error data")
                return
            }
            var progressMargin = 50
            if (isProgressBarRaised) progressMargin = 800
            val detailConfig = PSSDK.DetailPageConfig.Builder()
                .displayTextVisibility(2, false)
                .displayTextVisibility(3, false)
                .hideLeftTopCloseAndTitle(true, null)
                .enableAutoPlayNext(!playSingleItem)
                .playSingleItem(playSingleItem)
                .startPlayIndex(startIndex)
                .progressBarMarginToBottom(progressMargin)
                .displayBottomExtraView(false)
                .build()
            val detailFragment = PSSDK.createDetailFragment(shortPlay, detailConfig, ShortPlayDetailListener(this))
            // A null fragment from the SDK leaves the container empty with no error reported.
            if (detailFragment == null) return
            detailFragmentHolder.value = detailFragment
        } else if (platform == "self") {
            val vaseDrama = dramaData?.vaseDrama ?: run {
                listener?.onError("error data")
                return
            }
            val episodeListener = PlayerSession(this)
            val episodeFragment = EpisodeFragment().apply {
                this.playInfo = vaseDrama
                this.session = episodeListener
                this.singleEpisode = playSingleItem
                // Single-item play always starts at episode 1; otherwise startIndex 3 gives
                // episode 3, while 0 or less keeps the EpisodeFragment's own default.
                if (singleEpisode) {
                    this.episodeNumber = 1
                } else if (startIndex > 0) {
                    this.episodeNumber = startIndex
                }
                this.isLoading = isProgressBarRaised
                this.setVideoSpeed(this@ShortPlayReelFragment.videoSpeed)
            }
            playerHolder.value = episodeFragment
        }
    }

    fun setMuted(muted: Boolean) {
        val shortPlayFragment = detailFragmentHolder.value
        shortPlayFragment?.setMuted(muted)
        val episodeFragment = playerHolder.value
        if (episodeFragment != null) {
            // Mutes every player the EpisodeFragment holds, not only the current page; each entry
            // is cast to VideoPlayerFragment.
            for ((_, handler) in episodeFragment.players) {
                (handler as VideoPlayerFragment).player?.setIsMute(muted)
            }
        }
    }

    fun startPlay() {
        val shortPlayFragment = detailFragmentHolder.value
        shortPlayFragment?.startPlay()
        val episodeFragment = playerHolder.value
        if (episodeFragment != null) {
            // Only the current page's player resumes; userPaused is cleared here and set by
            // pausePlay, and a page without a player is skipped.
            val item = episodeFragment.players[episodeFragment.currentPage]
            if (item != null) {
                val videoPlayer = item as VideoPlayerFragment
                videoPlayer.userPaused = false
                videoPlayer.player?.play()
            }
        }
    }

    fun pausePlay() {
        val shortPlayFragment = detailFragmentHolder.value
        shortPlayFragment?.pausePlay()
        val episodeFragment = playerHolder.value
        if (episodeFragment != null) {
            val item = episodeFragment.players[episodeFragment.currentPage]
            if (item != null) {
                val videoPlayer = item as VideoPlayerFragment
                videoPlayer.userPaused = true
                videoPlayer.player?.pause()
            }
        }
    }

    /**
     * The same index goes to both hosts: the SDK fragment's startPlayIndex and the
     * EpisodeFragment's scrollToEpisode.
     */
    fun startPlayIndex(index: Int) {
        val shortPlayFragment = detailFragmentHolder.value
        shortPlayFragment?.startPlayIndex(index)
        val episodeFragment = playerHolder.value
        episodeFragment?.scrollToEpisode(index)
    }
}

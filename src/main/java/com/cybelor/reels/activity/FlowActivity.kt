package com.cybelor.reels.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import ads.admob.AdCache
import ads.admob.AdListener
import app.explore.FunctionObserver
import app.flow.DramaViewModel
import app.flow.FlowActivityHandler
import app.flow.FlowContentLambda
import app.flow.PlayerBackCallback
import app.flow.FlowLauncher
import app.flow.FlowUnlockCallback
import app.flow.PlayEndRecommendLoader
import app.flow.PlayPageReportJob
import app.flow.ResumeProgressLoader
import app.flow.removeFromWatchlistForPlayPage
import com.cybelor.reels.AppConstants
import com.cybelor.reels.model.user.UserSubscriptions
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.proxy.FeedCatalog
import com.cybelor.reels.data.ApiModule
import app.reels.ShortPlayPlaybackListener
import app.reels.ShortPlayReelFragment
import app.reels.ui.AlertDialogConfig
import app.reels.ui.EpisodePicker
import app.reels.SuccessCallback
import app.util.TaggedHolder
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.PageTracker
import com.cybelor.reels.data.VideoSpeedEnum
import databinding.ActivityFlowBinding
import events.EventParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The player page: plays one drama's episodes from where the user stopped. The drama is looked
 * up by the "id" extra in the catalogue; ResumeProgressLoader then reads the stored progress and
 * hands the player fragment to [playerHolder].
 */
class FlowActivity : FragmentActivity() {
    companion object : FlowLauncher()

    lateinit var binding: ActivityFlowBinding

    val viewModel: DramaViewModel by lazy { ViewModelProvider(this)[DramaViewModel::class.java] }

    var currentDrama by mutableStateOf<ReelDrama?>(null)
    /** The end-of-drama recommendations (FlowActivityHandler 3 appends them); the page shows them while set. */
    val episodeInfo = mutableStateListOf<ReelDrama>()

    /** The player fragment shown in the page's container. */
    val currentPlayer = MutableLiveData<ShortPlayReelFragment>()

    // The page's controls read these as Compose state, so a change redraws them.
    var collect by mutableStateOf(false)
    var unlockIndex by mutableStateOf(0)
    var playingIndex by mutableStateOf(1)
    val playedEps = mutableStateListOf<Int>()
    var videoSpeed by mutableStateOf(VideoSpeedEnum.SPEED_1_00X)

    // Play event bookkeeping the playback listener (TaggedHolder) keeps here.
    var titleIndex by mutableStateOf(0)
    var playStartTime = System.currentTimeMillis()
    var lastReportedIndex = -1
    var dramaTime = 0f
    var tenSecondShown = false
    var unlockRequested = false
    /** The unlock waiting on the unlock popup; run once that unlock completes. */
    var unlockHandler by mutableStateOf<SuccessCallback?>(null)
    var slideBlockShown = false
    val mHandler = Handler(Looper.getMainLooper())

    // Page state the player's controls set.
    /** The card over the page (ShortPlayComposables' ItemCard) and its loading overlay. */
    var activeDialog by mutableStateOf<AlertDialogConfig?>(null)
    var reloading by mutableStateOf(false)
    var mTopToast by mutableStateOf("")
    var showStarGuideDialog by mutableStateOf(false)
    var showVideoSpeedDialog by mutableStateOf(false)
    var isPurePage by mutableStateOf(false)
    /** Whether the episode picker is open. */
    val contentState = mutableStateOf(false)
    /** What a failed unlock ad falls back to. */
    var pendingUnlock: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlowBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The controls are drawn over the player's container.
        binding.getRoot().addView(ComposeView(this).apply {
            setContent { EpisodePicker(Modifier, reloading, activeDialog) { with(FlowContentLambda(this@FlowActivity, contentState)) { Content() } } }
        })
        val stored = AppPreferences.store.getString("selectVideoSpeed")
        videoSpeed = VideoSpeedEnum.entries.firstOrNull { it.name == stored } ?: VideoSpeedEnum.SPEED_1_00X
        currentPlayer.observe(this, FunctionObserver(1, FlowActivityHandler(this, 1)))
        val id = intent.getLongExtra("id", -1L)
        // The catalogue may still be loading when a notification or deep link opens the page.
        ShortPlayManager.recommendLiveData.observe(this) { list ->
            val drama = list?.firstOrNull { it.id == id }
            if (drama != null && currentDrama == null) {
                currentDrama = drama
                onBackPressedDispatcher.addCallback(this, PlayerBackCallback(this))
                // The loader reads the database, so it runs off the main thread.
                lifecycleScope.launch(Dispatchers.IO) { ResumeProgressLoader(this@FlowActivity, drama).load() }
            }
        }
    }

    /** The playback listener of the player fragment. */
    fun initListener(): ShortPlayPlaybackListener = TaggedHolder(this, 0)

    fun showSlideBlock() {
        slideBlockShown = true
    }

    fun hideSlideBlock() {
        slideBlockShown = false
    }

    /** A "drama_display" event with the current drama and its mode. */
    fun showDramaDisplayEvent(action: String, vararg params: EventParam) {
        EventReporter.logParamEvent(
            "drama_display",
            EventParam("film_id", currentDrama?.id.toString()),
            EventParam("drama_mode", currentDrama?.platform.toString()),
            EventParam("action", action),
            *params,
        )
    }

    /** Stores the favourite change of the play page's button (FlowActionRunner case 10). */
    fun saveCollect(drama: ReelDrama, collect: Boolean) {
        // The DAOs block, so the change is stored off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (collect) PlayPageReportJob(drama).execute() else drama.removeFromWatchlistForPlayPage()
        }
    }

    /**
     * An interstitial on the way (a swipe, back, a pick), unless the user is VIP; one that isn't loaded is
     * requested for a later show. [onClose] learns whether one was shown.
     */
    fun showSampleInterAd(isSlip: Boolean, scene: String, onClose: (Boolean) -> Any?) {
        if (UserSubscriptions.isVip() || !AdCache.getAd(AppConstants.adUnitInterstitial).show(this, scene, checkLoaded = true, interListener(isSlip, scene, onClose))) {
            onClose(false)
        }
    }

    /**
     * The player's interstitial listener (MigrateDetector's kind 8, a merged class not in the build): after a
     * swipe the reel pauses while the ad shows and plays on after it; the ad's scene is tracked as a page.
     */
    private fun interListener(isSlip: Boolean, scene: String, onClose: (Boolean) -> Any?): AdListener = object : AdListener {
        override fun onAdShow() {
            if (isSlip) currentPlayer.value?.pausePlay()
            PageTracker.onPageEnter(scene)
        }

        override fun onAdClose(error: String?) {
            if (isSlip) currentPlayer.value?.startPlay()
            onClose(true)
            PageTracker.onPageExit(scene)
        }

        // As before: the caller goes on as after a shown ad.
        override fun onShowFailed(error: String) {
            onClose(true)
        }
    }

    /**
     * The unlock by a rewarded ad: [onUnlocked] runs once the reward is earned (FlowUnlockCallback
     * then raises unlockIndex by give_ep and stores it), [onCancel] when no ad could be shown.
     */
    fun requestUnlock(index: Int, onUnlocked: () -> Unit, onCancel: () -> Any?) {
        showDramaDisplayEvent("unlock_click", EventParam("episode", index))
        pendingUnlock = onCancel
        FlowUnlockCallback(this, onUnlocked)(AppConstants.adUnitRewarded)
    }

    /** The blocked episode is unlocked: it plays on. */
    fun onUnlockSuccess(drama: ReelDrama, callback: SuccessCallback) {
        showDramaDisplayEvent("unlock_success", EventParam("episode", unlockIndex))
        callback.onSuccess()
    }

    /** The unlock was given up: the player goes back to the episode being played. */
    fun onUnlockCancel() {
        currentPlayer.value?.startPlayIndex(playingIndex)
    }

    /** A full-screen ad's end: [onClose] gets true when it was shown and closed. */
    fun adListener(onClose: (Boolean) -> Unit = {}): AdListener = object : AdListener {
        override fun onAdShow() {}

        override fun onAdClose(error: String?) = onClose(error == null)

        override fun onShowFailed(error: String) = onClose(false)
    }

    /**
     * The last episode ended: the play_end_recommend shelf (else the catalogue), without this drama,
     * goes to PlayEndRecommendLoader, which jumps on (handler 2) or shows the list (handler 3).
     */
    fun onDramaPlayEnd(drama: ReelDrama) {
        showDramaDisplayEvent("drama_end", EventParam("episode", drama.total))
        val catalogue = ShortPlayManager.recommendLiveData.value.orEmpty()
        val picks = (FeedCatalog.filterDramasFor(ApiModule.PLAY_END_RECOMMEND, catalogue) ?: catalogue).filter { it.id != drama.id }
        // The loader reads the history table, so it runs off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            PlayEndRecommendLoader(ArrayList(picks), EventReporter.fetchDramaConfig(), FlowActivityHandler(this@FlowActivity, 2), FlowActivityHandler(this@FlowActivity, 3)).load()
        }
    }
}

/*
 * Shows a drama's episodes as pages of a vertical ViewPager2, with a cover image and a loading
 * indicator shown until a list arrives. onCreateView builds the binding from five required child
 * views, and onViewCreated first observes episodesLiveData with a kind-0 EpisodeListHandler and
 * only then calls loadVideo. The list comes either from loadCachedEpisodes on the IO dispatcher or
 * from requestEpisodeDetail, whose kind-1 and kind-2 handlers post it, or null, to that LiveData.
 * The observer then fills episodes and builds the pager. setVideoSpeed pushes one speed to every
 * player's engine.
 */
package app.episode

import app.callbacks.ProviderFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import databinding.EpisodePagerBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.flow.ClickListener
import com.airbnb.lottie.LottieAnimationView
import com.cybelor.reels.R
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import com.ss.ttm.player.PlaybackParams
import app.util.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ss.ttvideoengine.TTVideoEngine
import app.explore.FunctionObserver
import session.PlayerSession
import app.vase.api.VaseDrama
import app.vase.api.VaseHelper
import app.tracker.ViewFinder
import kotlin.math.abs

class EpisodeFragment : Fragment() {
    lateinit var binding: EpisodePagerBinding

    /**
     * When true, the list handler keeps only the entry whose ep equals episodeNumber and skips the
     * initial scroll.
     */
    var singleEpisode: Boolean = false
    /**
     * Episode to open; the list handler copies it into currentPage and scrolls to it.
     */
    var episodeNumber: Int = 1
    /**
     * Episode number, not a pager index, which scrollToEpisode compares with the target to pick
     * smooth or instant scrolling.
     */
    var currentPage: Int = 1
    var playInfo: VaseDrama? = null
    var isLoading: Boolean = false

    var session: PlayerSession? = null

    /**
     * Page i of the pager shows episodes[i]; the list handler clears and refills this list.
     */
    val episodes: ArrayList<VaseEpDetailEntity> = ArrayList()

    /**
     * A null value, posted on request failure, makes the kind-0 observer show the error view.
     */
    val episodesLiveData: MutableLiveData<List<VaseEpDetailEntity>?> = MutableLiveData()

    /**
     * setVideoSpeed walks only the values; the keys are not read here.
     */
    val players: HashMap<Int, VideoPlayerFragment> = HashMap()

    /** Shared by this pager's players: payload is this fragment, intValue the last episode reported played. */
    val controller: TaggedHolder = TaggedHolder(this, 0, 4)

    companion object {

        /**
         * 请求短剧详情
         */
        fun requestEpisodeDetail(
            `fragment`: EpisodeFragment,
            nextEpisodeNo: String,
        ) {
            val language: String = VaseHelper.language
            // With no playInfo, the request is made with an empty drama id.
            val id: String = `fragment`.playInfo?.dramaId ?: ""
            // The success handler (kind 1) posts the list; the failure handler (kind 2) reports
            // the error and posts null.
            VaseHelper.requestDramas(
                id,
                nextEpisodeNo,
                EpisodeListHandler(`fragment`, 1),
                EpisodeListHandler(`fragment`, 2),
            )
        }
    }

    /**
     * 设置视频播放速度
     */
    fun setVideoSpeed(speed: Float) {
        videoSpeed = speed
        // Players whose engine is still null are skipped and keep their old speed.
        players.values.forEach { player ->
            val currentSpeed: Float = videoSpeed
            val engine: TTVideoEngine? = player.player
            if (engine != null) {
                val params = PlaybackParams()
                params.setSpeed(currentSpeed)
                engine.setPlaybackParams(params)
            }
        }
    }

    /**
     * Starts at 1f; only setVideoSpeed can change it.
     */
    var videoSpeed: Float = 1f
        private set

    /**
     * 滑动到指定剧集
     *
     * @param episodeNumber 要滑动到的集数
     */
    fun scrollToEpisode(episodeNumber: Int) {
        // Linear search for the first entry whose ep equals the target; a null ep never matches,
        // and if nothing matches the pager is left as is.
        var targetIndex: Int = -1
        for (i in episodes.indices) {
            val no: Int? = episodes[i].ep
            if (no?.equals(episodeNumber) == true) {
                targetIndex = i
                break
            }
        }
        if (targetIndex != -1) {
            // 判断下距离
            val smooth: Boolean = abs(currentPage - episodeNumber) == 1
            binding.pager.setCurrentItem(targetIndex, smooth)
        }
    }

    /**
     * Each call replaces both click listeners, so only the latest retry action runs.
     */
    fun showErrorView(retryAction: () -> Any?) {
        binding.loadError.visibility = View.VISIBLE
        binding.loadError.setOnClickListener(
            ClickListener(
                1
            )
        )
        binding.retryText.setOnClickListener(
            // A retry hides the error and runs the retry action.
            View.OnClickListener {
                // The error layout is hidden before retrying, so a retry that fails again can show
                // it anew.
                binding.loadError.visibility = View.GONE
                retryAction()
            }
        )
    }

    fun loadVideo() {
        // Hidden again by the kind-0 list handler when a list or null arrives.
        binding.loading.visibility = View.VISIBLE
        val requestId: String? = playInfo?.epDetailRequestId
        // A null or empty request id shows the error view at once, without loading anything.
        if (requestId != null && requestId.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) { loadCachedEpisodes(requestId) }
        } else {
            showErrorView(ProviderFactory(3))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(
            R.layout.bdbo, container, false
        )
        // Each required child is looked up in turn; the first one missing throws a
        // NullPointerException naming its resource id.
        val retryText: TextView? = ViewFinder.findChildView(R.id.data, view) as TextView?
        if (retryText != null) {
            val coverImage: ImageView? = ViewFinder.findChildView(R.id.iv_cover, view) as ImageView?
            if (coverImage != null) {
                val loadingView: LottieAnimationView? =
                    ViewFinder.findChildView(R.id.loading_view, view) as LottieAnimationView?
                if (loadingView != null) {
                    val viewPager: ViewPager2? = ViewFinder.findChildView(R.id.view_pager, view) as ViewPager2?
                    if (viewPager != null) {
                        val errorLayout: LinearLayout? =
                            ViewFinder.findChildView(R.id.ll_loading_error, view) as LinearLayout?
                        if (errorLayout != null) {
                            // The binding is built only when all five views are present, so
                            // binding is always set once this method returns.
                            this.binding = EpisodePagerBinding(
                                view as ConstraintLayout,
                                retryText,
                                coverImage,
                                loadingView,
                                viewPager,
                                errorLayout,
                            )
                            val root: ConstraintLayout = binding.root
                            return root
                        } else {
                            val num: Int = R.id.ll_loading_error
                            val resourceName: String = view.resources.getResourceName(num)
                            throw NullPointerException(
                                "Missing required view with ID: " + resourceName
                            )
                        }
                    } else {
                        val num2: Int = R.id.view_pager
                        val resourceName2: String = view.resources.getResourceName(num2)
                        throw NullPointerException(
                            "Missing required view with ID: " + resourceName2
                        )
                    }
                } else {
                    val num3: Int = R.id.loading_view
                    val resourceName3: String = view.resources.getResourceName(num3)
                    throw NullPointerException("Missing required view with ID: " + resourceName3)
                }
            } else {
                val num4: Int = R.id.iv_cover
                val resourceName4: String = view.resources.getResourceName(num4)
                throw NullPointerException("Missing required view with ID: " + resourceName4)
            }
        } else {
            val num5: Int = R.id.data
            val resourceName5: String = view.resources.getResourceName(num5)
            throw NullPointerException("Missing required view with ID: " + resourceName5)
        }
    }

    override fun onViewCreated(
        `view`: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(`view`, savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        val viewLifecycleOwner: androidx.lifecycle.LifecycleOwner = getViewLifecycleOwner()
        val listHandler: EpisodeListHandler = EpisodeListHandler(this@EpisodeFragment, 0)
        episodesLiveData.observe(viewLifecycleOwner, FunctionObserver(7, listHandler))
        val context: Context? = getContext()
        // Throws IllegalStateException with this message if the fragment is not attached.
        checkNotNull(context) {
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
        }
        val coverUrl: String? = playInfo?.covrUrl
        com.bumptech.glide.Glide.with(this).load(coverUrl).into(binding.cover)
        // The cover stays visible until a non-empty list arrives.
        binding.cover.visibility = View.VISIBLE
        // Runs after the observer is registered, so a result posted by the load reaches it.
        this.loadVideo()
    }
}

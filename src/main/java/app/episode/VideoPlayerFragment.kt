/*
 * Plays one episode. onViewCreated reads playUrl, vid and playEp from the arguments, builds a
 * TTVideoEngine, prepares a direct-URL source and wires up the texture view, buttons and seek bar.
 * It registers itself in the EpisodeFragment's players map under its episode index, and onDestroy
 * removes it. Two LiveData fields, observed for the view's lifetime, drive showPlayState and
 * showProgress. onResume either hands a blocked episode to the reel listener's showAd and sets
 * pendingResume, or calls syncEpisode and then plays.
 */
package app.episode

import app.callbacks.ProviderFactory
import app.bridge.PlayerRef
import app.events.VideoPlayerBinding
import app.explore.FunctionObserver
import app.reels.PlayStartCallback
import app.reels.ShortPlayReelFragment
import app.tracker.ViewFinder
import app.util.TaggedHolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide

import com.airbnb.lottie.LottieAnimationView
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource
import com.cybelor.reels.R

/**
 * Serves as the click listener for the play, pause and replay buttons and the error layout.
 */
class VideoPlayerFragment : Fragment(), View.OnClickListener, EpisodeListener {

    /**
     * Its payload is always cast to EpisodeFragment. Its intValue keeps the last episode index
     * reported to onPlayed, so syncEpisode reports only changes.
     */
    @JvmField
    var controller: TaggedHolder? = null
    @JvmField
    var episodeIndex: Int = 0
    @JvmField
    var player: TTVideoEngine? = null
    lateinit var binding: VideoPlayerBinding

    /**
     * syncEpisode sets this once it has run with a prepared engine. onPause clears it, so the next
     * resume runs the sync again.
     */
    @JvmField
    var started = false
    /**
     * While true, onResume neither syncs nor plays.
     */
    @JvmField
    var userPaused = false
    /**
     * Set when onResume finds this episode blocked. While it is true, syncEpisode does nothing.
     */
    @JvmField
    var pendingResume = false

    /**
     * Starts at INIT, which showPlayState passes over without any view change.
     */
    @JvmField
    val playbackState: MutableLiveData<PlayState?> =
        MutableLiveData(PlayState.INIT)

    /**
     * The observer casts each value to Float, so only Float fractions may be posted here.
     */
    @JvmField
    val eventState = MutableLiveData<Any?>()

    override fun onClick(v: View?) {
        if (v === binding.playButton) {
            val engine = player
            // If the engine is missing or unprepared, no play call is made. The state moves to
            // LOADING instead, which shows the cover and the animation.
            if (engine != null && engine.isPrepared) {
                player?.play()
            } else {
                playbackState.value = PlayState.LOADING
            }
        } else if (v === binding.pauseButton || v === binding.replayButton) {
            // Toggles between pause and play depending on the engine's playback state
            val state = player?.playbackState
            // A null player, or any other state value, leaves playback unchanged.
            if (state == 1) {
                player?.pause()
            } else if (state == 2) {
                player?.play()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated unattached. Each listed child is required, and a missing one
        // throws with its resource name.
        val inflate = inflater.inflate(R.layout.fragment_video_player, container, false)
        val rootView = inflate
        binding = VideoPlayerBinding(
            rootView as ConstraintLayout,
            requireChildView(rootView, R.id.currentPosition) as TextView,
            requireChildView(rootView, R.id.episodeCover) as ImageView,
            requireChildView(rootView, R.id.seekBar) as AppCompatSeekBar,
            requireChildView(rootView, R.id.loadingView),
            requireChildView(rootView, R.id.errorLayout),
            requireChildView(rootView, R.id.loadingIcon) as ImageView,
            requireChildView(rootView, R.id.lottieView) as LottieAnimationView,
            requireChildView(rootView, R.id.texture) as TextureView,
            requireChildView(rootView, R.id.videoContainer) as FrameLayout,
            requireChildView(rootView, R.id.controlLayout) as LinearLayout
        )
        return binding.getRoot()
    }

    // Finds a child view of the inflated layout, failing when the layout lacks it
    private fun requireChildView(rootView: View, id: Int): View {
        val child: View? = ViewFinder.findChildViewById(id, rootView)
        if (child == null) {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return child
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is released asynchronously. The fragment then leaves the players map under
        // its episode index, so lookups there stop returning it.
        player?.releaseAsync()
        val ctrl = controller
        if (ctrl != null) {
            val playerIndex = this.episodeIndex
            val episodeFragment = ctrl.payload as EpisodeFragment
            episodeFragment.players.remove(playerIndex)
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Clearing this lets syncEpisode run again on the next resume.
        started = false
    }

    override fun onResume() {
        super.onResume()
        val ctrl0 = controller
        if (ctrl0 != null) {
            val episodeFragment0 = ctrl0.payload as EpisodeFragment
            val session = episodeFragment0.session
            if (session != null) {
                val fragment = session.reelFragment as ShortPlayReelFragment
                val listener = fragment.listener
                if (listener != null) {
                    val gateEpisode = this.episodeIndex
                    // A blocked episode starts an ad through the reel listener instead of playing.
                    // The early return skips syncEpisode and play below.
                    if (listener.isBlocked(gateEpisode)) {
                        pendingResume = true
                        val ctrl1 = controller
                        if (ctrl1 != null) {
                            val playerIdx = this.episodeIndex
                            val hostContract = PlayerRef(this, 25)

                            val episodeFragment1 = ctrl1.payload as EpisodeFragment
                            val session2 = episodeFragment1.session
                            if (session2 != null) {
                                val activity = session2.reelFragment as ShortPlayReelFragment
                                val parentListener = activity.listener
                                if (parentListener != null) {
                                    parentListener.showAd(
                                        activity.dramaData,
                                        playerIdx,
                                        PlayStartCallback(hostContract)
                                    )
                                }
                            }
                        }
                        return
                    }
                }
            }
        }

        // syncEpisode runs before play, so a newly shown episode is reported to onPlayed first.
        if (!userPaused) {
            syncEpisode()
            player?.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        val playUrl = arguments?.getString("playUrl")
        val vid = arguments?.getString("vid")
        // A missing playEp falls back to 0.
        this.episodeIndex = arguments?.getInt("playEp") ?: 0

        // A missing or empty url or vid, or a null controller, shows the error view and creates no
        // engine.
        if (playUrl == null || playUrl.isEmpty() || vid == null || vid.isEmpty() || this.controller == null) {
            showErrorView(ProviderFactory(3))
        } else {
            val ctx = this.context
            // With no context, no engine is set up, yet the fragment is still registered below
            // when a controller exists.
            if (ctx != null) {
                this.player = TTVideoEngine(ctx, 0).apply {
                    setIntOption(602, 1000)
                }

                this.player?.setVideoEngineCallback(PlayerCallback(this))

                // The source is prepared before the texture listener is set. SurfaceCallback hands
                // over the surface once the texture is available.
                prepareSource(playUrl, vid)

                // Playback speed defaults to 1.0 when initSpeed is absent.
                val initSpeed = arguments?.getFloat("initSpeed", 1.0f) ?: 1.0f
                val params = PlaybackParams().apply {
                    speed = initSpeed
                }
                this.player?.setPlaybackParams(params)
                this.player?.setDisplayMode(this.binding.texture, 0)
                val texListener = SurfaceCallback(this)
                this.binding.texture.surfaceTextureListener = texListener

                this.binding.playButton.setOnClickListener(this)
                this.binding.pauseButton.setOnClickListener(this)
                this.binding.replayButton.setOnClickListener(this)

                // Hiding the seek bar leaves its change listener attached below.
                if (arguments?.getBoolean("isHideProgressBar", false) == true) {
                    this.binding.seekBar.visibility = View.GONE
                }
                this.binding.seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this))

                // Both observers are bound to viewLifecycleOwner, so they stop when the view is
                // destroyed.
                this.playbackState.observe(
                    this.viewLifecycleOwner,
                    FunctionObserver(
                        5,
                        { state -> showPlayState(state as PlayState?) }
                    )
                )
                this.eventState.observe(
                    this.viewLifecycleOwner,
                    FunctionObserver(5) { progress -> showProgress(progress as Float) }
                )
            }
        }

        // Registration happens on every path, even after an error, as long as a controller is
        // present.
        val target = this.controller
        if (target != null) {
            val idx = this.episodeIndex
            val episodeFragment = target.payload as EpisodeFragment
            episodeFragment.players.put(idx, this)
        }
    }

    /**
     * This needs a prepared engine and no pending ad, and does nothing once started is set.
     * Example: with intValue 3 and episodeIndex 4, intValue becomes 4 and onPlayed is called; a
     * later resume on episode 4 sets started again without reporting.
     */
    fun syncEpisode() {
        if (!this.started) {
            val engine = this.player
            if (engine != null && engine.isPrepared && !this.pendingResume) {
                val holder = this.controller
                if (holder != null) {
                    val episode = this.episodeIndex
                    if (holder.intValue != episode) {
                        holder.intValue = episode
                        val episodeFragment = holder.payload as EpisodeFragment
                        val session = episodeFragment.session
                        if (session != null) {
                            val fragment = session.reelFragment as ShortPlayReelFragment
                            val listener = fragment.listener
                            if (listener != null) {
                                listener.onPlayed(fragment.dramaData, episode)
                            }
                        }
                    }
                }
                this.started = true
            }
        }
    }

    // The state display and the progress report of the merged lambdas ReelsContentLambda (kind 5)
    // and BackgroundCallback (kind 15), which are not in the build.
    fun showPlayState(state: PlayState?) {
        // A null state or INIT falls to the else branch. LOADING loads coverUrl into the cover
        // view with Glide.
        when (state) {
            PlayState.LOADING -> {
                Glide.with(this).load(arguments?.getString("coverUrl")).into(binding.cover)
                binding.cover.visibility = View.VISIBLE
                binding.lottie.visibility = View.VISIBLE
                binding.placeholder.visibility = View.GONE
            }
            PlayState.PLAYING -> {
                binding.loading.visibility = View.GONE
                binding.cover.visibility = View.GONE
                binding.lottie.visibility = View.GONE
                binding.placeholder.visibility = View.GONE
            }
            PlayState.PAUSE -> {
                binding.loading.visibility = View.GONE
                binding.cover.visibility = View.GONE
                binding.lottie.visibility = View.GONE
                binding.placeholder.visibility = View.VISIBLE
            }
            // Retrying re-prepares the source from the arguments, using empty strings where they
            // are missing.
            PlayState.ERROR -> {
                binding.lottie.visibility = View.GONE
                binding.placeholder.visibility = View.GONE
                showErrorView { prepareSource(arguments?.getString("playUrl") ?: "", arguments?.getString("vid") ?: "") }
            }
            else -> {}
        }
    }

    fun showProgress(progress: Float) {
        val seekBar = binding.seekBar
        // The fraction is scaled to the bar's max: 0.5 with a max of 100 gives progress 50.
        seekBar.progress = (progress * seekBar.max).toInt()
        // The position goes on to the listener only while this page is in front.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val session = (controller?.payload as EpisodeFragment?)?.session ?: return
            // This is null when there is no player, and it is passed on as null.
            val position = player?.currentPlaybackTime?.toLong()
            (session.reelFragment as ShortPlayReelFragment).listener?.updateProgress(episodeIndex, position)
        }
    }

    /**
     * factory runs only when retryView is tapped, after the error layout is hidden. Taps on the
     * layout itself reach onClick, which matches none of its buttons.
     */
    fun showErrorView(factory: () -> Any?) {
        this.binding.errorLayout.visibility = View.VISIBLE
        this.binding.errorLayout.setOnClickListener(this)
        this.binding.retryView.setOnClickListener {
            this.binding.errorLayout.visibility = View.GONE
            factory()
        }
    }

    /**
     * v is a fraction of the duration: 0.25 of a duration of 120000 seeks to 30000. A null or zero
     * duration skips the seek.
     */
    fun seekToFraction(v: Float) {
        val duration = this.player?.duration
        if (duration != null && duration != 0) {
            val position = (v * duration).toInt()
            this.player?.seekTo(position) { }
        }
    }

    fun prepareSource(url: String, vid: String) {
        this.player?.setIntOption(21, 1)
        // The MD5 of the URL is the cache key, so the same URL always maps to the same cache
        // entry.
        val md5 = TTVideoEngine.computeMD5(url)
        val source = DirectUrlSource.Builder()
            .setVid(vid)
            .addItem(
                DirectUrlSource.UrlItem.Builder()
                    .setUrl(url)
                    .setCacheKey(md5)
                    .build()
            )
            .build()
        this.player?.setStrategySource(source)
        // prepare is called only after the strategy source is set, so it works on this URL.
        this.player?.prepare()
    }
}

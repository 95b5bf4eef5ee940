/*
 * Shows one drama, chosen by the "shortPlayId" argument, on a page that pairs a Compose panel with
 * a container for a child player fragment. onCreateView inflates and binds the layout.
 * onViewCreated then attaches the Compose content and subscribes to ShortPlayManager's list. The
 * list callback picks the drama, reports a show event, and either wires up the player or puts an
 * error dialog in playerState. The panel reads isLoading and playerState, so writing those fields
 * redraws it, while playerLiveData carries the player fragment that goes into the container and is
 * restarted in onResume.
 */
package app.explore

import com.cybelor.reels.activity.FlowActivity
import app.reels.ui.AlertDialogConfig
import app.callbacks.ProviderFactory
import app.panel.ShortPlayPanel
import app.reels.ui.UnlockDialogContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import databinding.ShortPlayPageBinding
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment
import com.cybelor.reels.EventReporter
import com.cybelor.reels.PageTracker
import com.cybelor.reels.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair as EventParam

class ExplorePageFragment : Fragment() {

    private var isVisible: Boolean = false
    var isLoaded: Boolean = false
    var isAdTriggered: Boolean = false
    /**
     * Each value posted here is placed into the reel container by the observer registered in
     * onViewCreated, and onResume calls startPlay on the latest value.
     */
    val playerLiveData = MutableLiveData<ShortPlayReelFragment>()
    private lateinit var binding: ShortPlayPageBinding

    /**
     * These Compose states use structural equality, so setting a value equal to the current one
     * does not recompose the panel.
     */
    private val isLoading: MutableState<Boolean> =
        mutableStateOf(false, structuralEqualityPolicy())
    /**
     * Holds the dialog that ShortPlayPanel shows; null means no dialog.
     */
    val playerState: MutableState<AlertDialogConfig?> =
        mutableStateOf(null, structuralEqualityPolicy())
    private val dramaInfoState: MutableState<ReelDrama?> =
        mutableStateOf(null, structuralEqualityPolicy())
    val isFollowing: MutableState<Boolean> =
        mutableStateOf(false, structuralEqualityPolicy())
    private val isRefreshing: MutableState<Boolean> =
        mutableStateOf(false, structuralEqualityPolicy())

    @Composable
    fun Content(onClickCollect: () -> Unit, onClickAllEps: () -> Unit) {
        ShortPlayPanel(
            loading = isLoading.value,
            config = playerState.value,
            alert = { UnlockDialogContent(this@ExplorePageFragment, onClickCollect, onClickAllEps) }
        )
    }

    fun getDramaInfo() = dramaInfoState.value

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /**
     * The film id and platform are formatted into strings, so with no drama loaded both are sent
     * as the text "null".
     */
    fun reportExploreEvent(action: String, dramaType: Boolean) {
        EventReporter.logParamEvent(
            "explore_page",
            EventParam("action",action),
            EventParam("film_id", "${getDramaInfo()?.id}"),
            EventParam("drama_type", dramaType),
            EventParam("drama_mode", "${getDramaInfo()?.platform}")
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.short_play_page, container, false);
        val shortPanelEntryView = root.findViewById<ComposeView>(R.id.compose_short);
        val reelContainer = root.findViewById<FrameLayout>(R.id.shortplay_container);
        // The message names only one id: compose_short if that view is absent, otherwise
        // shortplay_container.
        if (shortPanelEntryView == null || reelContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(if(shortPanelEntryView == null) R.id.compose_short else R.id.shortplay_container)}"
            )
        }
        // binding is lateinit and set only here, so onViewCreated relies on onCreateView having
        // run first.
        binding = ShortPlayPageBinding(root as ConstraintLayout, shortPanelEntryView, reelContainer);
        return root;
    }

    override fun onResume() {
        super.onResume()
        // Nothing is launched until the list callback has found the drama.
        getDramaInfo()?.let { drama ->
            lifecycleScope.launch {
              ObserveStateJob(this@ExplorePageFragment, drama)(this)
            }
        }
        // Nothing happens until a player fragment has been posted to playerLiveData.
        playerLiveData.value?.let {
            it.startPlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shortPlayId = arguments?.getLong("shortPlayId") ?: -1L
        if(shortPlayId == -1L) {
            // No play id was passed, so there is nothing to show
            return
        }
        // The composition is disposed with the view's lifecycle, so it does not outlive the view
        // while the fragment object stays alive.
        binding.composeShort.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeShort.setContent {
            Content(
                onClickCollect = {
                    // The My List toggle: the row is added or removed off the main thread (the DAOs block).
                    getDramaInfo()?.let { drama ->
                        val follow = !isFollowing.value
                        // The flag flips before the IO job starts, so the panel shows the new
                        // state at once, and the job chooses its branch from the local copy rather
                        // than from the field.
                        isFollowing.value = follow
                        lifecycleScope.launch(Dispatchers.IO) { if (follow) exploreTrackingJob(drama) else reportExplorePage(drama) }
                    }
                },
                onClickAllEps = {
                    // Opens the page's drama in the player, as the Explore tab's continue card does.
                    getDramaInfo()?.let { drama -> FlowActivity.start(requireContext(), drama.id, "explore_eps", "explore_page") }
                }
            )
        }
        // Set only after content is attached. When no id is passed, the panel shows no loading.
        setLoading(true)

        // Local to this view, so the observer below is added at most once per subscription even
        // when the list is emitted many times; without it, each emission would add another
        // observer that replaces the fragment again.
        var playerObserved = false
        ShortPlayManager.observeList(
            viewLifecycleOwner,
            // ReelsCallback's explore branch (0) (ReelsCallback's other branches need FlowActivity).
            { reels ->
                // Loading and any earlier dialog are cleared before the lookup.
                setLoading(false)
                playerState.value = null
                // A null list, or one with no matching id, leaves the drama null and leads to the
                // error dialog below. Example: id 42 against reels with ids 7 and 42 picks the
                // second.
                dramaInfoState.value = reels?.firstOrNull { it.id == shortPlayId }
                if (dramaInfoState.value != null) PageTracker.lastPageEnterTime = shortPlayId
                // Sent on every emission, with drama_type true only when the id was found.
                reportExploreEvent("explore_show", dramaInfoState.value != null)
                dramaInfoState.value?.let { drama ->
                    // Its FragmentClickHandler (kind 0) places the player; ExploreDramaCoroutine builds it.
                    if (!playerObserved) {
                        playerObserved = true
                        playerLiveData.observe(viewLifecycleOwner) { player ->
                            childFragmentManager.beginTransaction().replace(binding.shortplayContainer.id, player).commit()
                        }
                    }
                    // Unlike the observer above, this runs on every emission that has a match.
                    lifecycleScope.launch { loadPlaybackHistory(this@ExplorePageFragment, drama) }
                }
                // Not found: a fragment detached from its context shows no dialog.
                val context = context
                if (dramaInfoState.value == null && context != null) {
                    setLoading(false)
                    // Set after the null reset above, so the dialog stays until the next emission
                    // clears it.
                    playerState.value = AlertDialogConfig(
                        R.mipmap.ic_load_error,
                        context.getString(R.string.find_load_error_title),
                        context.getString(R.string.find_load_error_message),
                        false,
                        ProviderFactory(3),
                        ExploreRetryHandler(this, 0),
                    )
                }
            }
        )
    }
}

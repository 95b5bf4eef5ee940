package app.explore

import app.callbacks.ComposeValue
import app.compose.state.ComposeStates
import app.compose.state.StatePolicy
import app.reels.ui.AlertDialogConfig
import app.panel.ShortPlayPanel
import app.reels.ui.UnlockDialogContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.oaooeeao_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.PageBinding
import app.compose.callbacks.CompositionStrategies
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R
import kotlinx.coroutines.launch
import app.analytics.EventParam

class ExplorePageFragment : Fragment() {

    private var isVisible: Boolean = false
    private var isLoaded: Boolean = false
    private val playerLiveData = oaooeeao_2<ShortPlayReelFragment>()
    private lateinit var binding: PageBinding

    private val isContentReady: MutableState<Boolean> =
        ComposeStates.mutableStateOf(false, StatePolicy.DEFAULT)
    private val playerState: MutableState<AlertDialogConfig?> =
        ComposeStates.mutableStateOf(null, StatePolicy.DEFAULT)
    private val dramaInfoState: MutableState<ReelDrama?> =
        ComposeStates.mutableStateOf(null, StatePolicy.DEFAULT)
    private val isFollowing: MutableState<Boolean> =
        ComposeStates.mutableStateOf(false, StatePolicy.DEFAULT)
    private val isRefreshing: MutableState<Boolean> =
        ComposeStates.mutableStateOf(false, StatePolicy.DEFAULT)

    @Composable
    fun Content(onClickCollect: ComposeValue, onClickAllEps: ComposeValue) {
        ShortPlayPanel(
            ready = isContentReady.value,
            config = playerState.value,
            alert = { UnlockDialogContent(this@ExplorePageFragment, onClickCollect, onClickAllEps) }
        )
    }

    private fun getDramaInfo() = dramaInfoState.value

    fun setContentReady(ready: Boolean) {
        isContentReady.value = ready
    }

    fun reportExploreEvent(action: String, dramaType: Boolean) {
        // With no drama set, film_id and drama_mode are logged as the string "null", because
        // string templates turn null into that text.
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
        // Fails fast on a layout without either view. The message names compose_short first when
        // both are missing.
        if (shortPanelEntryView == null || reelContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(if(shortPanelEntryView == null) R.id.compose_short else R.id.shortplay_container)}"
            )
        }
        val pageBinding = PageBinding(0);
        pageBinding.composeView = shortPanelEntryView;
        pageBinding.container = reelContainer;
        binding = pageBinding;
        // The root of short_play_page must be a ConstraintLayout, or this cast throws.
        return root as ConstraintLayout;
    }

    override fun onResume() {
        super.onResume()
        // Skipped while dramaInfoState is still null, as on the first resume before any drama is
        // set.
        getDramaInfo()?.let { drama ->
            lifecycleScope.launch {
              ObserveStateJob(this@ExplorePageFragment, drama)
            }
        }
        playerLiveData.eaaooaoeo()?.let {
            it.startPlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 marks a fragment created without an arguments bundle.
        val shortPlayId = arguments?.getLong("shortPlayId") ?: -1L
        if(shortPlayId == -1L) {
            // No play id was passed, so there is nothing to show
            return
        }
        (binding.composeView as ComposeView).setViewCompositionStrategy(CompositionStrategies.strategy)
        (binding.composeView as ComposeView).setContent {
            Content(
                onClickCollect = {

                },
                onClickAllEps = {

                }
            )
        }
        // Set only after content is attached. When no id is passed, the panel keeps ready false.
        setContentReady(true)

        // Tied to viewLifecycleOwner, so updates stop once this view is destroyed.
        ShortPlayManager.observeList(
            viewLifecycleOwner,
            ReelsCallback(this@ExplorePageFragment, shortPlayId)
        )
    }
}

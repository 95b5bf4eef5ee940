/*
 * Shows a find page as a Compose screen hosted in a FrameLayout-based view. onCreateView inflates
 * and binds the layout; onViewCreated then reads binding.composeHost, so binding must already be
 * set. Two Compose state holders, visible and bannerState, link the LiveData observers to the UI:
 * PageEvents sets visible to true, and each uiState emission sets it to false and stores the
 * banner state. FindScreen reads both holders and hands them to EpisodePicker. onResume and
 * onPause report page enter and exit under the same "find_page" key.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cybelor.reels.PageTracker
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity
import components.FindUiState
import components.HorizontalDragContainer
import components.SectionItems
import components.createBannerView
import databinding.FindPageFragmentBinding
import model.PageEvents
import app.reels.ReelDrama as VideoItem
import app.reels.ui.EpisodePicker

class FindPageFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FindPageFragmentBinding
    /**
     * Assigned in onViewCreated, before any observer or Compose content that uses it.
     */
    lateinit var viewModel: FindViewModel

    /**
     * Read by FindScreen, so each write recomposes the screen. Creation and every PageEvents
     * emission set it to true; every uiState emission sets it to false.
     */
    val visible = mutableStateOf(false)
    /**
     * Stays null until the view model's uiState first emits.
     */
    val bannerState = mutableStateOf<FindUiState?>(null)

    fun openFlow(target: VideoItem, mode: String) {
        // When the fragment is detached, context is null and nothing starts. "find_page" is passed
        // as the source, the same key used for page tracking.
        context?.let { FlowActivity.start(it, target.id, mode, "find_page") }
    }

    @Composable
    fun SectionBlock(
        section: HomeSection,
        onDragHorEvent: (Boolean) -> Unit,
        onClickPlay: (VideoItem) -> Unit,
        onClickMore: () -> Unit
    ) {
        // An empty section renders nothing at all, not even its header row.
        if (section.items.isNotEmpty()) {
            Column(modifier = Modifier.padding(start = 16.dp).fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(section.titleRes),
                        color = Color.White,
                        fontSize = 18.sp
                    )
                    // The weighted spacer takes the free width, pushing the "more" text and arrow
                    // to the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.find_more),
                        modifier = Modifier.padding(end = 7.dp).clickable { onClickMore() },
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    Image(painter = painterResource(R.drawable.icon_more_arrow), contentDescription = null)
                }
                Spacer(modifier = Modifier.height(14.dp))
                // Horizontal drag events from the item row are forwarded to the caller.
                HorizontalDragContainer(Modifier.fillMaxWidth(), onDragHorEvent) {
                    SectionItems(section, onClickPlay)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    fun BannerArea(
        modifier: Modifier,
        list: List<VideoItem>,
        onBgCoverUpdate: (VideoItem) -> Unit
    ) {
        if (list.isNotEmpty()) {
            // Remembered across recompositions and starts at 0, so the first cover reported is
            // list[0].
            val currentIndex = remember { mutableIntStateOf(0) }
            // Keyed on Unit, so it runs once when this enters composition and does not rerun if
            // list changes.
            LaunchedEffect(Unit) {
                onBgCoverUpdate(list[currentIndex.intValue])
            }
            Box(modifier = modifier) {
                // Each selection stores its position and reports that item; choosing position 2
                // reports list[2].
                Banner(list) { position, _ ->
                    currentIndex.intValue = position
                    onBgCoverUpdate(list[position])
                }
            }
        }
    }

    @Composable
    fun Banner(bannerData: List<VideoItem>, onChoose: (Int, VideoItem) -> Unit) {
        if (bannerData.isNotEmpty()) {
            // The factory runs only when the view is created, so later bannerData values do not
            // reach the existing banner view.
            AndroidView(
                factory = { context -> createBannerView(context, this@FindPageFragment, bannerData, onChoose) },
                modifier = Modifier.height(420.dp).fillMaxWidth()
            )
        }
    }

    fun updateVisible(visible: Boolean) {
        this.visible.value = visible
    }

    @Composable
    fun FindScreen() {
        // Reading .value here subscribes FindScreen to both state holders.
        EpisodePicker(
            Modifier.fillMaxSize().background(Color.Black),
            visible.value,
            bannerState.value
        ) {
            FindContent(this@FindPageFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.find_page_fragment, container, false)
        // Bind the layout by hand: the root is a FrameLayout holding the ComposeView
        val composeHost = ViewBindings.findChildViewById<ComposeView>(root, R.id.composeHost)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.composeHost)
            )
        // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException.
        binding = FindPageFragmentBinding(root as FrameLayout, composeHost)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageExit("find_page")
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageEnter("find_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation.
        viewModel = ViewModelProvider(this)[FindViewModel::class.java]

        // Set before any emission, so the screen starts with visible true until uiState delivers a
        // value.
        updateVisible(true)
        PageEvents.observe(viewLifecycleOwner) {
            updateVisible(true)
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.uiState.observe(viewLifecycleOwner) { banners ->
            updateVisible(false)
            bannerState.value = banners
        }

        val host = binding.composeHost
        // Disposes the composition together with the fragment's view tree rather than the fragment
        // itself.
        host.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        host.setContent {
            FindScreen()
        }
    }

    companion object {
        /**
         * Exposed as a static field to Java callers; starts false.
         */
        @JvmField
        val readyFlag = MutableLiveData(false)
    }
}

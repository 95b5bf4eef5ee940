/*
 * Shows a three-column Compose grid of dramas whose categories match ids passed in the arguments,
 * with a spinner footer at the bottom. onCreateView hosts Content in a ComposeView. onViewCreated
 * then reads channel_ids and observes ShortPlayManager's drama list for the view's lifetime,
 * refilling the tabList that the grid lays out. onResume and onPause report entry and exit to
 * PageTracker under log_name.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.cybelor.reels.PageTracker
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import tabs.TabList

class CategoryPageFragment : Fragment() {

    /**
     * Written only by the observer in onViewCreated; it starts empty, so the grid has no items
     * until the first delivery.
     */
    val tabList = TabList()

    /**
     * Read from the arguments on each access. It is null if the arguments or the key are missing,
     * which skips page tracking and gives taps an empty log name.
     */
    val logName: String?
        get() = arguments?.getString("log_name")

    @Composable
    fun Content() {
        Box(modifier = Modifier.fillMaxSize()) {
            val gridState = rememberLazyGridState()
            // Footer is shown once the grid cannot scroll any further
            val showFooter by remember {
                // derivedStateOf limits recomposition to flips of this boolean, not every scroll
                // step. An empty or short grid cannot scroll, so the footer shows at once.
                derivedStateOf { !gridState.canScrollForward }
            }

            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF0E0D0D), RectangleShape)
                    .padding(horizontal = 16.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(tabList) { drama ->
                    // A tap plays the drama, as a tap on the Find page's cards does.
                    BasicText(text = drama.title, modifier = Modifier.clickable { FlowActivity.start(requireContext(), drama.id, logName.orEmpty(), "find_page") })
                }
            }

            // Drawn over the grid's bottom edge inside the Box rather than as a grid item, so it
            // sits on top of the last visible row.
            AnimatedVisibility(
                visible = showFooter,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition with the view's lifecycle, so a fragment kept on the back
            // stack without a view holds no composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                Content()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so each entry reported under a name gets a matching exit under the
        // same name.
        logName?.let {

            PageTracker.onPageExit(it)
        }
    }

    override fun onResume() {
        super.onResume()
        logName?.let {

            PageTracker.onPageEnter(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Missing arguments and a missing channel_ids key both end up as an empty list.
        val channelIds = arguments?.let { args ->
            val longArray = args.getLongArray("channel_ids")
            longArray?.toList() ?: emptyList()
        } ?: emptyList()

        // With no ids nothing is observed, which leaves the grid empty and the footer spinner
        // visible.
        if (channelIds.isEmpty()) return

        // Each delivery replaces the list instead of appending. The result order follows the
        // delivered dramas, not channel_ids. The ids are the tab's category ids (as the Find page's
        // sections match them), not drama ids.
        ShortPlayManager.observeList(viewLifecycleOwner) { dramas ->
            tabList.clear()
            // A drama stays if any of its categories has an id in channelIds. With ids [3, 7],
            // categories [1, 7] keep it, while [2] or a null shortPlay drop it.
            tabList.addAll(dramas.orEmpty().filter { drama -> drama.shortPlay?.categories.orEmpty().any { it.id in channelIds } })
        }
    }
}

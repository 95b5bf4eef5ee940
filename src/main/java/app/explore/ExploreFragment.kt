/*
 * Hosts the explore screen. It inflates a layout holding a view pager and a Compose view, draws
 * the Compose content from snapshot states, and wires two LiveData streams and the short play list
 * to callbacks. binding is set only in onCreateView, so onViewCreated and anything else that
 * touches it must run after a successful inflate. Changing swipeEnabled or uiState recomposes the
 * picker, because the composition reads their values.
 */
package app.explore


import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import app.reels.ui.AlertDialogConfig

import com.cybelor.reels.PageTracker
import com.cybelor.reels.R

import app.tracker.ViewFinder
import app.reels.ShortPlayManager
import databinding.FragmentExploreBinding
import app.reels.ui.EpisodePicker

class ExploreFragment : Fragment() {
    lateinit var binding: FragmentExploreBinding
    /**
     * Structural equality means that setting an equal value does not trigger recomposition.
     */
    val swipeEnabled: MutableState<Boolean> = mutableStateOf(
        false,
        structuralEqualityPolicy()
    )
    val uiState: MutableState<AlertDialogConfig?> = mutableStateOf(
        null,
        structuralEqualityPolicy()
    )
    val visible: MutableState<Boolean> = mutableStateOf(
        true,
        structuralEqualityPolicy()
    )
    val unlockEvents = MutableLiveData<Any?>()
    val pageEvents = MutableLiveData<Any?>()

    fun setSwipeEnabled(swipeEnable: Boolean) {
        swipeEnabled.value = swipeEnable
    }

    fun setUiState(state: AlertDialogConfig?) {
        uiState.value = state
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_explore, container, false)
        // id tracks the view being looked up, so when a lookup fails it still names the missing
        // view for the exception below.
        var id = R.id.explore_viewpager
        val vp = ViewFinder.findChildViewById(id, inflate) as ViewPager2?
        if (vp != null) {
            id = R.id.view_painter_container
            val compose = ViewFinder.findChildViewById(id, inflate) as ComposeView?
            if (compose != null) {
                val root = inflate as ConstraintLayout
                binding = FragmentExploreBinding(root, vp, compose)
                return root
            }
        }
        val missingId = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageEnter in onResume, so the tracker counts the page only while it is
        // resumed.
        PageTracker.onPageExit("explore_page")
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageEnter("explore_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val compose = binding.viewPainterContainer as ComposeView
        // Keeps the composition until the view tree's lifecycle is destroyed, tying it to the
        // fragment's view rather than to the fragment.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // HomeTabsContent's explore branch (1); that class also draws the Home tab bar, which comes in with the Home tab.
        compose.setContent {
            EpisodePicker(Modifier, swipeEnabled.value, uiState.value) { ExploreComposeBlock(this@ExploreFragment, compose) }
        }
        // Set after setContent; since swipeEnabled is a snapshot state read inside the
        // composition, the picker sees the new value.
        setSwipeEnabled(true)
        // Observers use the view lifecycle owner, so they stop when the view is destroyed even if
        // the fragment survives.
        unlockEvents.observe(viewLifecycleOwner, FunctionObserver(2, FeedDataCallback(this, 0)))
        pageEvents.observe(viewLifecycleOwner, FunctionObserver(2, FeedDataCallback(this, 1)))
        ShortPlayManager.observeList(viewLifecycleOwner, FeedDataCallback(this, 2))
    }
}

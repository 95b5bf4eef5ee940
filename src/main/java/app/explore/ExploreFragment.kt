package app.explore

import app.compose.callbacks.CompositionStrategies
import app.events.MultiHolder
import ad.render.functions.ComposeLambda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import aoaa.EqualityPolicy
import aoaa.SnapshotStates
import app.reels.ui.AlertDialogConfig

import com.cybelor.reels.PageTracker
import com.cybelor.reels.R

import app.tracker.ViewFinder
import app.reels.ShortPlayManager

class ExploreFragment : Fragment() {
    lateinit var binding: MultiHolder
    val swipeEnabled: ParcelableSnapshotMutableState<Boolean> = SnapshotStates.stateOf(
        false,
        EqualityPolicy.INSTANCE
    )
    val uiState: ParcelableSnapshotMutableState<AlertDialogConfig?> = SnapshotStates.stateOf(
        null,
        EqualityPolicy.INSTANCE
    )
    val visible: ParcelableSnapshotMutableState<Boolean> = SnapshotStates.stateOf(
        true,
        EqualityPolicy.INSTANCE
    )
    val unlockEvents = MutableLiveData<Any?>()
    val pageEvents = MutableLiveData<Any?>()

    fun setSwipeEnabled(value: Boolean) {
        swipeEnabled.value = value
    }

    fun setUiState(state: AlertDialogConfig?) {
        uiState.value = state
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_explore, container, false)
        var id = R.id.explore_viewpager
        val vp = ViewFinder.findChild(id, inflate) as ViewPager2?
        if (vp != null) {
            id = R.id.view_painter_container
            val compose = ViewFinder.findChild(id, inflate) as ComposeView?
            if (compose != null) {
                val root = inflate as ConstraintLayout
                binding = MultiHolder(root, vp, compose)
                return root
            }
        }
        val missingId = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageExit("explore_page")
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageEnter("explore_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val compose = binding.composeContainer as ComposeView
        compose.setViewCompositionStrategy(CompositionStrategies.Default)
        compose.setContent(
            ComposeLambda(
                -1471032836,
                HomeTabsContent(this, compose, 1), true
            )
        )
        setSwipeEnabled(true)
        unlockEvents.observe(viewLifecycleOwner, FunctionObserver(2, FeedDataCallback(this, 0)))
        pageEvents.observe(viewLifecycleOwner, FunctionObserver(2, FeedDataCallback(this, 1)))
        ShortPlayManager.observeList(viewLifecycleOwner, FeedDataCallback(this, 2))
    }
}

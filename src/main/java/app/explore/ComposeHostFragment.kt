/*
 * Hosts a Compose profile screen in a fragment whose inflated root view is itself a ComposeView.
 * The fragment owns snapshot state (the drama/history pairs and the user info) that
 * UserProfileScreen reads, so writing to that state from elsewhere recomposes the screen. Each
 * resume runs LoadHistoryJob on the IO dispatcher with this fragment. Subscription product updates
 * go to ExploreBindingLambda in mode 0.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.reels.ReelDrama
import app.reels.ui.ContentContainer
import app.reels.ui.UserProfileScreen
import com.cybelor.reels.PageTracker
import com.cybelor.reels.R
import com.cybelor.reels.data.api.UserInfoBean
import com.cybelor.reels.model.room.entity.HistoryEntity
import com.cybelor.reels.model.user.UserSubscriptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.AppTheme

/**
 * 以 Compose 构建界面的页面（页面名 set_page）
 *
 * 在 onResume / onPause 中上报页面进入与离开
 */
class ComposeHostFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it holds a value only after the view has
     * been created.
     */
    lateinit var binding: ComposeView

    /**
     * This snapshot list goes straight to UserProfileScreen, so adding or removing pairs
     * recomposes the rows without calling setContent again.
     */
    val stateHolder = mutableStateListOf<Pair<ReelDrama, HistoryEntity>>()
    /**
     * It is read as titleState.value inside setContent, so assigning a new UserInfoBean, or null,
     * redraws the user card.
     */
    val titleState = mutableStateOf<UserInfoBean?>(null)
    val favoriteState = mutableStateOf(false)
    val selectedItemState = mutableStateOf<Any?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_explore_compose, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // If the layout's root is not a ComposeView, this cast throws ClassCastException.
        val composeView = view as ComposeView
        binding = composeView
        return composeView
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageExit("set_page")
    }

    override fun onResume() {
        super.onResume()
        // This starts on every resume, so the job runs again each time the page comes back. It is
        // bound to lifecycleScope, not the view's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadHistoryJob(this@ComposeHostFragment)(this)
        }
        PageTracker.onPageEnter("set_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ---- 1. 配置 Compose ----
        binding.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // ---- 2. 设置 Compose UI ----
        // The user's card and rows; a drag on the history row keeps the pager from taking it.
        binding.setContent {
            AppTheme(null) {
                ContentContainer {
                    // The first two callbacks do nothing, and the third calls ExploreBindingLambda
                    // in mode 1 with true.
                    UserProfileScreen(titleState.value, {}, {}, { ExploreBindingLambda(this@ComposeHostFragment, 1)(true) }, stateHolder)
                }
            }
        }

        // ---- 3. 观察商品购买信息 ----
        UserSubscriptions.subProductLiveData.observe(viewLifecycleOwner, Observer { ExploreBindingLambda(this@ComposeHostFragment, 0)(it) })
    }
}

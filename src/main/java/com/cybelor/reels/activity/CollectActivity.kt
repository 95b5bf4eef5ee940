/*
 * Shows the My List page as Compose content over collectItems and needFlush, which are both
 * Compose state. Each onResume starts CollectRefresher with this activity in the lifecycle scope,
 * and whatever it writes to that state redraws the page. A non-empty list goes to the shared list
 * composable with a remembered tap handler. An empty one shows a gap and the My List empty hint.
 */
package com.cybelor.reels.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.callback.ActivityCallback
import app.flow.CollectRefresher
import app.reels.ReelDrama
import app.reels.ui.ContentContainer
import app.reels.ui.TitleBar
import app.util2.AppUtils
import com.cybelor.reels.R
import com.cybelor.reels.model.room.entity.CollectEntity
import kotlinx.coroutines.launch
import ui.AppTheme

/** My List: the collected dramas, newest first. */
class CollectActivity : ComponentActivity() {
    // State lists, so the page recomposes when CollectRefresher refills them.
    val collectItems = mutableStateListOf<Pair<ReelDrama, CollectEntity>>()
    /**
     * CollectListContent copies its rows only when this value changes. If collectItems is edited
     * while needFlush stays false, the old copy is still shown.
     */
    var needFlush by mutableStateOf(false)

    @Composable
    fun Greeting() {
        // Laid out as the history page (HistoryScreenContent), with My List's title and taps.
        ContentContainer {
            Column(Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(top = 16.dp)) {
                TitleBar(title = stringResource(R.string.my_list), onBack = { onBackPressed() })
                // Leaving this branch drops its remembered rows and handler, and both start over
                // when items return.
                if (!collectItems.isEmpty()) {
                    // Remembered, so recompositions keep one handler, which receives the tapped
                    // drama.
                    val onItemClick = remember { ActivityCallback(this@CollectActivity, 8) }
                    AppUtils.CollectListContent(Modifier.fillMaxSize(), needFlush, collectItems, onItemClick)
                } else {
                    Spacer(Modifier.height(100.dp))
                    AppUtils.EmptyHint(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(null) {
                Greeting()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a drama added or removed in the player shows here.
        lifecycleScope.launch {
            // Tied to lifecycleScope, so it is cancelled on destroy, and each resume starts a
            // fresh refresh.
            CollectRefresher(this@CollectActivity).refresh()
        }
    }

    companion object
}

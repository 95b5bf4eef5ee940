/*
 * Composable content for HistoryActivity, chosen by caseIndex. Any non-zero index wraps a case-0
 * instance in ContentContainer; case 0 draws a padded column with a title bar, then either the
 * collect list or, when items is empty, a spacer and empty hint. Both branches read activity.items
 * and isNeedFlushCollect, which HistoryLoader refills and flips after each database read.
 */
package app.flow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callback.ActivityCallback
import app.reels.ui.ContentContainer
import app.reels.ui.TitleBar
import app.util2.AppUtils
import com.cybelor.reels.R
import com.cybelor.reels.activity.HistoryActivity

class HistoryScreenContent(private val activity: HistoryActivity, private val caseIndex: Int) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                Column(Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(top = 16.dp)) {
                    val title = stringResource(R.string.favorite)
                    // Keyed on activity, so the back lambda keeps its identity across
                    // recompositions.
                    val onBack = remember(activity) { { activity.onBackPressed() } }
                    TitleBar(title = title, onBack = onBack)
                    if (!activity.items.isEmpty()) {
                        // Passed along because HistoryLoader flips it on every load, which marks a
                        // reload even when the item list looks the same.
                        val needFlush = activity.isNeedFlushCollect
                        val items = activity.items
                        val onItemClick = remember(activity) { ActivityCallback(activity, 10) }
                        AppUtils.CollectListContent(Modifier.fillMaxSize(), needFlush, items, onItemClick)
                    } else {
                        Spacer(Modifier.height(100.dp))
                        AppUtils.EmptyHint(false)
                    }
                }
            }
            else -> {
                // Wraps the history column (case 0) in the full-screen background.
                ContentContainer {
                    HistoryScreenContent(activity, 0)()
                }
            }
        }
    }
}

/*
 * Draws the language selection screen: a title bar, then a scrolling list of languages. The
 * selected position lives in a MutableState owned by the caller. That same state object goes to
 * both the confirm action and the list content, so a pick in the list changes the title and
 * confirm texts read here on the next recomposition. During initial setup the back button is
 * hidden.
 */
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ActivityAction
import app.common.LazyListContent
import com.cybelor.reels.activity.LanguageActivity

// Title bar texts follow the currently selected language entry.
@Composable
fun LanguageScreenContent(
    activity: LanguageActivity,
    languages: List<LanguageEntity>,
    initialSetup: Boolean,
    selectedIndex: MutableState<Int>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        // selectedIndex must be a valid index into languages. An empty list or an out-of-range
        // value throws here before anything is drawn.
        val titleText = languages[selectedIndex.value].titleText
        val confirmText = languages[selectedIndex.value].confirmText
        val showBack = !initialSetup
        // initialSetup is a key, so changing it rebuilds the confirm action.
        val onConfirm = remember(activity, languages, initialSetup) {
            LanguagePageAction(activity, languages, initialSetup, selectedIndex)
        }
        val onBack = remember(activity) { ActivityAction(activity, 6) }
        activity.LanguagePageTitleBar(Modifier, titleText, confirmText, showBack, onConfirm, onBack)
        Spacer(modifier = Modifier.height(30.dp))
        val listContent = remember(languages, activity) {
            LazyListContent(languages, activity, selectedIndex, 3)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = listContent,
        )
    }
}

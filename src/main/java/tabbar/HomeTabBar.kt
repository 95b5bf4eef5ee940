/*
 * Draws the Home tab's page titles as one horizontally scrolling row of Compose texts, padded 8 dp
 * at each end. Each title's position is compared with selected to choose white, 18 sp and bold, or
 * 60% white, 15 sp and normal weight. A selected value outside the list's range leaves every title
 * dimmed. A tap passes the title's Int index to onTabClick as Any?.
 */
package tabbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The Home tab's row of page titles; the selected one stands out, a tap hands its index on. */
object HomeTabBar {
    @Composable
    fun show(selected: Int, titles: List<String>, onTabClick: (Any?) -> Any?) {
        // The scroll state is remembered across recompositions, so a long row keeps its offset
        // when the selection changes.
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
            titles.forEachIndexed { index, title ->
                Text(
                    text = title,
                    modifier = Modifier.clickable { onTabClick(index) }.padding(horizontal = 8.dp, vertical = 10.dp),
                    color = if (index == selected) Color.White else Color.White.copy(alpha = 0.6f),
                    fontSize = if (index == selected) 18.sp else 15.sp,
                    fontWeight = if (index == selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}

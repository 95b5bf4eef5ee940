/*
 * Draws the selected-tab indicator for a Material 3 tab row, with a look chosen by kind: 0 draws a
 * translucent white pill filling the tab, inset 10dp on each side, and any other value draws a
 * small orange gradient bar at the tab's bottom centre. Both branches place an outer Box over
 * positions[selectedIndex] with tabIndicatorOffset and draw the shape in an inner Box.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TabIndicatorLambda(
    val selectedIndex: Int,
    val kind: Int,
) : @Composable (List<TabPosition>) -> Unit {

    @Composable
    override fun invoke(positions: List<TabPosition>) {
        when (this.kind) {
            0 -> {
                // Translucent pill behind the selected tab
                val tab = positions[this.selectedIndex]
                Box(
                    modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tab) }
                        .padding(horizontal = 10.dp),
                ) {
                    // RoundedCornerShape(100) is percent-based, so each corner radius is half the
                    // smaller side and the ends are fully round.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(100)),
                    )
                }
            }
            else -> {
                // Short gradient bar under the selected tab
                val tab = positions[this.selectedIndex]
                // fillMaxSize gives the outer box the full height of the indicator area, so
                // BottomCenter below puts the bar at the tab's bottom edge.
                Box(
                    modifier = with(TabRowDefaults) { Modifier.fillMaxSize().tabIndicatorOffset(tab) },
                ) {
                    // The bar has a fixed size of 24 by 7 dp, so it stays a short centred mark
                    // whatever the tab's width.
                    Box(
                        modifier = Modifier
                            .size(width = 24.dp, height = 7.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFFF7B12A), Color(0xFFD79408)),
                                ),
                                RoundedCornerShape(10.dp),
                            )
                            .align(Alignment.BottomCenter),
                    )
                }
            }
        }
    }
}

/*
 * Keeps composable lambdas in vals of one object, so each access returns the same lambda instance
 * instead of a new one. Item and animated-visibility variants differ only in receiver scope, which
 * the bodies never use, and both spacer vals call the same private itemSpacer. Content is a padded
 * row with a string-resource label, or fixed-height spacers.
 */
package app.explore

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R

object ComposeContentLambdas {
    val ITEM_CONTENT: @Composable LazyItemScope.() -> Unit = { itemContent() }
    val ANIMATED_VISIBILITY_CONTENT: @Composable AnimatedVisibilityScope.() -> Unit = { animatedVisibilityContent() }
    val ITEM_SPACER: @Composable LazyItemScope.() -> Unit = { itemSpacer() }
    /**
     * Same 100 dp full-width spacer as ITEM_SPACER, typed for an AnimatedVisibilityScope receiver.
     */
    val ANIMATED_VISIBILITY_SPACER: @Composable AnimatedVisibilityScope.() -> Unit = { itemSpacer() }

    @Composable
    private fun itemContent() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.hot),
                color = Color.White,
                fontSize = 18.sp,
            )
            // Leaves a 5 dp gap after the label at the row's end.
            Spacer(modifier = Modifier.width(5.dp))
        }
    }

    @Composable
    private fun animatedVisibilityContent() {
        // A solid black, full-width 110 dp block, unlike the transparent 100 dp spacer below.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .background(Color.Black))
    }

    @Composable
    private fun itemSpacer() {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(100.dp))
    }
}

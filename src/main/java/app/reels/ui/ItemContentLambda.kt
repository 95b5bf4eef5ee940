/*
 * Holds reusable composable content for lazy grid and lazy list items: a recommendation title, a
 * fixed top spacer, an empty-state block and two lambdas that draw nothing. Each is a stored
 * lambda value, so callers get the same instance on every access. The title and spacer each exist
 * twice, once for a GridItemScope receiver and once for LazyItemScope, with identical bodies, so a
 * change to one should be made in its twin too.
 */
package app.reels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aooaooee_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R
import lazygrid.GridItemScope

object ItemContentLambda {
    /**
     * The text is read with stringResource during composition, so it follows the current locale.
     */
    val recommendTitleGridItem: @Composable GridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notice_recommend),
            modifier = Modifier.padding(top = 36.dp),
            color = Color.White,
            fontSize = 16.sp,
        )
    }

    val topSpacerGridItem: @Composable GridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(36.dp))
    }

    val recommendTitleListItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notice_recommend),
            modifier = Modifier.padding(top = 36.dp),
            color = Color.White,
            fontSize = 16.sp,
        )
    }

    val topSpacerListItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(36.dp))
    }

    // Empty-state block: image with a centered hint text between two spacers.
    val emptyRecommendGridItem: @Composable GridItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 45.dp spacers above and below keep the block symmetric; the text adds its own
            // 16.dp gap below the image.
            Spacer(modifier = Modifier.height(45f.dp))
            // A raw numeric resource id is used instead of an R constant, so it must match the
            // app's generated resources.
            Image(
                painter = painterResource(2131755041),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            // fillMaxWidth lets TextAlign.Center center wrapped lines across the whole width.
            Text(
                text = stringResource(id = R.string.tabs_default_recommend),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .padding(horizontal = 32.dp),
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(45f.dp))
        }
    }

    /**
     * Both lambdas compose nothing, so a caller gets a non-null content slot that renders empty.
     */
    val emptyScopeContent: @Composable aooaooee_2.() -> Unit = {}

    val emptyScopeContentSecond: @Composable aooaooee_2.() -> Unit = {}
}

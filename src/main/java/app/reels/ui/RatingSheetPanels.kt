/*
 * Wraps the rating sheet's pages. SlideInPanel places a handle bar above RatingPanel, while
 * SecondStatePanel and ThirdStatePanel draw centred cards through the private CentrePanel, which
 * gives them the same dark rounded background. Page 2's OK logs an event and hands onReview a
 * lambda that sets the page to 3, so the move to page 3 happens only when onReview calls that
 * lambda.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R

/** The rating sheet's sliding panel (MainScreenContent branch 0): a handle over [RatingPanel]. */
@Composable
fun SlideInPanel(page: MutableIntState, onDismiss: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // RoundedCornerShape(100) rounds each corner by 100 percent, so the 34 by 6 dp bar has
        // fully round ends.
        Box(Modifier.padding(top = 10.dp, bottom = 15.dp).size(34.dp, 6.dp).background(Color.White.copy(alpha = 0.29f), RoundedCornerShape(100)))
        // RatingPanel sits in a full-width Box, the kind of parent its align(BottomCenter)
        // modifier needs in order to take effect.
        Box(Modifier.fillMaxWidth()) { RatingPanel(page, onDismiss) }
    }
}

/** Page 2, after a like: OK asks Play for a review, whose end moves the sheet on to page 3; the other choice closes it. */
@Composable
fun SecondStatePanel(onReview: (Any?) -> Any?, onDismiss: () -> Unit, page: MutableIntState) {
    CentrePanel {
        Text(stringResource(R.string.star_guide_title), color = Color.White, fontSize = 16.sp)
        Spacer(Modifier.height(20.dp))
        // Remembered on onReview only. The event is logged before onReview runs, and the page
        // change waits until onReview invokes the lambda passed to it.
        ClickableLabel(Modifier.fillMaxWidth().height(44.dp), stringResource(R.string.star_guide_rate), 16.sp, onClick = remember(onReview) {
            {
                EventReporter.logParamEvent("opinion_click", "click_type" to "OK")
                onReview({ page.intValue = 3 })
            }
        })
        Spacer(Modifier.height(14.dp))
        Text(
            stringResource(R.string.star_guide_later),
            Modifier.clickable(onClick = remember(onDismiss) { ClickTrackingLambda(onDismiss, 15) }),
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 14.sp,
        )
    }
}

/** Page 3, after the review: thanks, and OK closes the sheet. */
@Composable
fun ThirdStatePanel(onDismiss: () -> Unit) {
    CentrePanel {
        Text(stringResource(R.string.rating_thanks), color = Color.White, fontSize = 16.sp)
        Spacer(Modifier.height(20.dp))
        // OK reuses the star_guide_rate label and calls onDismiss directly, without the
        // ClickTrackingLambda wrapping that the other dismiss controls use.
        ClickableLabel(Modifier.fillMaxWidth().height(44.dp), stringResource(R.string.star_guide_rate), 16.sp, onClick = onDismiss)
    }
}

/**
 * The outer 38 dp horizontal padding comes before the background, so it insets the card from the
 * screen edges; the inner 20 dp pads the content inside the card.
 */
@Composable
private fun CentrePanel(content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.padding(horizontal = 38.dp).background(Color(0xFF191919), RoundedCornerShape(20.dp)).padding(20.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content,
)

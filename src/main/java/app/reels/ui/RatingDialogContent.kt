/*
 * Draws the rating card: a row of five tappable stars bound to selectedStar, a submit label that
 * passes the current star count to onRequestStar, and a not-now text that calls onDismissRequest.
 * The caller owns the star state, so the card holds none of its own and a recomposition keeps the
 * pick.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R

/** RatingDialog's card: a tap on one of five stars picks it, submit hands the picked star on. */
@Composable
fun RatingDialogContent(selectedStar: MutableIntState, onDismissRequest: () -> Unit, onRequestStar: (index: Int) -> Unit) {
    Column(
        Modifier.background(Color(0xFF191919), RoundedCornerShape(20.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            for (star in 1..5) {
                // Stars up to the selected count are lit; with selectedStar at 3, stars 1 to 3 are
                // amber and 4 and 5 gray, while 0 or less leaves all gray.
                val color = if (star <= selectedStar.intValue) Color(0xFFFAB42E) else Color.Gray
                Text("★", Modifier.clickable { selectedStar.intValue = star }.padding(6.dp), color, 30.sp)
            }
        }
        // The value is read at click time, so submitting before any tap passes whatever
        // selectedStar already holds, such as 0.
        ClickableLabel(Modifier.width(200.dp).height(44.dp), stringResource(R.string.rating_submit), onClick = { onRequestStar(selectedStar.intValue) })
        Text(stringResource(R.string.rating_not_now), Modifier.clickable { onDismissRequest() }.padding(10.dp), Color.White.copy(alpha = 0.5f))
    }
}

package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybelor.reels.R

/** Asks for a rating after a favourite: "Rate" runs the review flow, then closes like "Later". */
@Composable
fun StarGuideDialog(onClose: () -> Any?, onRate: (Any?) -> Any?) {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable {}, contentAlignment = Alignment.Center) {
        Column(
            Modifier.background(Color(0xFF2E2E2E), RoundedCornerShape(16.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.star_guide_title), color = Color.White)
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(stringResource(R.string.star_guide_later), Modifier.clickable { onClose() }, color = Color.Gray)
                Text(stringResource(R.string.star_guide_rate), Modifier.clickable { onRate({ onClose() }) }, color = Color(0xFFF2AB23))
            }
        }
    }
}

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reels.ReelDrama
import com.cybelor.reels.R

/**
 * The unlock popup over a locked episode ([index]): "watch an ad" runs [onUnlock], a tap
 * outside the card gives the unlock up ([onClose]).
 */
@Composable
fun EpisodePicker(canUnlock: Boolean, drama: ReelDrama, index: Int, onClose: () -> Any?, onUnlock: () -> Any?) {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable { onClose() }) {
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .background(Color(0xFF1E1E1E), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                .clickable {}
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(drama.title, color = Color.White, fontSize = 16.sp)
            Text(stringResource(R.string.unlock_prompt, index), color = Color.White, fontSize = 14.sp)
            if (canUnlock) {
                Text(
                    stringResource(R.string.unlock_watch_ad),
                    Modifier.fillMaxWidth()
                        .background(Color(0xFFF2AB23), RoundedCornerShape(22.dp))
                        .clickable { onUnlock() }
                        .padding(vertical = 12.dp),
                    color = Color.Black,
                    fontSize = 15.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
            }
        }
    }
}

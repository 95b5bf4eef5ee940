package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.cybelor.reels.R
import com.cybelor.reels.data.VideoSpeedEnum

/** The speed sheet: every speed, the current one highlighted; a tap hands it to [onSpeedSelected]. */
@Composable
fun SpeedPicker(speed: VideoSpeedEnum, onSpeedSelected: (Any?) -> Any?) {
    Column(
        Modifier.fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 72.dp)
            .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(16.dp))
            .padding(horizontal = 19.dp, vertical = 16.dp),
    ) {
        Text(stringResource(R.string.speed_title), Modifier.padding(bottom = 14.dp), color = Color.White, fontSize = 16.sp)
        VideoSpeedEnum.entries.chunked(4).forEach { row ->
            Row(Modifier.padding(bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                row.forEach { option ->
                    Box(
                        Modifier.weight(1f)
                            .background(if (option == speed) Color(0xFFF2AB23) else Color(0xFF2E2E2E), RoundedCornerShape(8.dp))
                            .clickable { onSpeedSelected(option) }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(option.speedName, color = Color.White, fontSize = 14.sp)
                    }
                }
                repeat(4 - row.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

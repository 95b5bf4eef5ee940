package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reels.ReelDrama

/** A drama's cover card with its title under it; a tap plays it. */
@Composable
fun DramaCard(drama: ReelDrama, modifier: Modifier, onClick: (ReelDrama) -> Unit) {
    Column(modifier.clickable { onClick(drama) }) {
        Box(
            Modifier.fillMaxWidth().aspectRatio(0.72f)
                .background(Color(0xFF2A2A2A), RoundedCornerShape(8.dp))
        )
        Text(drama.title, color = Color.White, fontSize = 13.sp, maxLines = 2, modifier = Modifier.padding(top = 6.dp))
    }
}

package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The sheets' main button: [text] on the orange gradient the selected rating option also has. */
@Composable
fun ActionButton(modifier: Modifier, text: String, fontSize: TextUnit, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(Brush.horizontalGradient(listOf(Color(0xFFF4AB26), Color(0xFFE19F12))), RoundedCornerShape(25.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Medium)
    }
}

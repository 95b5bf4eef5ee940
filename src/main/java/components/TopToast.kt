package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** A short message near the top of the player; [onDismiss] clears it after two seconds. */
@Composable
fun TopToast(modifier: Modifier, text: String, onDismiss: () -> Any?) {
    if (text.isEmpty()) return
    LaunchedEffect(text) {
        delay(2000)
        onDismiss()
    }
    Text(
        text,
        modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color.White,
    )
}

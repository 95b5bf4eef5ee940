package reels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reels.ui.AlertDialogConfig
import com.cybelor.reels.R

/** A screen's content with its loading spinner and its dialog over it. */
@Composable
fun ReelsScreen(modifier: Modifier?, loading: Boolean, dialog: AlertDialogConfig?, content: @Composable () -> Unit) {
    Box(modifier ?: Modifier.fillMaxSize()) {
        content()
        if (loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        if (dialog != null) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                Column(
                    Modifier.padding(32.dp).background(Color(0xFF1E1E1E), RoundedCornerShape(16.dp)).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(dialog.title, color = Color.White)
                    Text(dialog.message, color = Color.LightGray)
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        if (dialog.cancelable) {
                            Text(stringResource(R.string.cancel), Modifier.clickable { dialog.onDismiss() }, color = Color.LightGray)
                        }
                        Text(stringResource(R.string.dialog_confirm), Modifier.clickable { dialog.onConfirm() }, color = Color.White)
                    }
                }
            }
        }
    }
}

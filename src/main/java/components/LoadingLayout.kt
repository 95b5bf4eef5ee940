package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybelor.reels.R

/** A screen's content with, over it, a progress indicator while [loading] and the [dialog] if any. */
@Composable
fun LoadingLayout(modifier: Modifier, loading: Boolean, dialog: FindUiState?, content: @Composable () -> Unit) {
    Box(modifier) {
        content()
        if (loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        if (dialog != null) {
            Column(
                Modifier.align(Alignment.Center).background(Color.DarkGray).padding(20.dp)
            ) {
                Text(dialog.title, color = Color.White)
                Text(dialog.message, color = Color.White, modifier = Modifier.padding(vertical = 12.dp))
                Row(Modifier.align(Alignment.End)) {
                    Text(stringResource(android.R.string.cancel), color = Color.White,
                        modifier = Modifier.clickable { dialog.onDismiss() }.padding(8.dp))
                    Text(stringResource(R.string.find_retry), color = Color.White,
                        modifier = Modifier.clickable { dialog.onConfirm() }.padding(8.dp))
                }
            }
        }
    }
}

package navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/**
 * While composed, a back press runs [onBack] before the activity's own back handling (a sheet
 * closes instead of the page); with [passOn] the press then goes on to the activity as well.
 */
@Composable
fun BackPressHandler(passOn: Boolean, onBack: () -> Unit) {
    val dispatcher = (LocalContext.current as ComponentActivity).onBackPressedDispatcher
    val currentOnBack by rememberUpdatedState(onBack)
    val currentPassOn by rememberUpdatedState(passOn)
    DisposableEffect(dispatcher) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBack()
                if (currentPassOn) {
                    isEnabled = false
                    dispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        dispatcher.addCallback(callback)
        onDispose { callback.remove() }
    }
}

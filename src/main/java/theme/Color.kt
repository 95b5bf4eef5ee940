package theme

import androidx.compose.ui.graphics.Color

/** Body text on the app's dark pages. */
val TextColor = Color.White

package app.colors

import androidx.compose.ui.graphics.Color

/** The player page's title text. */
val TitleTextColor = Color.White

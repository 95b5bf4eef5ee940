package app.fonts

import androidx.compose.ui.text.font.FontWeight

/** The player page's title weight. */
val TitleFontWeight = FontWeight.Medium

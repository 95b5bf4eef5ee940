package tabs

import androidx.compose.runtime.mutableStateListOf
import app.reels.ReelDrama

/** A category page's dramas; a snapshot list, so the grid recomposes when it changes. */
class TabList : MutableList<ReelDrama> by mutableStateListOf()

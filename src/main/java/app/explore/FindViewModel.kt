package app.explore

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.reels.ReelDrama
import components.FindUiState

class FindViewModel : DragBlockViewModel() {
    /** A dialog for the page to show, or null for none. */
    val uiState = MutableLiveData<FindUiState?>()

    companion object {
        /** The drama offered to continue watching and its episode, or null. */
        @JvmField
        val selectedItem = mutableStateOf<Pair<ReelDrama, Int>?>(null)
    }
}

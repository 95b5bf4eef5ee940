package app.explore

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reels.ReelDrama
import com.cybelor.reels.data.LoadState

/** The Find page's lists; snapshot lists, so the page recomposes when they fill. */
open class DragBlockViewModel : ViewModel() {
    val topList = mutableStateListOf<ReelDrama>()
    val hotList = mutableStateListOf<ReelDrama>()
    val bannerList = mutableStateListOf<ReelDrama>()

    /** The category sections, in display order. */
    val items = mutableStateListOf<HomeSection>()
    val loadState = MutableLiveData<LoadState?>()

    // As ListAppendCoroutine does: the sections built off the main thread join the list in one call.
    fun listAppendCoroutine(vm: DragBlockViewModel, sections: List<HomeSection>) {
        vm.items.addAll(sections)
    }

    companion object {
        /** Once per process: the continue-watching prompt is offered on the first catalogue. */
        @JvmStatic
        var sectionsLoaded = false
    }
}

package app.explore

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reels.ReelDrama
import com.cybelor.reels.data.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The Find page's lists; snapshot lists, so the page recomposes when they fill. */
open class DragBlockViewModel : ViewModel() {
    val topList = mutableStateListOf<ReelDrama>()
    val hotList = mutableStateListOf<ReelDrama>()
    val bannerList = mutableStateListOf<ReelDrama>()

    /** The category sections, in display order. */
    @JvmField
    val items = mutableStateListOf<HomeSection>()
    val loadState = MutableLiveData<LoadState?>()

    // ListAppendCoroutine: the sections built off the main thread join the list in one call.
    suspend fun listAppendCoroutine(vm: DragBlockViewModel, sections: ArrayList<HomeSection>) = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (ListAppendCoroutine(vm, sections, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    companion object {
        /** Once per process: the continue-watching prompt is offered on the first catalogue. */
        @JvmStatic
        var sectionsLoaded = false
    }
}

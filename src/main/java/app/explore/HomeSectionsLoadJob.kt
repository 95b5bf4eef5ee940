/*
 * Builds five fixed category sections, fills them from the given dramas and hands them to the view
 * model on the main thread. When started from the home list callback, the grouping runs on the IO
 * dispatcher.
 */
package app.explore

import app.reels.ReelDrama
import com.cybelor.reels.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadHomeSections(
    topDramas: List<ReelDrama>,
    vm: DragBlockViewModel
) {
    val sections = ArrayList<HomeSection>()
    sections.add(HomeSection(R.string.category_short_play, listOf(1L), arrayListOf()))
    sections.add(HomeSection(R.string.category_drama, listOf(2L), arrayListOf()))
    sections.add(HomeSection(R.string.category_movie, listOf(3L), arrayListOf()))
    sections.add(HomeSection(R.string.category_anime, listOf(8L, 4L, 6L, 9L, 10L), arrayListOf()))
    sections.add(HomeSection(R.string.category_tv_show, listOf(5L), arrayListOf()))

    // A drama goes into every section that shares at least one category id with it
    for (drama in topDramas) {
        // Dramas without shortPlay data have no categories and are skipped.
        val shortPlay = drama.shortPlay ?: continue
        val catIds = shortPlay.categories.map { it.id }
        for (section in sections) {
            // Example: category ids [4, 2] put a drama into both the drama and anime sections.
            if (catIds.toSet().intersect(section.categoryIds).isNotEmpty()) {
                section.items.add(drama)
            }
        }
    }

    withContext(Dispatchers.Main) {
        vm.listAppendCoroutine(vm, sections)
    }
}

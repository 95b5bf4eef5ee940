package app.reels.ui

import kotlin.jvm.internal.Lambda
import tabs.TabList

class IndexAccessLambda(
    val list: TabList,
    val caseId: Int,
) : Lambda<Any?>(1), (Int) -> Any? {
    // Reads the item at the given index; the result is always null.
    override fun invoke(index: Int): Any? {
        // Every caseId, including unknown ones, performs the same read.
        when (caseId) {
            0 -> list[index]
            1 -> list[index]
            else -> list[index]
        }
        return null
    }
}

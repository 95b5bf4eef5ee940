package com.cybelor.reels

/**
 * Start times are keyed by page name, so only one visit per name is timed at a time.
 */
object PageTracker {
    val pageStartTimes = HashMap<String, Long>()

    var firstPage = true

    var pageCount = 0

    var currentPage = ""

    var sessionStartTime = 0L

    var lastPageEnterTime = -1L

    /** The drama on screen in the explore and play pages; -1 for none. */
    var filmId = -1L

    fun onPageEnter(pageName: String) {
        currentPage = pageName
        // Re-entering a page overwrites its start time. Exit never removes the entry, so a second
        // exit measures from the same enter.
        pageStartTimes[pageName] = System.currentTimeMillis()
        EventReporter.logParamEvent("page_enter", Pair("page_name", pageName))
    }

    fun onPageExit(pageName: String) {
        val pageStartTime = pageStartTimes[pageName]
        // Reported as -1 ms when no enter time was recorded
        val elapsed = if (pageStartTime == null) -1L else System.currentTimeMillis() - pageStartTime
        // Milliseconds to seconds, e.g. 2500 ms gives 2.5; the missing-enter case gives -0.001.
        val duration = (elapsed / 1000f)
        EventReporter.logParamEvent(
            "page_view",
            Pair("page_name", pageName),
            Pair("duration", duration)
        )
    }
}

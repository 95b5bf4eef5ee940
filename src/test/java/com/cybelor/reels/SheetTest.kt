/*
 * Checks the rating sheet with the sheet composed alone in a bare activity, backed by the test
 * server. A like must move the page state from 1 to 2. A dislike must move it from 1 to 4, the
 * link form. Submitting that form must send a request carrying evaluate_link and set the page to
 * 0.
 */
package com.cybelor.reels

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import app.reels.ui.RatingPanel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DramaServer

@RunWith(RobolectricTestRunner::class)
class SheetTest : ServerTest() {

    // The options' OpinionRatingCoroutine waits 200 ms before it moves the sheet on.
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aChoiceMovesTheSheetOnAndTheLinkIsSent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = mutableIntStateOf(1)
        // The empty lambda takes the sheet's trailing callback.
        activity.setContent { Box(Modifier.fillMaxSize()) { RatingPanel(page) {} } }
        Screens.click(activity, "Like")
        settle { page.intValue == 2 }
        assertEquals(2, page.intValue)
        // The page goes back to the first panel, so the dislike starts from the same place as the
        // like did.
        page.intValue = 1
        Screens.click(activity, "Dislike")
        settle { page.intValue == 4 }
        // The link page slides in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("Submit" in Screens.texts(activity))
        Screens.click(activity, "Submit")
        // The submit reaches the server on another thread, so the test waits until a recorded post
        // mentions evaluate_link.
        settle { DramaServer.posts.any { "evaluate_link" in it } }
        assertTrue(DramaServer.posts.any { "evaluate_link" in it })
        // Sending the link closes the sheet.
        assertEquals(0, page.intValue)
    }
}

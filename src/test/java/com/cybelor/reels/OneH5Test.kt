/*
 * Exercises the OneH5 interstitial adapter and notice view under Robolectric, driving the main
 * looper by hand. The adapter tests log each listener callback in order, so the expected list
 * shows which callbacks fire and in what order: load, show, close, or a failed load followed by a
 * successful retry. The notice test counts onHidden calls to check that closing one notice two
 * ways at once reports the hiding only once.
 */
package com.cybelor.reels

import android.app.Activity
import android.os.Looper
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.cybelor.reels.common.adapter.OneH5InterstitialAdapter
import org.jaldalio.OneH5NoticeView
import org.jaldalio.OneH5Sdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OneH5Test {

    @Test
    fun theInterstitialAdapterLoadsThroughItsOmAdAndReportsTheDismissal() {
        // An ordered log of callbacks; comparing the whole list also catches extra or repeated
        // calls.
        val events = mutableListOf<String>()
        val adapter = OneH5InterstitialAdapter()
        // The map gives the unit's app_id and unit_id. The looper idle that follows runs whatever
        // the load posted to the main thread before the log is checked.
        adapter.internalLoad(RuntimeEnvironment.getApplication(), mapOf("app_id" to "a1", "unit_id" to "u1"), null,
            object : ATCustomLoadListener {
                override fun onAdCacheLoaded() { events += "loaded" }
                override fun onAdLoadError(errorCode: String, errorMsg: String) { events += "error $errorCode" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        // The TopOn unit is the Om ad's Google unit; its load reaches the mediation.
        assertEquals(listOf("loaded"), events)
        // The adapter reports ready after loading, and must stop reporting ready once the ad has
        // closed.
        assertTrue(adapter.isAdReady)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter.internalShow(activity, object : CustomInterstitialEventListener {
            override fun onInterstitialAdShow() { events += "show" }
            override fun onInterstitialAdClose() { events += "close" }
            override fun onInterstitialAdVideoError(errorCode: String, errorMsg: String) { events += "video error" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "show", "close"), events)
        assertTrue(!adapter.isAdReady)
    }

    @Test
    fun aFailedInitReachesTheLoadAndALaterLoadInitsAgain() {
        val events = mutableListOf<String>()
        val listener = object : ATCustomLoadListener {
            override fun onAdCacheLoaded() { events += "loaded" }
            override fun onAdLoadError(errorCode: String, errorMsg: String) { events += "error" }
        }
        // Clears any app id set earlier, so the first load must initialise with an empty app_id
        // and fail.
        OneH5Sdk.setAppId(null)
        val adapter = OneH5InterstitialAdapter()
        adapter.internalLoad(RuntimeEnvironment.getApplication(), mapOf("app_id" to "", "unit_id" to "u1"), null, listener)
        shadowOf(Looper.getMainLooper()).idle()
        // A second load on the same adapter with app id a1 must initialise again instead of
        // keeping the failure, which gives the sequence error, then loaded.
        adapter.internalLoad(RuntimeEnvironment.getApplication(), mapOf("app_id" to "a1", "unit_id" to "u1"), null, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error", "loaded"), events)
    }

    @Test
    fun theNoticeReportsItsHidingOnceWhenTwoWaysCloseIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = android.widget.FrameLayout(activity).also { activity.setContentView(it) }
        // The count runs across both notices, hence the expected 1 and then 2.
        var hidden = 0
        val listener = object : OneH5NoticeView.NoticeListener {
            override fun onImageStateChanged(isImageValid: Boolean) {}
            override fun onDismissed() {}
            override fun onHidden() { hidden++ }
        }
        // A tap on close while the notice slides out.
        val closed = OneH5NoticeView(activity).apply { setImage("", listener); showIn(parent) }
        // The image click starts sliding the notice out, and the close click lands during that
        // slide; together they must give one hide.
        closed.imageView.performClick()
        closed.closeIcon.performClick()
        // Three seconds of paused clock let the slide-out animation end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(1, hidden)
        // A swipe up on the image that lifts inside it: the swipe and the tap both slide it out.
        val swiped = OneH5NoticeView(activity).apply { setImage("", listener); showIn(parent) }
        // Lets the second notice finish sliding in before the swipe.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val view = swiped.imageView
        // Laid out by hand so that both touch points fall inside the 400 by 200 image.
        view.layout(0, 0, 400, 200)
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200f, 150f, 0))
        // The up comes 50 ms later and 50 px higher, still inside the view. It counts as both an
        // upward swipe and a tap, and must still give only one hide.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 200f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(2, hidden)
    }
}

/*
 * Checks the catalogue against DramaServer. It covers the main screen's merged drama list and
 * HOME_HOT shelf, and the device report with its offered product. It also covers episode fetching
 * into the Room cache and the merge's handling of a backend drama paired with an SDK one. Most
 * tests start real work, then use waitFor until a LiveData, a callback or the server's posts show
 * the result.
 */
package com.cybelor.reels

import android.os.Looper
import androidx.sqlite.db.SimpleSQLiteQuery
import app.database.DatabaseProvider
import app.proxy.FeedCatalog
import app.reels.ReelDrama
import kotlin.jvm.internal.Ref
import app.vase.api.VaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.model.user.SubscribeHandler
import com.cybelor.reels.model.user.UserSubscriptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DramaServer

@RunWith(RobolectricTestRunner::class)
class CatalogueTest : ServerTest() {

    @Test
    fun theMainScreenLoadsTheBackendsDramasAndShelves() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both the merged list and the HOME_HOT id list must be present before either is read.
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() && FeedCatalog.getIdList(ApiModule.HOME_HOT) != null }

        // The catalogue merges the short-play SDK's English dramas with the backend's.
        val dramas = ShortPlayManager.recommendLiveData.value!!
        // Sorted, so the order the merge produces doesn't matter.
        assertEquals(listOf(1001L, 1002L, 1003L, 101032L, 101854L, 101908L, 101957L), dramas.map { it.id }.sorted())
        // Each drama carries the object of its own source: self ones a vaseDrama, pangle ones a
        // shortPlay.
        assertTrue(dramas.all { it.platform == "self" && it.vaseDrama != null || it.platform == "pangle" && it.shortPlay != null })
        // Out of the seven merged dramas, the HOME_HOT filter keeps only 1001 to 1003.
        assertEquals(listOf(1001L, 1002L, 1003L), FeedCatalog.filterDramasFor(ApiModule.HOME_HOT, dramas)!!.map { it.id }.sorted())
        // The app's events reach the server.
        waitFor { DramaServer.posts.any { "singable" in it } }
        assertTrue(DramaServer.posts.any { "singable" in it })
    }

    @Test
    fun theDeviceReportPublishesTheUserAsNotVipAndOffersAProduct() {
        // The result is read from productLiveData rather than from the handler, which is built
        // here with null and 0.
        UserSubscriptions.reportDeviceInfo(SubscribeHandler(null, 0), null)
        waitFor { UserSubscriptions.productLiveData.value != null }

        assertTrue(DramaServer.posts.any { AppPreferences.getDeviceId() in it && "device_model" in it })
        assertEquals(false, UserSubscriptions.isVip())
        assertEquals("7day", UserSubscriptions.productLiveData.value?.id)
    }

    @Test
    fun aDramasEpisodesAreFetchedAndCachedWithTheirExpiry() {
        var answer: Any? = null
        // Both callbacks store into answer, so the wait also ends on failure.
        VaseHelper.requestDramas("1001", "d1001", { answer = it; Unit }, { answer = it; Unit })
        waitFor { answer != null }

        val query = SimpleSQLiteQuery("SELECT * FROM VaseEpDetailEntity WHERE dramaId = ?", arrayOf("1001"))
        val cached = runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().vaseEpDetailDao().readEpisodes(query) }
        assertEquals(listOf(1, 2, 3, 4), cached.mapNotNull { it.ep }.sorted())
        // Every cached episode needs a play URL and an expiry still in the future; a null expiry
        // counts as 0 and fails.
        assertTrue(cached.all { it.playUrl != null && (it.expireTime ?: 0L) > System.currentTimeMillis() })
        // The callback's list and the cache hold the same number of episodes, four here.
        assertEquals(cached.size, (answer as List<*>).size)
    }

    @Test
    fun aBackendDramaPairedWithAnSdkDramaIsDroppedWhenBothAreListed() {
        // Builds a bare drama whose uuid follows the id_platform form, e.g. 101908_pangle.
        fun drama(id: Long, platform: String) = ReelDrama("${id}_$platform", id, platform, "", "", "", 1, 0, "en", null, null)
        ShortPlayManager.updateContentLanguage()
        // The manager's lists and flags are set by hand rather than from the network before the
        // list is built.
        ShortPlayManager.mergeEnabled = true
        ShortPlayManager.recommendList.add(drama(101908, "pangle"))
        ShortPlayManager.extraList.addAll(listOf(drama(90004, "self"), drama(90005, "self")))
        ShortPlayManager.playStatusReady = true
        ShortPlayManager.buildRecommendList(Ref.IntRef().apply { element = 2 })
        shadowOf(Looper.getMainLooper()).idle()
        // 90004 is the one dropped; 90005 and the SDK's 101908 remain.
        assertEquals(listOf(90005L, 101908L), ShortPlayManager.recommendLiveData.value!!.map { it.id }.sorted())
    }
}

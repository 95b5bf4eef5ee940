/*
 * Keeps the app-wide short-drama catalogue and the per-drama records the player writes.
 * updateContentLanguage works out the content language from the saved or device locale, passes it
 * to PSSDK and VaseHelper, and resets the shared lists and ready flags. refreshRecommend then asks
 * both sources with callbacks that share one counter, and buildRecommendList merges recommendList
 * and extraList into recommendLiveData once that counter reaches 2. fetchNotifyDramas returns a
 * cached or throttled result before it posts a lookup to the main thread. The suspend methods keep
 * watchlist, history and unlock rows in Room under keys built by combinePlayIdAndPlatform.
 */
package app.reels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.data.LocalShortPlay
import com.cybelor.reels.model.room.entity.CollectEntity
import com.cybelor.reels.model.room.entity.HistoryEntity
import com.cybelor.reels.model.room.entity.UnlockEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.database.DatabaseProvider
import app.proxy.FeedCatalog
import playstatus.PlayStatusCallback
import utils.combinePlayIdAndPlatform
import app.vase.api.DramaListCallback
import app.vase.api.VaseHelper
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref

object ShortPlayManager {

    /**
     * Observers see an empty list at start and after a reset, a shuffled merged list after a load,
     * and null when a load ended with nothing to show.
     */
    val recommendLiveData = MutableLiveData<List<ReelDrama>?>(ArrayList())

    /**
     * Set by refreshRecommend and cleared only in buildRecommendList once the counter reaches 2,
     * so while a load waits on either source, further refreshRecommend calls return at once.
     */
    private var isLoading = false
    // 记录当前的play_status和搜索的language是否已经返回
    var playStatusReady = false
    var languageReady = false


    //推荐剧
    val recommendList = ArrayList<ReelDrama>()

    //vase服务剧
    val extraList = ArrayList<ReelDrama>()

    val stateLiveData: MutableLiveData<Any?> = MutableLiveData()

    //是否使用推荐剧
    var mergeEnabled = true

    //是否需要合并vase剧并过滤不支持的剧集
    var filterEnabled = true

    /**
     * Pairs of drama ids compared as strings: when the merged list holds a drama whose id equals a
     * key, every drama whose id equals that key's value is removed, e.g. 101908 present removes
     * 90004. Applied only when mergeEnabled and filterEnabled both hold.
     */
    val excludedIds = mapOf(
        "101908" to "90004",
        "101854" to "90005",
        "101957" to "90003",
        "101032" to "90025"
    )


    /**
     * The callback gets each value recommendLiveData delivers while owner is at least started,
     * including null after an empty load.
     */
    fun observeList(
        owner: LifecycleOwner,
        callback: (List<ReelDrama>?) -> Any?
    ) {
        recommendLiveData.observe(owner) { list ->
            callback(list)
        }
    }


    fun updateContentLanguage() {
        // A saved language code wins, paired with the saved country; with none saved, the device
        // locale is used.
        val locale = if (AppPreferences.languageCode().isNotEmpty()) {
            Locale(
                AppPreferences.languageCode(),
                AppPreferences.countryCode()
            )
        } else {
            Locale.getDefault()
        }
        // Sets the SDK's content languages; English is added as a second language only when
        // EventReporter.getRequestDataWithEn() contains this language's tag, e.g. locale ja with
        // request data holding ja gives [ja, en], otherwise [ja]. The check is a substring match
        // on that string.
        when (locale.language) {
            Locale.CHINESE.language -> {
                // Only the simplified-Chinese country (CN) gives zh_hans; any other country, or
                // none, gives zh_hant.
                when (locale.country) {
                    Locale.SIMPLIFIED_CHINESE.country -> {
                        val requestDataWithEn = EventReporter.getRequestDataWithEn()
                        val lans =
                            if (requestDataWithEn?.contains("zh-hans") == true) listOf(
                                "zh_hans",
                                "en"
                            ) else listOf("zh_hans")
                        PSSDK.setContentLanguages(lans);
                    }

                    else -> {
                        val requestDataWithEn = EventReporter.getRequestDataWithEn()
                        val lans =
                            if (requestDataWithEn?.contains("zh-hant") == true) listOf(
                                "zh_hant",
                                "en"
                            ) else listOf("zh_hant")
                        PSSDK.setContentLanguages(lans)
                    }
                }
            }

            // Indonesian is matched through Locale("in").language, so both sides of the comparison
            // go through Locale's own normalisation; the request data is checked for id.
            Locale("in").language -> {
                val requestDataWithEn = EventReporter.getRequestDataWithEn()
                val lans =
                    if (requestDataWithEn?.contains("id") == true) listOf(
                        locale.language,
                        "en"
                    ) else listOf(locale.language)
                PSSDK.setContentLanguages(lans)
            }

            else -> {
                // An English locale never gets a second language.
                val lans = if (locale.language != "en") {
                    val requestDataWithEn = EventReporter.getRequestDataWithEn()
                    if (requestDataWithEn?.contains(locale.language) == true) listOf(
                        locale.language,
                        "en"
                    ) else listOf(locale.language)
                } else listOf(locale.language)
                PSSDK.setContentLanguages(lans)
            }
        }

        // VaseHelper gets its own tags: hyphenated Chinese forms, fil mapped to tl, and en for
        // every language not listed here.
        when (locale.language) {
            Locale.US.language -> VaseHelper.language = "en"
            Locale.JAPANESE.language -> VaseHelper.language = "ja"
            Locale.KOREAN.language -> VaseHelper.language = "ko"
            Locale("in").language -> VaseHelper.language = "id"
            Locale.CHINESE.language -> {
                when (locale.country) {
                    Locale.SIMPLIFIED_CHINESE.country -> VaseHelper.language = "zh-hans"
                    else -> VaseHelper.language = "zh-hant"
                }
            }

            Locale("pt").language -> VaseHelper.language = "pt"
            Locale("es").language -> VaseHelper.language = "es"
            Locale("vi").language -> VaseHelper.language = "vi"
            Locale("th").language -> VaseHelper.language = "th"
            Locale("ar").language -> VaseHelper.language = "ar"
            Locale("bn").language -> VaseHelper.language = "bn"
            Locale("fr").language -> VaseHelper.language = "fr"
            Locale("ru").language -> VaseHelper.language = "ru"
            Locale.GERMAN.language -> VaseHelper.language = "de"
            Locale("hi").language -> VaseHelper.language = "hi"
            Locale("tr").language -> VaseHelper.language = "tr"
            Locale("fil").language -> VaseHelper.language = "tl"
            Locale.ITALIAN.language -> VaseHelper.language = "it"
            Locale("pl").language -> VaseHelper.language = "pl"

            else -> {
                VaseHelper.language = "en"
            }
        }

        // 清除旧数据
        recommendList.clear()
        extraList.clear()
        playStatusReady = false
        languageReady = false
        filterEnabled = true
        recommendLiveData.postValue(arrayListOf())
    }

    /** After a language change: the content language, then the tabs' catalogue again in it. */
    @JvmStatic
    fun restartTabPlay() {
        // Order matters: the load reads VaseHelper.language and the ready flags that
        // updateContentLanguage has just reset.
        updateContentLanguage()
        refreshRecommend()
    }

    /**
     * Returns null for null or empty input and for text Gson cannot read as a list of integers;
     * callers then start a fresh list.
     */
    fun parseJsonList(json: String?): List<Int>? {
        return if (!json.isNullOrEmpty()) {
            try {
                // The lists hold episode numbers: read as Int, as Gson would otherwise make each a
                // Double that no Int episode matches.
                val type = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun fetchNotifyDramas(
        onResult: (List<LocalShortPlay>?) -> Unit,
        isDebug: Boolean
    ) {
        val dramaIds = FeedCatalog.getIdList(ApiModule.NOTIFY_CONFIG)
        var jsonList: List<LocalShortPlay>? = null
        // Debug runs skip both the cache and the throttle below and go straight to the id check.
        if (isDebug.not()) {
            // A non-empty cached list ends the call here: it is returned as parsed, or null with
            // the cache cleared when parsing fails.
            if (AppPreferences.store.getString("newCacheLocalShortPlay")?.isNotEmpty() == true) {
                val json = AppPreferences.store.getString("newCacheLocalShortPlay").orEmpty()
                if (json.isNotEmpty()) {
                    try {
                        val type = object : TypeToken<List<LocalShortPlay>>() {}.type
                        jsonList = Gson().fromJson(json, type)
                    } catch (e: Exception) {
                        // 缓存无法解析时清空
                        AppPreferences.store.putString("newCacheLocalShortPlay", "")
                        e.printStackTrace()
                    }
                }
                onResult(jsonList)
                return
            }
            // 比对缓存和当前dramaIds是否一致，一致且未超过间隔时间则直接返回null，不进行接口请求
            val cachedIds = AppPreferences.store.getString("matchNotifyIds")
            val currentIds = dramaIds?.joinToString()
            if (cachedIds == currentIds) {
                val lastMatchTime = AppPreferences.store.getLong("noMatchNotifyDataTime")
                val timeGap =
                    Math.abs(System.currentTimeMillis() - lastMatchTime)
                val isSubRecommendShowCount = AppPreferences.store.getInt(0, "isSubRecommendShowCount")
                // The window is isSubRecommendShowCount hours, e.g. a count of 2 gives 7,200,000
                // ms, and a count of 0 never throttles. Math.abs makes a clock set back count as
                // elapsed time too. The product is Int arithmetic and stays in range only for
                // counts up to 596.
                if (timeGap < 3600 * 1000 * isSubRecommendShowCount) {
                    onResult(null)
                    return
                }
            }
        }

        // 检查 dramaIds 是否有效，无效则返回失败结果
        if (dramaIds.isNullOrEmpty()) {
           EventReporter.logParamEvent(
               "notify_error",
               Pair("reason", "drama_load_failed id empty")
           )
            onResult(null)
            return
        }

        // NotifyDramaLookup runs later on the main looper, not inside this call, even when this
        // method is already on the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(NotifyDramaLookup(onResult, dramaIds, isDebug))
    }

    fun refreshRecommend() {

        // One load at a time, and a non-empty list already in recommendLiveData is kept rather
        // than reloaded.
        if (isLoading) return
        val cached = recommendLiveData.value
        if (!cached.isNullOrEmpty()) {
            return
        }

        isLoading = true
        // Shared by both branches' callbacks; buildRecommendList acts only once it reaches 2, and
        // each ready branch adds one count directly.
        val counter = Ref.IntRef()

        if (playStatusReady) {
            // 记录当前的play_status和搜索的language是否已经返回
            counter.element++
            buildRecommendList(counter)
        } else {
            // 调用 SDK 获取play_status
            // Supported: the SDK's feed fills recommendList. Not supported: merging is turned off.
            // No answer: the SDK's side counts as not ready.
            val onPlayStatusResult = { _: Any? ->
                PSSDK.requestFeedList(1, 450, FeedListListener(InitStepAction(counter, 2), ShortPlayListHandler(counter, 0)))
            }
            val onPlayStatusError = InitStepAction(counter, 1)
            val onPlayStatusComplete = InitStepAction(counter, 2)
            // The feed request sits inside onPlayStatusResult, so it is made only if
            // PlayStatusCallback invokes that lambda.
            PSSDK.checkPlayStatus(
                PlayStatusCallback(onPlayStatusError, onPlayStatusComplete, onPlayStatusResult, 10)
            )
        }

        if (languageReady) {
            // 记录当前的play_status和搜索的language是否已经返回
            counter.element++
            buildRecommendList(counter)
        } else {
            val language = VaseHelper.language
            // The dramas fill extraList. None in this language: the English list is asked for
            // instead. A failed request: the backend's side counts as not ready.
            val onDramasResult = ShortPlayListHandler(counter, 1)
            val onDramasError = InitStepAction(counter, 3)
            val onDramasComplete = InitStepAction(counter, 0)
            // A language of none skips the request and runs the error step directly.
            if (VaseHelper.language == "none") {
                onDramasError()
            } else {
                // As in updateContentLanguage, English is appended, here comma-joined, when the
                // request data contains the tag, e.g. ko becomes ko,en.
                val language2 = if (VaseHelper.language != "en") {
                    val requestDataWithEn =
                        EventReporter.getRequestDataWithEn()
                    if (requestDataWithEn?.contains(VaseHelper.language) == true) "${VaseHelper.language},en" else VaseHelper.language
                } else VaseHelper.language

                VaseHelper.getService()
                    .fetchPtheoDramas(
                        VaseHelper.buildHeaders(),
                        1,
                        300,
                        language2,
                        true
                    )
                    .enqueue(DramaListCallback(onDramasError, onDramasComplete, onDramasResult))
            }
        }
    }

    /**
     * Called from each source's path; it returns early until the counter shows both sources have
     * reported, so the later caller does the merge.
     */
    fun buildRecommendList(counter: Ref.IntRef) {
        // 检查是否两个请求都返回了
        if (counter.element < 2) return
        isLoading = false
        // 如果两个请求都返回了结果，检查列表是否为空
        if (recommendList.isEmpty() && extraList.isEmpty() || (!languageReady && !playStatusReady)) {
            recommendLiveData.postValue(null)
        } else {
            val combinedList = ArrayList<ReelDrama>()
            // 合并到总列表
            if (mergeEnabled && recommendList.isNotEmpty()) {
                combinedList.addAll(recommendList)
                if (filterEnabled) {
                    combinedList.addAll(extraList)
                    // 过滤不支持的剧集
                    for (badId in excludedIds.keys) {
                        val badDrama = combinedList.find { it.id.toString() == badId }
                        if (badDrama != null) {
                            combinedList.removeIf { it.id.toString() == excludedIds[badId] }
                        }
                    }
                }
            } else {
                combinedList.addAll(extraList)
            }

            // distinct drops repeats by ReelDrama equality and keeps first occurrences; the
            // shuffle gives a different order on every load.
            val distinct = combinedList.distinct()
            Collections.shuffle(distinct)

            recommendLiveData.postValue(distinct)
        }
    }

    /**
     * Logs the click before writing; the row key is combinePlayIdAndPlatform(id, platform), the
     * same key that removeFromWatchlist deletes by.
     */
    suspend fun addToWatchlist(id: String, platform: String, from: String?) {
        EventReporter.logParamEvent(
            "watchlist_click",
            Pair("film_id", id),
            Pair("watchlist_from", from)
        )
        val collectEntityDao = DatabaseProvider.getInstance().collectDao()
        val entityWithUUID =
            combinePlayIdAndPlatform(id, platform)
        collectEntityDao.insert(
            CollectEntity(
                uuid = entityWithUUID,
                updateTime = System.currentTimeMillis(),
                platform = platform,
                playId = id
            )
        )
    }


    suspend fun saveHistoryEpisode(playId: String, platform: String, ep: Int) {
        val entityWithUUID =
            combinePlayIdAndPlatform(playId, platform)
        val historyEntityDao = DatabaseProvider.getInstance().historyDao()
        val findSync = historyEntityDao.findSync(entityWithUUID)
        // For an existing row, ep is added to allPlayedEps only if absent, while playingEp and
        // updateTime change on every call; e.g. [1,2] with ep 2 stays [1,2], and with ep 3 becomes
        // [1,2,3].
        findSync?.let { entity ->
            val episodes = mutableListOf<Any>().apply {
                // Unreadable stored text gives null here, so the list restarts from ep alone.
                val parsedList = parseJsonList(entity.allPlayedEps)
                if (parsedList != null) {
                    addAll(parsedList)
                }
            }
            if (ep !in episodes) {
                episodes.add(ep)
            }
            val playTime = System.currentTimeMillis()
            val updatedEntity = entity.copy(
                updateTime = playTime,
                playingEp = ep,
                allPlayedEps = Gson().toJson(episodes)
            )
            historyEntityDao.update(updatedEntity)
        } ?: run {
            // With no row yet, a new one starts with ep as both the current and the only played
            // episode.
            val playTime = System.currentTimeMillis()
            val newEntity = HistoryEntity(
                uuid = entityWithUUID,
                updateTime = playTime,
                platform = platform,
                playId = playId,
                playingEp = ep,
                allPlayedEps = Gson().toJson(listOf(ep))
            )
            historyEntityDao.insertAll(newEntity)
        }
    }


    suspend fun saveUnlockedEpisode(playId: String, platform: String, ep: Int) {
        val entityWithUUID =
            combinePlayIdAndPlatform(playId, platform)
        val unlockEntityDao = DatabaseProvider.getInstance().unlockDao()
        val unlockEntity = unlockEntityDao.find(entityWithUUID)
        // Same merge as saveHistoryEpisode, applied to unlocks: currentUnlockEp becomes the latest
        // ep saved, not the highest.
        if (unlockEntity != null) {
            val episodes = mutableListOf<Any>()
            val parsedList = parseJsonList(unlockEntity.allUnlockEps)
            if (parsedList != null) {
                episodes.addAll(parsedList)
            }
            if (ep !in episodes) {
                episodes.add(ep)
            }
            val updatedEntity = unlockEntity.copy(
                updateTime = System.currentTimeMillis(),
                currentUnlockEp = ep,
                allUnlockEps = Gson().toJson(episodes)
            )
            unlockEntityDao.update(updatedEntity)
        } else {
            val newEntity = UnlockEntity(
                uuid = entityWithUUID,
                updateTime = System.currentTimeMillis(),
                playId = playId,
                platform = platform,
                currentUnlockEp = ep,
                allUnlockEps = Gson().toJson(listOf(ep))
            )
            unlockEntityDao.insertAll(newEntity)
        }
    }


    /**
     * Returns null when no unlock row exists for uuid; saveUnlockedEpisode stores rows under
     * combinePlayIdAndPlatform keys.
     */
    suspend fun getCurrentUnlockEp(uuid: String): Int? {
        val unlockEntityDao = DatabaseProvider.getInstance().unlockDao()
        return unlockEntityDao.find(uuid)?.currentUnlockEp
    }

    /**
     * Logs the undo, then deletes by the same combined key that addToWatchlist inserts under.
     */
    suspend fun removeFromWatchlist(id: String, platform: String, from: String?) {
        EventReporter.logParamEvent(
            "watchlist_undo",
            Pair("film_id", id),
            Pair("watchlist_from", from)
        )
        val collectEntityDao = DatabaseProvider.getInstance().collectDao()
        val entityWithUUID = combinePlayIdAndPlatform(id, platform)
        collectEntityDao.delete(entityWithUUID)
    }


    // The DAO blocks, so Room is asked off the main thread, where the explore page calls this.
    suspend fun isCollected(id: String): Boolean = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Looks up by the id exactly as given, not through combinePlayIdAndPlatform.
        val collectEntityDao = DatabaseProvider.getInstance().collectDao()
        collectEntityDao.find(id) != null
    }
}

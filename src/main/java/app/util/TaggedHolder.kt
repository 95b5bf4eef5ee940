/*
 * Holds one int and one untyped payload, and the kind chosen at construction decides what role
 * they play. As a weak bitmap cache (kind 5), getBitmap and putBitmap keep a map of size-sorted
 * weak entries and use intValue as an operation counter that triggers trimEntries. As a playback
 * listener, the payload is a FlowActivity and intValue keeps the current episode position:
 * isBlocked and onPlayed write it, and onPlaying reads it. The same two fields also serve as a
 * growable char buffer, a small set of longs, a JPEG transcoder, a like-result carrier and a
 * parsed StateSet table.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.SparseArray
import android.util.Xml
import androidx.constraintlayout.widget.R
import androidx.constraintlayout.widget.StateSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.flow.EpisodeActionJob
import app.flow.FlowActionRunner
import app.flow.DramaViewModel
import app.flow.PlayEventReporter
import app.flow.UnlockHandlerCallback
import app.reels.ReelDrama
import app.reels.ShortPlayPlaybackListener
import app.reels.ShortPlayReelFragment
import app.reels.SuccessCallback
import charpool.CharArrayPool
import coil.memory.MemoryCache
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.model.user.SubscribeCallback
import com.cybelor.reels.model.user.SubscribeHandler
import com.cybelor.reels.model.user.UserSubscriptions
import com.facebook.FacebookSdk
import events.EventParam
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listutil.ListUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import vodconfig.CacheConfig

/**
 * Multi-purpose holder: [kind] selects the role an instance plays (weak bitmap cache,
 * bitmap transcoder, playback listener, char/long buffer, state set, ...).
 */
class TaggedHolder(
    var intValue: Int,
    var payload: Any?,
    val kind: Int,
) :
    weakcache.MemoryCacheStrategy,
    memorytrim.MemoryTrimListener,
    ShortPlayPlaybackListener,
    likeaction.ReelCallbacks {
    @Synchronized
    override fun trimOnLevel(level: Int) {
        // Trims for levels from 10 upward, except level 20.
        if (level >= 10 && level != 20) {
            trimEntries()
        }
    }

    @Synchronized
    override fun getBitmap(key: MemoryCache.Key): weakcache.CacheValue? {
        // A key with no list returns null before the operation counter moves, so misses on unknown
        // keys never trigger a trim.
        val entries =
            (payload as LinkedHashMap<MemoryCache.Key, ArrayList<weakcache.CacheEntry>>)[key]
                ?: return null
        var value: weakcache.CacheValue? = null
        // Lists are sorted largest first, so the first entry whose bitmap is still reachable is
        // the largest live one; collected entries are skipped.
        for (i in entries.indices) {
            val entry = entries[i]
            val bitmap = entry.bitmap.get()
            value = if (bitmap != null) weakcache.CacheValue(bitmap, entry.extras) else null
            if (value != null) {
                break
            }
        }
        // intValue starts at 0 and trimEntries resets it, so the trim runs on every eleventh get
        // or put since the last trim (when the counter reads 10 before incrementing).
        if (intValue++ >= 10) {
            trimEntries()
        }
        return value
    }

    @Synchronized
    override fun putBitmap(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int,
    ) {
        val entries =
            (payload as LinkedHashMap<MemoryCache.Key, ArrayList<weakcache.CacheEntry>>)
                .getOrPut(key) {
                    ArrayList()
                }
        val identityHashCode = System.identityHashCode(bitmap)
        val newEntry = weakcache.CacheEntry(identityHashCode, WeakReference(bitmap), extras, size)
        // Entries stay sorted by size, largest first.
        var placed = false
        // Example: sizes [300, 100] and a new size of 200. Index 0 is skipped because 200 < 300,
        // then the entry is inserted at index 1, giving [300, 200, 100]. The same bitmap at an
        // equal or smaller size is replaced in place, not duplicated.
        for (i in entries.indices) {
            val existing = entries[i]
            when {
                size < existing.size -> continue
                // Matching on both the identity hash and reference equality means a hash collision
                // between two different bitmaps still inserts a new entry.
                existing.identityHashCode == identityHashCode && existing.bitmap.get() === bitmap -> entries[i] = newEntry
                else -> entries.add(i, newEntry)
            }
            placed = true
            break
        }
        // An empty list, or a size smaller than every existing entry, appends at the end, which
        // keeps the largest-first order.
        if (!placed) {
            entries.add(newEntry)
        }

        if (intValue++ >= 10) {
            trimEntries()
        }
    }

    /** Drops entries whose bitmaps have been garbage collected. */
    fun trimEntries() {
        // Resetting the counter here also covers trims started from trimOnLevel, so the periodic
        // countdown restarts after any trim.
        intValue = 0
        val iterator =
            (payload as MutableMap<MemoryCache.Key, ArrayList<weakcache.CacheEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // A list with zero or one entry is removed from the map when it has no live bitmap.
            if (entries.size <= 1) {
                val first = ListUtils.firstOrNull(entries) as weakcache.CacheEntry?
                if (first?.bitmap?.get() == null) iterator.remove()
            } else {
                var removed = 0
                // removed tracks how many items have gone so far, so position stays aligned with
                // the shrinking list. Example: [null, b, null] removes index 0, keeps b at
                // position 0, then removes position 1.
                repeat(entries.size) { i ->
                    val position = i - removed
                    if (entries[position].bitmap.get() == null) {
                        entries.removeAt(position)
                        removed++
                    }
                }
                // The key is dropped from the map once all its entries are gone, so getBitmap
                // later returns null for it at once.
                if (entries.isEmpty()) iterator.remove()
            }
        }
    }

    /**
     * Uses the format and quality set by the kind 7 constructor (JPEG at 100). The source bitmap
     * is compressed into memory, the resource is recycled, and the bytes are then wrapped.
     */
    override fun compressBitmap(resource: imageresource.Resource, options: imageoptions.Options) = imagebytes.ByteArrayResource(
        ByteArrayOutputStream().apply {
            (resource.get() as Bitmap).compress(
                payload as Bitmap.CompressFormat, intValue, this
            )
            resource.recycle()
        }.toByteArray(),
    )

    override fun onItemSelected(position: Int) {
        val activity = (payload as FlowActivity)
        activity.titleIndex = position
        // defaultSlipTimes cycles 0, 1, 2, 3. On the selection that finds it at 3, it resets to 0
        // and, when the stored VIP flag is set, reports the saved subscription product.
        if (activity.viewModel.defaultSlipTimes < 3) {
            activity.viewModel.defaultSlipTimes += 1
        } else {
            activity.viewModel.defaultSlipTimes = 0
            UserSubscriptions.subProductLiveData
            if (AppPreferences.store.getBoolean("mLocaleVipState")) {
                UserSubscriptions.reportDeviceInfo(
                    SubscribeHandler(
                        AppPreferences.store.getString("mGpUserSubProduct"), 0,
                    ),
                    SubscribeCallback(1),
                )
            }
        }
        // Stores the selected position for later use by onPlaying. An index past unlockIndex shows
        // the slide block.
        intValue = position
        if (position > activity.unlockIndex) {
            activity.showSlideBlock()
        }
    }

    override fun showAd(
        drama: ReelDrama?,
        index: Int,
        callback: SuccessCallback,
    ) {
        // VIP users skip the ad. The block count in preferences is increased, playback is timed
        // from now, the requested index becomes the unlock index, and the callback runs, but only
        // when a drama is given.
        if (UserSubscriptions.isVip()) {
            val activity = (payload as FlowActivity)
            AppPreferences.store.putInt(AppPreferences.store.getInt(0, "vipBlockAdCount") + 1, "vipBlockAdCount")
            if (drama != null) {
                activity.playStartTime = System.currentTimeMillis()
                activity.unlockIndex = index
                activity.lifecycleScope.launch(block = PlayEventReporter(drama.id, drama, index, null))
                callback.onSuccess()
            }
        } else {
            val activity = (payload as FlowActivity)
            if (EventReporter.fetchAdsConfig()?.unlock_int == true) {
                // unlockRequested guards against stacking unlock requests. It stays set until the
                // unlock callback below clears it.
                if (!activity.unlockRequested) {
                    activity.unlockRequested = true
                    activity.requestUnlock(
                        index,
                        // On unlock (UiActionLambda kind 2, copied whole): the counters and flags are reset even when
                        // no drama is given; onUnlockSuccess runs only with a non-null drama.
                        {
                            activity.viewModel.retryCount = 0
                            activity.viewModel.hasUnlocked = true
                            activity.unlockRequested = false
                            if (drama != null) activity.onUnlockSuccess(drama, callback)
                        },
                        FlowActionRunner(activity, 12),
                    )
                }
            } else if (activity.unlockHandler == null) {
                // With both the slip-ad check and the p0_int_drama flag on, an interstitial is
                // shown and UnlockHandlerCallback receives the callback. Otherwise the pop-up
                // event is logged and the callback is stored as unlockHandler for a later unlock.
                val showAd: Boolean = activity.viewModel.shouldShowSlipAd(index, false)
                if (showAd && (EventReporter.fetchAdsConfig()?.p0_int_drama == true)) {
                    activity.showSampleInterAd(
                        false,
                        "ads_play",
                        UnlockHandlerCallback(activity, index, callback),
                    )
                    return
                } else {
                    activity.showDramaDisplayEvent("pop_unlock_show")
                    activity.viewModel.skipNextSlip = true
                    activity.viewModel.unlockIndex = index
                    activity.unlockHandler = callback
                }
            }
        }
    }

    override fun onShowDetail(drama: ReelDrama?) {
        // Has no effect without a drama.
        drama?.let {
            (payload as FlowActivity).onDramaPlayEnd(it)
        }
    }

    override fun onError(message: String) {
        (payload as FlowActivity).apply {
            hideSlideBlock()
            EventReporter.logParamEvent(
                "drama_play",
                EventParam("film_id", currentDrama?.id.toString()),
                EventParam("drama_mode", currentDrama?.platform.toString()),
                EventParam("error", message.toString()),
            )
            showDramaDisplayEvent(
                "error",
                EventParam("play_err", message.toString()),
            )
        }
    }

    override fun onPause() {
        (payload as FlowActivity).hideSlideBlock()
    }

    override fun isBlocked(position: Int): Boolean {
        // Records the position as current before the check, so onPlaying compares against the
        // episode checked last.
        intValue = position
        // Example: with unlockIndex 3, position 4 is blocked and shows the slide block. Position 3
        // is open, hides the block and restarts the play timer.
        return (payload as FlowActivity).let {
            (position > it.unlockIndex).also { locked ->
                if (locked) {
                    it.showSlideBlock()
                } else {
                    it.hideSlideBlock()
                    it.playStartTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onVideoCompleted(drama: ReelDrama?, episode: Int) {
        (payload as FlowActivity).apply {
            showDramaDisplayEvent("ep_done", EventParam("episode", episode))
            // The play-end flow only runs when the finished episode number equals the drama's
            // total.
            drama?.let { if (episode == it.total) onDramaPlayEnd(drama) }
        }
    }

    override fun onPlaying(drama: ReelDrama?, episode: Int) {
        (payload as FlowActivity).apply {
            hideSlideBlock()
            // Schedules message 1002 on the activity handler after 3000 ms.
            mHandler.sendEmptyMessageDelayed(1002, 3000)
            val current = this@TaggedHolder.intValue
            // The "show" event fires once per position. lastReportedIndex keeps later onPlaying
            // calls for the same position from reporting again.
            if (lastReportedIndex != current) {
                lastReportedIndex = current
                // Gives the seconds elapsed since playStartTime, which isBlocked and the VIP path
                // of showAd set.
                dramaTime = (System.currentTimeMillis() - playStartTime) / 1000f
                val total = drama?.total ?: 0
                // Example: episode 5 of total 20 reports ep_percentage 0.25. When there is no
                // drama or the total is 0, the percentage is left out.
                if (total != 0) {
                    showDramaDisplayEvent(
                        "show", EventParam("episode", episode),
                        EventParam("speed", videoSpeed.name),
                        EventParam("ep_percentage", episode / total.toFloat()),
                        EventParam("drama_time", dramaTime),
                    )
                } else {
                    showDramaDisplayEvent(
                        "show", EventParam("episode", episode),
                        EventParam("speed", videoSpeed.name),
                        EventParam("drama_time", dramaTime),
                    )
                }
            }
        }
    }

    override fun onPlayed(drama: ReelDrama?, position: Int) {
        // Updates the shared position, then resets per-episode state: tenSecondShown is cleared so
        // updateProgress can log show_10s again for this episode.
        intValue = position
        (payload as FlowActivity).apply {
            playingIndex = position
            tenSecondShown = false
            hideSlideBlock()
            if (drama != null) {
                // Keeps playedEps free of duplicates. The episode job runs on the IO dispatcher,
                // bound to the activity's lifecycle scope.
                if (!playedEps.contains(position)) playedEps.add(position)
                lifecycleScope.launch(Dispatchers.IO) { EpisodeActionJob(drama, position).execute() }
            }
            // lastOrderTime is set only once, on the first played episode, while it is still 0.
            if (viewModel.lastOrderTime == 0L) {
                viewModel.lastOrderTime = System.currentTimeMillis()
            }
            // Entry ads are shown when playback reaches exactly the unlock index.
            if (position == unlockIndex) {
                DramaViewModel.showEntryAds(this)
            }
            if (viewModel.shouldShowSlipAd(position, true)) {
                this.showSampleInterAd(
                    true, "ads_play",
                    // On close: counts the ads shown before the play-end recommendations (DispatchLambda kind 15).
                    { _: Boolean ->
                        AppPreferences.store.putInt(AppPreferences.store.getInt(0, "recommendNeedAdShowCount") + 1, "recommendNeedAdShowCount")
                    },
                )
            }
        }
    }

    override fun updateProgress(episode: Int, elapsed: Long?) {
        val activity = (payload as FlowActivity)
        activity.hideSlideBlock()
        // Progress that arrives while the activity is not resumed pauses the current player.
        if (activity.lifecycle.currentState != Lifecycle.State.RESUMED) {
            activity.currentPlayer.value?.pausePlay()
        }
        // Logged once per episode: more than 10000 elapsed sets tenSecondShown, and only onPlayed
        // clears it.
        if (elapsed != null && elapsed > 10000L && !activity.tenSecondShown) {
            activity.tenSecondShown = true
            EventReporter.logParamEvent(
                "drama_play",
                EventParam("film_id", activity.currentDrama?.id.toString()),
                EventParam("drama_mode", activity.currentDrama?.platform.toString()),
                EventParam("play_episode", episode),
            )
            activity.showDramaDisplayEvent(
                "show_10s",
                EventParam("episode", episode),
                EventParam("drama_time", activity.dramaTime),
            )
        }
    }

    override fun saveLikeState(
        controller: likeaction.LikeController,
        error: com.facebook.FacebookException?,
    ) {
        // On success, the stored request code (intValue) and the result Intent (payload) from the
        // kind 10 constructor are passed on together with the controller's pending bundle.
        if (error == null) {
            val data = payload as Intent
            likeaction.StatePayload.dispatchResult(
                intValue,
                data,
                likeaction.LikeCallback(controller, controller.pendingBundle),
            )
            // The pending controller key is cleared in memory and then written to shared
            // preferences, so the stored key is also null after this.
            controller.pendingBundle = null
            likeaction.LikeController.pendingControllerKey = null
            FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.LikeActionController.CONTROLLER_STORE_KEY", 0).edit()
                .putString("PENDING_CONTROLLER_KEY", likeaction.LikeController.pendingControllerKey).apply()
        } else {
            likeaction.LikeController.errorLogger
            FacebookSdk.aaaeaoeo
        }
    }

    /**
     * Kind 11 returns the first intValue chars of the buffer. Kind 13 describes the cache path and
     * maximum size, with loaderType always 0.
     */
    override fun toString(): String = if (kind == 11) {
        String(payload as CharArray, 0, intValue)
    } else if (kind == 13) {
        "VodConfig{" + "cacheDirPath='" +
            payload as String + '\'' +
            ", maxCacheSize=" +
            intValue +
            ", loaderType=" + 0 +
            '}'
    } else {
        super.toString()
    }

    // Kind 5: weak bitmap cache map; kind 7: JPEG transcoder at quality 100.
    constructor(
        kind: Int,
    ) : this(0, null, kind) {
        // Any other kind only clears intValue; the payload stays null.
        when (kind) {
            5 -> payload = LinkedHashMap<MemoryCache.Key, ArrayList<weakcache.CacheEntry>>()
            7 -> {
                payload = Bitmap.CompressFormat.JPEG
                intValue = 100
            }
            else -> intValue = 0
        }
    }

    /**
     * Kind 10 keeps the request code in intValue and the result Intent as payload for
     * saveLikeState.
     */
    constructor(
            requestCode: Int,
            resultCode: Int,
            data: Intent,
            ) : this(requestCode, data, 10)

    /**
     * Creates a holder of the given kind with intValue 0 and a null payload.
     */
    constructor(
        kind: Int,
        flag: Boolean,
    ) : this(0, null, kind)

    /**
     * Wraps any value as payload, with intValue starting at 0.
     */
    constructor(
        value: Any?,
        kind: Int,
    ) : this(0, value, kind)

    /**
     * Used where the role needs both a value and a starting number, such as a buffer with its
     * current length.
     */
    constructor(
        value: Any?,
        number: Int,
        kind: Int,
    ) : this(number, value, kind)

    /**
     * Kind 13 keeps the maximum cache size in intValue and the directory path as payload, which is
     * what toString prints.
     */
    constructor(
        config: CacheConfig,
    ) : this(config.maxCacheSize, config.cacheDirPath, 13)

    // Reads a StateSet from XML: the default state id and its states with their variants.
    constructor(
        context: Context,
        parser: XmlResourceParser,
    ) : this(-1, SparseArray<StateSet.State>(), 1) {
        // intValue starts at -1. Attribute index 0 of the StateSet styleable, when present,
        // replaces it with the default state's resource id.
        val attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.StateSet)
        for (i in 0 until attributes.indexCount) {
            val index = attributes.getIndex(i)
            if (index == 0) {
                intValue = attributes.getResourceId(index, intValue)
            }
        }
        // The typed array is recycled before the parser advances.
        attributes.recycle()
        try {
            var eventType = parser.eventType
            var state: StateSet.State? = null
            // Reading stops at the end of the document or at the closing StateSet tag.
            while (true) {
                when (eventType) {
                    XmlPullParser.END_DOCUMENT -> break
                    XmlPullParser.START_DOCUMENT -> parser.name
                    XmlPullParser.START_TAG -> {
                        val tag = when (parser.name) {
                            "State" -> 2
                            "LayoutDescription" -> 0
                            "StateSet" -> 1
                            "Variant" -> 3
                            else -> -1
                        }
                        // States are keyed by their id in the SparseArray. A Variant attaches to
                        // the most recently read State, and variants that come before any State
                        // are dropped.
                        if (tag == 2) {
                            val newState = StateSet.State(context, parser)
                            state = newState
                            (payload as SparseArray<StateSet.State>).put(newState.id, newState)
                        } else if (tag == 3) {
                            val variant = StateSet.Variant(context, parser)
                            if (state != null) {
                                state.variants.add(variant)
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> if ("StateSet" == parser.name) break
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * intValue works as a read cursor into the list payload.
     */
    fun hasMore(): Boolean = intValue < (payload as ArrayList<*>).size

    fun appendText(text: String) {
        val length = text.length
        // An empty string returns before any capacity check or copy.
        if (length == 0) return

        // Example: with intValue 5, "abc" is written to indices 5 to 7 and intValue becomes 8.
        ensureCapacity(intValue, length)
        text.toCharArray(
            payload as CharArray,
            intValue,
            0,
            text.length,
        )
        intValue += length
    }

    @Synchronized
    fun incrementCount() {
        intValue += 1
    }

    fun removeLongAt(position: Int) {
        // Positions at or beyond the count are ignored.
        if (position >= intValue) return
        // Later values shift left by one. Example: [7, 8, 9] with count 3, removing 0, gives [8,
        // 9, 9] with count 2, and the last slot lies past the count.
        for (index in position until intValue - 1) {
            val values = payload as LongArray
            values[index] = values[index + 1]
        }
        intValue -= 1
    }


    fun ensureCapacity(index: Int, amount: Int) {
        val first = index + amount
        // The buffer is kept only when it is strictly larger than index plus amount. Example: size
        // 8, index 5, amount 3 gives first 8, so it grows.
        if ((payload as CharArray).size > first) return

        // Doubling the write index is the default, and the exact need is used when larger.
        // Example: index 5, amount 3 becomes 10. Index 2, amount 9 becomes 11.
        var newCapacity = index * 2
        if (first >= newCapacity) newCapacity = first

        payload = (payload as CharArray).copyOf(newCapacity)
    }

    fun addUniqueLong(value: Long) {
        // A linear scan over the first intValue slots keeps values unique.
        for (i in 0 until intValue) {
            if (value == (payload as LongArray)[i]) return
        }

        var length = intValue
        val values = payload as LongArray
        if (length >= values.size) {
            // Grows to the larger of one past the count and double the current size, so an empty
            // array grows to length 1.
            payload = values.copyOf(maxOf(length + 1, values.size * 2))
        }

        (payload as LongArray)[length] = value
        if (length >= intValue) {
            length += 1
            intValue = length
        }
    }

    // Returns the buffer to the shared pool while the pool stays under its limit.
    fun recycleBuffer() {
        val buffer = payload as CharArray
        // Locking the pool object makes the read of the total and the update together atomic.
        synchronized(CharArrayPool) {
            val total: Int = CharArrayPool.charsTotal
            // The buffer is pooled only when its size added to the current total stays strictly
            // below the limit. Otherwise it is not added.
            if (buffer.size + total < CharArrayPool.maxCharsTotal) {
                CharArrayPool.charsTotal = total + buffer.size
                CharArrayPool.arrays.addLast(buffer)
            }
        }
    }

    fun findMatchingState(stateId: Int): Int {
        // Both match dimensions are -1.
        val dimension = -1f
        val states = payload as SparseArray<StateSet.State>
        val state: StateSet.State?

        if (-1 == stateId) {
            // An id of -1 uses the state at SparseArray index 0, which has the lowest key.
            state = if (stateId == -1) states.valueAt(0) else states[-1]
            if (state != null) {
                var index = -1

                for (i in 0 until state.variants.size) {
                    if (state.variants[i].match(
                            dimension,
                            dimension,
                        )
                    ) {
                        index = i
                        break
                    }
                }

                // On this path a match returns the variant's constraint id, and no match returns
                // -1 instead of the state's own constraint id.
                return if (-1 != index) {
                    if (index == -1) {
                        state.constraintId
                    } else {
                        state.variants[index].constraintId
                    }
                } else {
                    index
                }
            }
        } else {
            // A known id returns its first matching variant's constraint id.
            state = states[stateId]
            if (state != null) {
                var index = -1

                for (i in 0 until state.variants.size) {
                    if (state.variants[i].match(
                            dimension,
                            dimension,
                        )
                    ) {
                        index = i
                        break
                    }
                }

                // When no variant matches a known state, the state's own constraint set is returned. An
                // unknown id falls through to -1.
                return if (index == -1) {
                    state.constraintId
                } else {
                    state.variants[index].constraintId
                }
            }
        }

        // Also reached when the -1 path finds no state at index 0.
        return -1
    }

}

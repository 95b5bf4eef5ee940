/*
 * One listener class serves several unrelated jobs: detecting component migration, registering for
 * profile changes, editing cache and disk-store entries, listing window root views, handling
 * interstitial ad events and tracking per-slot changes. Three untyped fields and one boolean flag
 * hold different things depending on which constructor ran. Callers must call only the methods
 * that match that constructor, because the methods cast the fields to the types that constructor
 * stored. The editor methods lock on the owning cache and use the flag as a closed marker, so
 * after commit, release or close, another closing call throws IllegalStateException. The migration
 * detector is normally obtained through the lazily created companion singleton.
 */
package app.tracker

import ads.admob.AdCache
import ads.admob.AdListener
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.WindowManager
import broadcast.LocalBroadcastManager
import callbacks.ComposeCallback
import com.bytedance.applog.log.LoggerImpl
import com.bytedance.applog.migrate.MigrateDetectorActivity
import com.cybelor.reels.App
import com.cybelor.reels.PageTracker
import com.cybelor.reels.activity.FlowActivity
import com.facebook.login.widget.ProfilePictureView
import diskcache.CacheEntry
import diskcache.FileCache
import diskcache.SafeSink
import diskstore.DiskStore
import diskstore.DiskStoreEntry
import fileio.FileSinks
import handlers.Callback
import httpcache.StoreCache
import httpcache.StoreEntry
import imaging.ImageRequest
import listeners.CacheCallback
import playinfo.PlayInfo
import playview.InlinePlayView
import app.reels.ShortPlayReelFragment
import streams.BlackholeSink
import streams.DataSink
import streams.StoragePath
import utils.Closeables
import viewroots.RootView
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

// One class serves several roles; [kind] records which constructor built the instance.
class MigrateDetector : AdListener {
    /**
     * The flag's meaning depends on kind: the migration result, an editor's closed marker, the
     * reflection-attempted marker, the receiver-registered marker, the ad listener's play flag,
     * the image cached flag or the counters' dirty flag.
     */
    @JvmField
    var migrate = false

    /**
     * Kinds used here: 0 migration detector, 1 FileCache editor, 4 image result, 5 profile view, 6
     * change counters, 7 StoreCache editor, 8 ad listener, 9 inline play, 10 DiskStore editor. The
     * byte constructor can set any value.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the PackageManager for kind 0. For other kinds it holds the cache entry, activity,
     * image request, play info, window-manager singleton or count LongArray.
     */
    @JvmField
    var packageManager: Any? = null

    /**
     * Holds the ComponentName for kind 0. For other kinds it holds per-file written flags, the ad
     * tag string, the mViews Field, the image error, the play view or the previous active-state
     * BooleanArray.
     */
    @JvmField
    var componentName: Any? = null

    /**
     * Holds SharedPreferences for kind 0. For other kinds it holds the owning cache (which the
     * editor methods also lock on), the callback, the mParams Field, the bitmap, the profile view
     * or the change-code IntArray.
     */
    @JvmField
    var preferences: Any? = null

    /**
     * Computes the migration result once, at construction. It is true only when the live enabled
     * setting of the detector activity is DEFAULT while the persisted state says DISABLED.
     */
    constructor(context: Context) {
        this.kind = 0
        val appContext = context.applicationContext
        val prefs = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        this.preferences = prefs

        val pm = appContext.packageManager
        this.packageManager = pm

        val cn = ComponentName(context, MigrateDetectorActivity::class.java)
        this.componentName = cn

        // Any exception while reading the setting leaves cs null, and a null cs is treated as no
        // migration.
        val cs: Int? = try {
            pm.getComponentEnabledSetting(cn)
        } catch (e: Exception) {
            null
        }
        migrate = if (cs == null) {
            false
        } else {
            // A missing preference falls back to DEFAULT, so a fresh install with cs DEFAULT and
            // ss DEFAULT yields false.
            val ss = prefs.getInt(KEY_COMPONENT_STATE, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            LoggerImpl.global().debug(
                "MigrateDetector#isMigrateInternal cs=" + when (cs) {
                    0 -> "STATE_DEFAULT"
                    1 -> "STATE_ENABLED"
                    2 -> "STATE_DISABLED"
                    else -> "UNKNOWN"
                } + " ss=" + when (ss) {
                    0 -> "STATE_DEFAULT"
                    1 -> "STATE_ENABLED"
                    2 -> "STATE_DISABLED"
                    else -> "UNKNOWN"
                }
            )
            // For example, cs=0 with ss=2 gives true, while cs=2 with ss=2 (the state written
            // right after disableComponent) gives false.
            cs == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
                ss == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        LoggerImpl.global().debug("MigrateDetector#constructor migrate=$migrate")
    }

    /**
     * Only kind 3 fills the fields here, with placeholder objects, and sets migrate true. Any
     * other kind leaves the fields null.
     */
    constructor(flag: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                packageManager = Any()
                componentName = ArrayList<Any?>()
                preferences = ArrayList<Any?>()
                migrate = true
            }
        }
    }

    /**
     * Packs the result of an image request: the request, any error, whether the result came from
     * cache, and the bitmap.
     */
    constructor(request: ImageRequest, error: Exception?, cached: Boolean, bitmap: Bitmap?) {
        this.kind = 4
        this.packageManager = request
        this.componentName = error
        this.migrate = cached
        this.preferences = bitmap
    }

    /**
     * Registers the object built by the helper call as a receiver for the current-profile-changed
     * broadcast on the SDK's local broadcast manager. It then sets migrate to record the
     * registration.
     */
    constructor(view: ProfilePictureView) {
        this.kind = 5
        this.preferences = view
        com.facebook.internal.oaaeaea_2.aeeaooe()
        val migrate = com.facebook.internal.eaoaa_2(this, 6)
        this.packageManager = migrate
        val manager = LocalBroadcastManager.getInstance(com.facebook.FacebookSdk.getApplicationContext())
        this.componentName = manager
        if (!this.migrate) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
            manager.registerReceiver(migrate, filter)
            this.migrate = true
        }
    }

    constructor(inlinePlayView: InlinePlayView, playInfo: PlayInfo) {
        this.kind = 9
        this.preferences = Callback(this, 2)
        this.componentName = inlinePlayView
        this.packageManager = playInfo
    }

    /**
     * In the ad listener role, reelId is the scene tag used by onEvent and onAdShow. playReel
     * decides whether the current reel is paused on show and restarted on the event.
     */
    constructor(activity: FlowActivity, playReel: Boolean, reelId: String, callback: ComposeCallback) {
        this.kind = 8
        this.migrate = playReel
        this.packageManager = activity
        this.componentName = reelId
        this.preferences = callback
    }

    /**
     * Each of the size slots gets a count, the last reported active flag and a change code, which
     * computeChanges fills.
     */
    constructor(size: Int) {
        this.kind = 6
        val l = size.toLong()
        this.packageManager = LongArray(l.toInt())
        this.componentName = BooleanArray(l.toInt())
        this.preferences = IntArray(l.toInt())
    }

    /**
     * The two-element flag array records which of the entry's files were opened for writing
     * through getEntry.
     */
    constructor(editor: FileCache, entry: CacheEntry) {
        this.kind = 1
        this.preferences = editor
        this.packageManager = entry
        this.componentName = BooleanArray(2)
    }

    /**
     * A readable entry gets no written flags, so the array is null; otherwise there is one flag
     * per cache value.
     */
    constructor(cache: DiskStore, entry: DiskStoreEntry) {
        this.kind = 10
        this.preferences = cache
        this.packageManager = entry
        val writes = entry.readable
        this.componentName = if (writes) {
            null
        } else {
            BooleanArray(cache.valueCount)
        }
    }

    /**
     * Uses the same scheme as the DiskStore editor, but with a fixed two-slot flag array.
     */
    constructor(cache: StoreCache, entry: StoreEntry) {
        this.kind = 7
        this.preferences = cache
        this.packageManager = entry
        val writes = entry.readable
        this.componentName = if (writes) {
            null
        } else {
            BooleanArray(2)
        }
    }

    /**
     * Logs the scene if a string is given, restarts the reel if playReel was set, shows the
     * interstitial for the tag and reports true to the callback. It then exits page tracking for
     * the tag, pairing with onPageEnter in onAdShow.
     */
    override fun onEvent(str: String?) {
        val adTag = componentName as String
        if (str != null) {
            AdCache.logAdScene(adTag, str)
        }

        val activity = packageManager as FlowActivity
        // Resume paused video before showing interstitial
        if (migrate) {
            (activity.detailFragmentHolder.currentFragment as ShortPlayReelFragment?)?.startPlay()
        }

        AdCache.getInstance(App.instance).showInterstitial(activity, adTag, true)
        (preferences as ComposeCallback).invoke(true)
        PageTracker.onPageExit(adTag)
    }

    /**
     * Finishes the edit under the cache lock. The edit is completed with the given success flag
     * only if this editor is still the entry's current one, and the editor is then marked closed,
     * so a second call throws.
     */
    fun commit(z: Boolean) {
        val editor = preferences as FileCache
        synchronized(editor) {
            val isClosedLocked = this.migrate
            if (isClosedLocked) {
                throw IllegalStateException("editor is closed")
            } else {
                val writes = (packageManager as CacheEntry).currentEditor
                if (writes == this) {
                    FileCache.completeEdit(editor, this, z)
                }
                migrate = true
            }
        }
    }

    /**
     * Lists root windows by reading the mViews and mParams lists of WindowManagerGlobal through
     * reflection and pairing them into RootView objects.
     */
    fun getWindowViews(): ArrayList<RootView>? {
        // The reflective lookup runs once per instance. Because migrate is set before the attempt,
        // a failed lookup is not retried, and later calls return null from the checks below.
        if (!migrate) {
            migrate = true
            try {
                val cls = Class.forName("android.view.WindowManagerGlobal")
                val method = cls.getMethod("getInstance")
                packageManager = method.invoke(null)
                val field = cls.getDeclaredField("mViews")
                componentName = field
                // Both fields are private, so they must be made accessible before get is called on
                // them.
                field.isAccessible = true
                val field2 = cls.getDeclaredField("mParams")
                preferences = field2
                field2.isAccessible = true
            } catch (e: InvocationTargetException) {
                Log.d(
                    "aoeeoeooao",
                    String.format(
                        "could not invoke: %s on %s",
                        *arrayOf<Any>("getInstance", "android.view.WindowManagerGlobal")
                    ),
                    e.cause
                )
            } catch (e: ClassNotFoundException) {
                Log.d(
                    "aoeeoeooao",
                    String.format("could not find class: %s", *arrayOf<Any>("android.view.WindowManagerGlobal")),
                    e
                )
            } catch (e: NoSuchFieldException) {
                Log.d(
                    "aoeeoeooao",
                    String.format(
                        "could not find field: %s or %s on %s",
                        *arrayOf<Any>("mParams", "mViews", "android.view.WindowManagerGlobal")
                    ),
                    e
                )
            } catch (e: NoSuchMethodException) {
                Log.d(
                    "aoeeoeooao",
                    String.format(
                        "could not find method: %s on %s",
                        *arrayOf<Any>("getInstance", "android.view.WindowManagerGlobal")
                    ),
                    e
                )
            } catch (e: RuntimeException) {
                Log.d(
                    "aoeeoeooao",
                    String.format(
                        "reflective setup failed using obj: %s method: %s field: %s",
                        *arrayOf<Any>("android.view.WindowManagerGlobal", "getInstance", "mViews")
                    ),
                    e
                )
            } catch (e: IllegalAccessException) {
                Log.d(
                    "aoeeoeooao",
                    String.format(
                        "reflective setup failed using obj: %s method: %s field: %s",
                        *arrayOf<Any>("android.view.WindowManagerGlobal", "getInstance", "mViews")
                    ),
                    e
                )
            }
        }
        // Each missing piece of the reflective setup ends the call with null instead of throwing.
        val windowManager = packageManager
        if (windowManager == null) {
            Log.d("aoeeoeooao", "No reflective access to windowmanager object.")
            return null
        }
        val viewsField = componentName as Field?
        if (viewsField == null) {
            Log.d("aoeeoeooao", "No reflective access to mViews")
            return null
        }
        if ((preferences as Field?) == null) {
            Log.d("aoeeoeooao", "No reflective access to mPArams")
            return null
        }
        var viewList: List<*>? = null
        var paramsList: List<*>? = null
        try {
            viewList = viewsField.get(windowManager) as List<*>?
            val paramsField = preferences as Field?
            paramsList = (if (paramsField != null) paramsField.get(packageManager) else null) as List<*>?
        } catch (e: RuntimeException) {
            Log.d(
                "aoeeoeooao",
                String.format(
                    "Reflective access to %s or %s on %s failed.",
                    *arrayOf<Any?>(
                        componentName as Field?,
                        preferences as Field?,
                        packageManager
                    )
                ),
                e
            )
            return null
        } catch (e: IllegalAccessException) {
            Log.d(
                "aoeeoeooao",
                String.format(
                    "Reflective access to %s or %s on %s failed.",
                    *arrayOf<Any?>(
                        componentName as Field?,
                        preferences as Field?,
                        packageManager
                    )
                ),
                e
            )
            return null
        }
        // A null list counts as empty, giving an empty result. zip stops at the shorter list, so 3
        // views with 2 params give 2 RootViews and the unmatched view is dropped.
        val resultList = ArrayList<RootView>()
        val views: List<*> = viewList ?: emptyList<Any?>()
        val params: List<*> = paramsList ?: emptyList<Any?>()
        for (paint in views.zip(params)) {
            val view = paint.first as View
            val param = paint.second as WindowManager.LayoutParams
            resultList.add(RootView(view, param))
        }
        return resultList
    }

    /**
     * Only the entry's current editor may call this; any other caller gets IllegalStateException.
     * For an unreadable entry, slot 0 is flagged as written, and the cache directory is created so
     * the caller can open the returned file.
     */
    fun getFile(): File {
        val editor = preferences as DiskStore
        synchronized(editor) {
            val writes = packageManager as DiskStoreEntry
            if (writes.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!writes.readable) {
                (componentName as BooleanArray)[0] = true
            }
            val file = writes.dirtyFiles[0]
            (preferences as DiskStore).directory.mkdirs()
            return file
        }
    }

    /**
     * Disables the detector activity without killing the app and stores DISABLED in preferences.
     * After this, the constructor reports a migration only if the system setting later reads
     * DEFAULT while the stored value is still DISABLED.
     */
    fun disableComponent() {
        LoggerImpl.global().debug("MigrateDetector#disableComponent")
        (packageManager as PackageManager).setComponentEnabledSetting(
            componentName as ComponentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        (preferences as SharedPreferences).edit()
            .putInt(KEY_COMPONENT_STATE, PackageManager.COMPONENT_ENABLED_STATE_DISABLED).apply()
    }

    /**
     * Follows the same closing protocol as commit, but for StoreCache and always as a successful
     * edit.
     */
    fun release() {
        val editor = preferences as StoreCache
        synchronized(editor) {
            val isClosedLocked = this.migrate
            if (isClosedLocked) {
                throw IllegalStateException("Check failed.")
            } else {
                val writes = (packageManager as StoreEntry).currentEditor
                if (writes == this) {
                    editor.completeEdit(this, true)
                }
                migrate = true
            }
        }
    }

    /**
     * Runs without the cache lock or the closed check. If the cache's civilizedFileSystem is true,
     * the edit is completed as failed; otherwise the entry is marked zombie.
     */
    fun abort() {
        val entry = packageManager as StoreEntry
        if (entry.currentEditor == this) {
            val cache = preferences as StoreCache
            if (cache.civilizedFileSystem) {
                cache.completeEdit(this, false)
            } else {
                entry.zombie = true
            }
        }
    }

    /**
     * For kind 7 this completes the edit as failed under the StoreCache lock and marks the editor
     * closed. Any other kind is treated as a DiskStore editor and completed as failed.
     */
    @Throws(IOException::class)
    fun close() {
        val kind = this.kind
        when (kind) {
            7 -> {
                val editor = preferences as StoreCache
                synchronized(editor) {
                    val isClosedLocked = this.migrate
                    if (isClosedLocked) {
                        throw IllegalStateException("Check failed.")
                    } else {
                        val writes = (packageManager as StoreEntry).currentEditor
                        if (writes == this) {
                            editor.completeEdit(this, false)
                        }
                        migrate = true
                    }
                }
            }
            else -> DiskStore.completeEdit(preferences as DiskStore, this, false)
        }
    }

    /**
     * Opens a write sink for the given value index, and a closed editor throws. An editor that is
     * no longer current, or a file that cannot be opened, gets a BlackholeSink instead.
     */
    fun openSink(index: Int): DataSink {
        val cache = preferences as StoreCache
        synchronized(cache) {
            val isClosedLocked = this.migrate
            if (isClosedLocked) {
                throw IllegalStateException("Check failed.")
            } else {
                val entry = packageManager as StoreEntry
                if (entry.currentEditor == this) {
                    // Readable entries keep a null flag array, so the marking is skipped for them.
                    if (!entry.readable) {
                        val writes2 = componentName as BooleanArray?
                        writes2!![index] = true
                    }
                    val file = entry.dirtyFiles[index] as File
                    val sink = try {
                        try {
                            // If the first open fails, the parent directories are created and the
                            // open is retried once. A second failure returns the blackhole sink.
                            FileSinks.sink(file)
                        } catch (e: FileNotFoundException) {
                            file.parentFile.mkdirs()
                            FileSinks.sink(file)
                        }
                    } catch (e: FileNotFoundException) {
                        return BlackholeSink()
                    }
                    return SafeSink(sink, CacheCallback(3, cache, this))
                }
                return BlackholeSink()
            }
        }
    }

    /**
     * Reports per-slot transitions since the last call, or null if nothing was marked dirty. Here
     * migrate is the dirty flag, and this call clears it.
     */
    fun computeChanges(): IntArray? {
        synchronized(this) {
            val isClosedLocked = this.migrate
            if (isClosedLocked) {
                val writes = packageManager as LongArray
                var i = 0
                for (l in writes) {
                    val flags = componentName as BooleanArray
                    // A slot is active when its count is positive. Code 1 means it became active,
                    // 2 means it became inactive, and 0 means no change. For example, counts [2,0]
                    // with previous flags [false,false] give [1,0]; after the counts drop to [0,0]
                    // and the flag is set again, the next call gives [2,0].
                    val active = l > 0
                    val b = active != flags[i]
                    if (b) {
                        val writes2 = preferences as IntArray
                        writes2[i] = if (active) 1 else 2
                    } else {
                        val writes3 = preferences as IntArray
                        writes3[i] = 0
                    }
                    flags[i] = active
                    i++
                }
                migrate = false
                val writes4 = preferences as IntArray
                // A copy is returned, so the caller cannot change the internal array that the next
                // call overwrites.
                val writesClone = writes4.clone()
                return writesClone
            } else {
                return null
            }
        }
    }

    /**
     * Pauses the current reel when playReel was set, so that onEvent can restart it, and enters
     * page tracking under the ad tag.
     */
    override fun onAdShow() {
        if (migrate) {
            val activity = packageManager as FlowActivity
            (activity.detailFragmentHolder.currentFragment as ShortPlayReelFragment?)?.pausePlay()
        }
        PageTracker.onPageEnter(componentName as String)
    }

    /**
     * This is the FileCache counterpart of getFile. It marks the slot as written and creates an
     * empty file at the dirty path if none exists, so the returned path always exists.
     */
    fun getEntry(index: Int): StoragePath {
        val cache = preferences as FileCache
        synchronized(cache) {
            val isClosedLocked = this.migrate
            if (isClosedLocked) {
                throw IllegalStateException("editor is closed")
            }
            (componentName as BooleanArray)[index] = true
            val path = (packageManager as CacheEntry).dirtyFiles[index] as StoragePath
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(path)) {
                Closeables.closeQuietly(fileSystem.create(path))
            }
            return path
        }
    }

    companion object {

        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully constructed
         * detector.
         */
        @Volatile
        @JvmField
        var instance: MigrateDetector? = null

        /**
         * Name of the preferences file that keeps the component state across launches.
         */
        private const val SP_FILE_NAME = "bdtracker_dr_migrate_detector"
        private const val KEY_COMPONENT_STATE = "component_state"

        /**
         * Creates the single detector on first use. The second null check inside the lock keeps
         * two threads from both constructing one, and only the first caller's context is used.
         */
        @JvmStatic
        fun getInstance(context: Context): MigrateDetector {
            if (instance == null) {
                synchronized(MigrateDetector::class.java) {
                    if (instance == null) {
                        instance = MigrateDetector(context)
                    }
                }
            }
            return instance!!
        }
    }
}

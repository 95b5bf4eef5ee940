/*
 * Works as a no-argument callback bound to a context and menu index. Indexes 0 to 3 each start one
 * screen and log a set_click event with a matching set_id. Every other index, including negatives,
 * makes sure the context's cache directory exists and returns it. The Any result is therefore Unit
 * for navigation and a File otherwise, so callers must check its type before using it.
 */
package app.reels.ui

import android.content.Context
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.activity.SettingActivity

/**
 * 根据设置子项索引分流到对应详情页：
 *   0 → [LanguageActivity]，并上报 set_click evt，set_id=language
 *   1 → [HistoryActivity]，set_id=history
 *   2 → [CollectActivity]，set_id=collect
 *   3 → [SettingActivity]，set_id=setting
 * 以上返回 Unit；其余索引建好缓存目录并返回它。
 */
class SettingsMenuAction(
    private val context: Context,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                context.startActivity(android.content.Intent(context, LanguageActivity::class.java))
                EventReporter.logParamEvent("set_click", Pair("set_id", "language"))
                // An explicit Unit keeps every navigation branch returning the same value through
                // the Any result type.
                return Unit
            }
            1 -> {
                context.startActivity(android.content.Intent(context, HistoryActivity::class.java))
                EventReporter.logParamEvent("set_click", Pair("set_id", "history"))
                return Unit
            }
            2 -> {
                context.startActivity(android.content.Intent(context, CollectActivity::class.java))
                EventReporter.logParamEvent("set_click", Pair("set_id", "collect"))
                return Unit
            }
            3 -> {
                // This branch logs before starting the screen, unlike branches 0 to 2, so here the
                // event is recorded even if startActivity throws.
                EventReporter.logParamEvent("set_click", Pair("set_id", "setting"))
                context.startActivity(android.content.Intent(context, SettingActivity::class.java))
                return Unit
            }
            // Index 4 behaves exactly like the else branch.
            4 -> {
                // Throws IllegalStateException when the context reports no cache directory.
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                // The Boolean from mkdirs is ignored; it is false when the directory already
                // exists, and the File is returned either way.
                cacheDir.mkdirs()
                return cacheDir
            }
            else -> {
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                return cacheDir
            }
        }
    }
}

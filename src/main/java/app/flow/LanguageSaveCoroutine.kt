/*
 * Saves the chosen locale's language and country, resets the feed position and clears stored feed
 * rows, then restarts the activity.
 */
package app.flow

import app.database.DatabaseProvider
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.activity.LanguageActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LanguageActivity.saveLanguage(locale: Locale) {
    AppPreferences.store.putString("appLanguage", locale.language)
    AppPreferences.store.putString("appCountry", locale.country)
    AppPreferences.store.putInt(0, "feedPosition")
    val dao = DatabaseProvider.getInstance().feedDao()
    dao.deleteAll()
    // The restart runs on the main dispatcher, and only after the feed rows are deleted.
    withContext(Dispatchers.Main) { restartWithLanguage() }
}

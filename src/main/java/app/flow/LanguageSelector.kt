/*
 * Finds the list entries whose language matches the saved language, or the device default when
 * none is saved, and passes each entry's index to LanguageActivity.greeting. Chinese then gets one
 * more call, with the index of the simplified or traditional entry chosen by country.
 */
package app.flow

import aoaa.aeaaaoeea_2
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.activity.LanguageActivity
import java.util.Locale

fun selectLanguage(list: List<LanguageEntity>, target: aeaaaoeea_2) {
    // An empty stored language means no choice was saved yet, so the device locale is used.
    val countryLocale = if (AppPreferences.language.isEmpty()) {
        Locale.getDefault()
    } else {
        Locale(AppPreferences.language, AppPreferences.country)
    }

    // Only language is compared, so every matching entry (for example, both Chinese variants)
    // triggers its own call.
    list.forEachIndexed { index, item ->
        if (item.locale.language == countryLocale.language) {
            LanguageActivity.greeting(target, index)
        }
    }

    // Chinese is told apart by country: simplified or traditional
    if (countryLocale.language == Locale.CHINESE.language) {
        if (countryLocale.country == Locale.SIMPLIFIED_CHINESE.country) {
            // indexOfFirst yields -1 when no entry has this exact locale, and that -1 is passed
            // on.
            val index = list.indexOfFirst { it.locale == Locale.SIMPLIFIED_CHINESE }
            LanguageActivity.greeting(target, index)
        } else {
            val index = list.indexOfFirst { it.locale == Locale.TRADITIONAL_CHINESE }
            LanguageActivity.greeting(target, index)
        }
    }
}

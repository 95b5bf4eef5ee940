/*
 * Pairs one language's display texts with its Locale.
 */
package app.flow

import java.util.Locale

data class LanguageEntity(
    val languageText: String,
    val titleText: String,
    val confirmText: String,
    val locale: Locale
)

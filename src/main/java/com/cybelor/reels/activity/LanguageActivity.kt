/*
 * Lets the user pick the app language from a fixed list of twenty locales and confirm it. onCreate
 * reads the "isFromOpen" extra and hands it to Greeting. Greeting keeps the selected row index in
 * Compose state, preselects the stored language, and shows a title bar whose title and confirm
 * text follow the selected row. Confirming goes through onConfirm. On the opening path it stores
 * the locale and starts the main screen, passing on the target extras. Otherwise a changed locale
 * is handed to saveLanguage off the main thread, and an unchanged one just closes the screen.
 * restartWithLanguage runs LanguageExitAction on this activity.
 */
package com.cybelor.reels.activity

import com.cybelor.reels.R
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.cybelor.reels.AppPreferences
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.flow.LanguageEntity
import app.flow.LanguageExitAction
import app.flow.saveLanguage
import ui.AppTheme
import java.util.Locale

class LanguageActivity : ComponentActivity() {

    /**
     * A locale counts as the same only when both language and country equal the stored codes. For
     * example, Locale("es") has an empty country, so it matches only if the stored country code is
     * empty too.
     */
    private fun onConfirm(locale: Locale, finishToMain: Boolean) {
        val mmkv: MMKV = AppPreferences.mmkv()
        // This flag is written before any branching, so it is set on every confirm, including one
        // that keeps the current language.
        mmkv.encode("isChooseLanguage", true)
        val isSameLanguage =
            (locale.language == AppPreferences.languageCode() && locale.country == AppPreferences.countryCode())
        if (finishToMain) {
            val main = Intent(this, MainActivity::class.java).apply {
                // Both extras are passed through unchanged from the intent that opened this
                // screen, defaulting to -1 and an empty string when missing.
                putExtra("targetId", intent.getLongExtra("targetId", -1))
                putExtra("targetFrom", intent.getStringExtra("targetFrom") ?: "")
            }
            // The main screen reads the choice when it opens, so it is stored first; no screen is
            // open yet that would need a restart.
            AppPreferences.store.putString("appLanguage", locale.language)
            AppPreferences.store.putString("appCountry", locale.country)
            startActivity(main)
            // Finishing removes the picker from the back stack, so pressing back on the main
            // screen does not return here.
            finish()
        } else {
            if (!isSameLanguage) {
                // The save runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
                // this activity is destroyed first. This branch does not finish the screen itself.
                lifecycleScope.launch(Dispatchers.IO) { saveLanguage(locale) }
            } else {
                // Nothing changed, so there is nothing to save and the screen just closes.
                finish()
            }
        }
    }

    /**
     * Reloads the catalogue in the language just saved, tells the open screens to finish and
     * opens the main screen; LanguageExitAction completes without suspending.
     */
    fun restartWithLanguage() {
        LanguageExitAction(this, null).invoke(null, null)
    }

    @Composable
    fun Greeting(isFromOpen: Boolean) {
        // Each entry carries its name, title and confirm text in its own language, so the bar
        // switches language as soon as a row is tapped, before anything is saved. The list order
        // defines the indices that selection refers to.
        val languages = remember {
            listOf(
                LanguageEntity("العربية", "اللغة", "تأكيد", Locale("ar")),
                LanguageEntity("বাংলা", "ভাষা", "নিশ্চিত করুন", Locale("bn")),
                LanguageEntity("English", "Language", "Confirm", Locale.US),
                LanguageEntity("Español", "Idioma", "Confirmar", Locale("es")),
                LanguageEntity("Français", "Langue", "Confirmer", Locale("fr")),
                LanguageEntity("Bahasa Indonesia", "Bahasa", "Konfirmasi", Locale("in")),
                LanguageEntity("日本語", "言語", "確認", Locale.JAPANESE),
                LanguageEntity("한국어", "언어", "확인", Locale.KOREAN),
                LanguageEntity("Português", "Idioma", "Confirmar", Locale("pt")),
                LanguageEntity("Русский", "Язык", "Подтвердить", Locale("ru")),
                LanguageEntity("ภาษาไทย", "ภาษา", "ยืนยัน", Locale("th")),
                LanguageEntity("Tiếng Việt", "Ngôn ngữ", "Xác nhận", Locale("vi")),
                LanguageEntity("简体中文", "语言", "确认", Locale.SIMPLIFIED_CHINESE),
                LanguageEntity("繁體中文", "語言", "確認", Locale.TRADITIONAL_CHINESE),
                LanguageEntity("Deutsch", "Sprache", "Bestätigen", Locale("de")),
                LanguageEntity("हिन्दी", "भाषा", "पुष्टि करें", Locale("hi")),
                LanguageEntity("Türkçe", "Dil", "Onayla", Locale("tr")),
                LanguageEntity("Filipino", "Wika", "Kumpirmahin", Locale("fil")),
                LanguageEntity("Italiano", "Lingua", "Conferma", Locale("it")),
                LanguageEntity("Polski", "Język", "Potwierdź", Locale("pl")),
            )
        }
        // Starts at 0, the first entry, until the effect below runs. It stays there if the stored
        // language matches no entry.
        val selection = remember {
            mutableIntStateOf(0)
        }

        // Preselect the language the app currently uses
        LaunchedEffect(Unit) {
            // Both language and country must match. Stored "zh" plus "TW" gives index 13
            // (TRADITIONAL_CHINESE). Stored "en" with an empty country matches nothing, because
            // Locale.US carries country "US", so the selection stays at 0.
            val index = languages.indexOfFirst {
                it.locale.language == AppPreferences.languageCode() &&
                    it.locale.country == AppPreferences.countryCode()
            }
            if (index >= 0) {
                selection.intValue = index
            }
        }

        AppTheme(null) {
            Column(modifier = Modifier.fillMaxSize()) {
                // This is read on each recomposition, so tapping a row updates the title and
                // confirm text at once. The confirm lambda captures the locale of the current
                // composition.
                val current = languages[selection.intValue]
                // isFromOpen is used twice: it hides the back button, and it is passed as
                // finishToMain, so the opening path always ends on the main screen.
                LanguagePageTitleBar(
                    title = current.titleText,
                    confirmText = current.confirmText,
                    showBack = !isFromOpen,
                    onConfirm = { onConfirm(current.locale, isFromOpen) },
                    onBack = { finish() }
                )
                LazyColumn {
                    itemsIndexed(languages) { index, language ->
                        ItemLanguage(language.languageText, index == selection.intValue) {
                            selection.intValue = index
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ItemLanguage(
        languageText: String,
        selected: Boolean,
        onSelect: () -> Unit
    ) {
        Box(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(10.dp))
                .border(
                    1.dp,
                    Color(0xFFF3AC25).copy(alpha = if (selected) 1.0f else 0.0f),
                    RoundedCornerShape(10.dp)
                )
                .clickable { onSelect() }
        ) {
            Text(
                text = languageText,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }

    @Composable
    fun LanguagePageTitleBar(
        modifier: Modifier = Modifier,
        title: String,
        confirmText: String,
        showBack: Boolean,
        onConfirm: () -> Unit,
        onBack: () -> Unit
    ) {
        Box(modifier = modifier.fillMaxWidth()) {
            if (showBack) {
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.CenterStart)
                        .clickable { onBack() }
                ) {
                    // Back button icon
                    Image(
                        painter = painterResource(R.mipmap.ic_back),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }
            }
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 30.dp),
                color = Color.White,
                fontSize = 18.sp
            )
            // The background comes before the padding, so the gradient also fills the 6dp and 2dp
            // padding. The clickable comes after the padding, so only the inner text area reacts
            // to taps. RoundedCornerShape(100) means 100 percent corners, a full pill.
            // animateContentSize animates the width when the confirm text length changes between
            // languages.
            Text(
                text = confirmText,
                modifier = Modifier
                    .animateContentSize()
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFD49206), Color(0xFFFAB42E))),
                        RoundedCornerShape(100)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { onConfirm() },
                color = Color.Black,
                fontSize = 16.sp
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing extra reads as false, which shows the back button and takes the save-or-close
        // path in onConfirm.
        val isFromOpen = intent.getBooleanExtra("isFromOpen", false)

        setContent {
            Greeting(isFromOpen)
        }

    }

}

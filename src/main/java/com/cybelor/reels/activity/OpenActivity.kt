package com.cybelor.reels.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import ads.SplashAdManager
import ads.admob.AdCache
import ads.admob.AdListener
import ads.admob.AdState
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.flow.OpenContentAction
import app.flow.OpenIntentViewModel
import app.flow.OpenSplashCoroutine
import app.reels.ConsentDismissListener
import app.reels.ConsentManager
import com.cybelor.reels.AppConstants
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.RemoteConfigSettingsInitializer
import com.cybelor.reels.model.user.UserSubscriptions
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import deeplink.DeepLinkHolder
import events.EventParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.AppTheme

/** The launcher: the splash with its loading bar and the consent step, then the open flow. */
class OpenActivity : ComponentActivity() {

    /** The splash bar's progress, from 0 to 1. */
    var mProgress by mutableFloatStateOf(0f)
        private set

    val viewModel: OpenIntentViewModel by lazy { ViewModelProvider(this)[OpenIntentViewModel::class.java] }

    /** When the splash started; app_splash reports the time since. */
    private val startTime = System.currentTimeMillis()

    /** Set once the app-open ad shows (ads_open_show); without it the splash ends on its timeout. */
    var adsShown = false

    fun isHot() = intent.getBooleanExtra("hot", false)

    fun adScene() = if (isHot()) "ads_open_hot" else "ads_open_cold"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Every start comes through here: Remote Config's values are fetched, and kept for the
        // settings' minimum fetch interval.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsInitializer()))
        Firebase.remoteConfig.fetchAndActivate()
        setContent { OpenPageContent() }
        viewModel.handleIntent(intent, this)
        lifecycleScope.launch {
            // The bar fills in about three seconds; the open flow does not wait for it.
            while (mProgress < 1f) {
                delay(30L)
                mProgress = (mProgress + 0.01f).coerceAtMost(1f)
            }
        }
        // The splash ad, then the open flow, go on once the consent form is dismissed, or at once
        // when the consent state cannot be updated.
        ConsentManager.getInstance().consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentDismissListener(this)) },
            { startSplash() }
        )
    }

    /** After the consent step: the app-open ad, then the open flow. */
    fun startSplash() {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = OpenSplashCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the app-open ad and shows it; the open flow goes on once it is dismissed or fails. */
    fun startLoadSplashAd() {
        // VIP users see no ads.
        if (UserSubscriptions.isVip()) {
            startOpenFlow()
            return
        }
        val ad = AdCache.getAd(AppConstants.adUnitSplash)
        val scene = adScene()
        ad.requestOpenAd(this, scene, false).observe(this) { state ->
            when (state) {
                AdState.SUCCESS -> ad.showSplash(this, window.decorView as ViewGroup, object : AdListener {
                    override fun onAdShow() {
                        adsShown = true
                        SplashAdManager.isShowing = true
                    }

                    override fun onAdClose(error: String?) {
                        SplashAdManager.isShowing = false
                        startOpenFlow()
                    }

                    override fun onShowFailed(error: String) = startOpenFlow()
                }, null, null)
                AdState.FAILED -> startOpenFlow()
                else -> {}
            }
        }
    }

    /** The language picker until a language has been chosen, else the main screen. */
    fun startOpenFlow() {
        // The "notify" source is reported as is; any other value becomes "hot" or "cold". The duration is in
        // seconds: a start 2500 ms ago gives 2.5 (ReelsCallback's splash branch).
        val splashState = if (viewModel.notifySource == "notify") viewModel.notifySource else if (isHot()) "hot" else "cold"
        EventReporter.logParamEvent(
            "app_splash",
            EventParam("splash_state", splashState),
            EventParam("duration", (System.currentTimeMillis() - startTime).toFloat() / 1000.0f),
            EventParam("sdk_type", EventReporter.loggingEnabled.toString()),
            EventParam("ads_open_show", adsShown)
        )
        // When no ad was shown by now, the splash ended on timeout, and that is logged for the ad scene.
        if (!adsShown) {
            AdCache.logNoAdShow(adScene(), "splash_overtime")
        }
        // A hot start only closes the splash, back to the screen it covered.
        if (isHot()) {
            finish()
            return
        }
        val next = if (AppPreferences.mmkv().decodeBool("isChooseLanguage", false)) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, LanguageActivity::class.java).putExtra("isFromOpen", true)
        }
        // A pending deep link wins over the notification's drama once (ReelsCallback's splash branch).
        val deepLink = DeepLinkHolder.deepLink
        if (!DeepLinkHolder.handled && deepLink != null) {
            next.putExtra("targetId", deepLink.dramaId).putExtra("targetFrom", "deep_link")
            EventReporter.logParamEvent("deeplink_home", EventParam("action", deepLink.from),
                EventParam("deeplink_url", deepLink.uri), EventParam("film_id", deepLink.dramaId.toString()))
            DeepLinkHolder.handled = true
        } else {
            next.putExtra("targetId", viewModel.notifyShortPlayId).putExtra("targetFrom", viewModel.notifySource)
        }
        next.putExtra("isCold", true)
        // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task and drops anything above it, so the
        // extras arrive through onNewIntent instead of a second copy.
        next.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(next)
        finish()
    }

    @Composable
    fun OpenPageContent() {
        AppTheme(null) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                OpenContentAction(this@OpenActivity, 0).invoke(currentComposer, 0)
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

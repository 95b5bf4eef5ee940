/*
 * Shows a settings screen built with Compose: a title bar whose back action closes the activity, a
 * privacy row, an ad-consent row and a user-id row. The two last rows appear only under
 * conditions. User info arrives through a LiveData observer into Compose state, which recomposes
 * the page. The shared companion counter decides whether the user-id row shows, and the counter
 * returns to zero whenever an instance is destroyed.
 */
package com.cybelor.reels.activity

import app.flow.SettingActions
import app.flow.SettingCompanion
import app.reels.ConsentManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R
import com.cybelor.reels.data.api.UserInfoBean
import com.cybelor.reels.model.user.UserSubscriptions
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import components.TipsContent
import app.reels.ui.TitleBar
import theme.TextColor
import ui.AppTheme

class SettingActivity : ComponentActivity() {
    private var isShowLoading by mutableStateOf(false)
    /**
     * Compose state, so each assignment from the observer recomposes PageContent with the new
     * value.
     */
    private var userInfo by mutableStateOf<UserInfoBean?>(null)

    private var tipsContent by mutableStateOf<TipsContent?>(null)

    @Composable
    fun PageContent(bean: UserInfoBean?) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(
                Modifier
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                stringResource(R.string.setting_title)
            ) {
                // Finishing leads to onDestroy, which clears activeCount.
                finish()
            }
            SettingItem(stringResource(R.string.setting_privacy)) {
                // Builds a SettingActions for this activity with argument 1 and invokes it at once
                // on each tap.
                SettingActions(this@SettingActivity, 1)()
            }
            // The UMP status is read as a plain value when PageContent composes and is not
            // observed, so a later change shows only when something else causes recomposition.
            if (ConsentManager.getInstance().consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                SettingItem(stringResource(R.string.setting_ads_switch)) {
                    // The completion callback is empty, so the form's outcome and any error are
                    // ignored here.
                    UserMessagingPlatform.showPrivacyOptionsForm(this@SettingActivity) { }
                }
            }
            // The user id row only appears once the counter has reached 20
            if (activeCount >= 20) {
                UserIdText()
            }
        }
    }

    @Composable
    fun UserIdText() {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 17.dp
                )
        ) {
            Text(
                "UserId:",
                color = TextColor,
                fontSize = 16.sp
            )
            SelectionContainer {
            }
        }
    }

    @Composable
    fun SettingItem(
        title: String,
        onClick: () -> Unit
    ) {
        // clickable comes before padding, so the padded area is part of the touch target and
        // ripple.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = 24.dp, vertical = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the arrow leaves, which keeps the arrow at
            // the row's end.
            Text(
                title,
                Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = TextColor,
                fontSize = 16.sp
            )
            // A null content description marks the arrow as decorative for accessibility services.
            Image(painterResource(R.mipmap.ic_arrow_right), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(null) {
                PageContent(userInfo)
            }
        }
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        UserSubscriptions.subProductLiveData.observe(this) {
            // Publishes the loaded user info, as BackgroundCallback's case 12 does. Capturing this
            // also gives each screen its own observer: LiveData refuses one observer on two screens.
            userInfo = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs when a configuration change recreates the activity, so the counter
        // restarts from zero then as well.
        activeCount = 0
    }

    companion object : SettingCompanion() {

        @JvmField
        var activeCount = 0
    }
}

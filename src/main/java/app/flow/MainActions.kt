/*
 * A zero-argument action tied to a MainActivity, whose case number picks what invoke does. Case 0
 * runs startup work: it clears the notification permission flag. It then either launches
 * ShowAfterDelay on the main dispatcher, when handleDeepLink accepts the launch intent, or sets
 * eventData to true. Last, it restores the stored subscription state when none is loaded. Cases 1
 * and 2 and every other value switch the view pager to pages 0, 1 and 2 without animation.
 */
package app.flow

import app.callbacks.ProviderFactory
import androidx.lifecycle.lifecycleScope
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.SettingActivity
import com.cybelor.reels.model.user.ProviderCallback
import com.cybelor.reels.model.user.SubscribeIfNotVipHandler
import com.cybelor.reels.model.user.UserSubscriptions
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActions(val activity: MainActivity, private val caseIndex: Int) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                MainActivity.onNotifyPerm = false
                if (activity.handleDeepLink(activity.intent)) {
                    activity.lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, ShowAfterDelay(activity))
                } else {
                    activity.eventData.value = true
                }
                // Two separate factories are built, one for the handler and one for the callback,
                // so the two do not share an instance.
                val factory = ProviderFactory(7)
                val factoryB = ProviderFactory(7)
                // Only restore the subscription state when none is loaded yet
                if (UserSubscriptions.subProductLiveData.value == null) {
                    // The stored VIP flag and product come from the keyed store and go into the
                    // handler together with the first factory.
                    val state = AppPreferences.store.getBoolean("mLocaleVipState")
                    val product = AppPreferences.store.getString("mGpUserSubProduct")
                    UserSubscriptions.reportDeviceInfo(SubscribeIfNotVipHandler(factory, state, product), ProviderCallback(factoryB))
                }
            }
            1 -> {
                activity.binding.viewPager.setCurrentItem(0, false)
            }
            2 -> {
                activity.binding.viewPager.setCurrentItem(1, false)
            }
            else -> {
                // The else branch covers every value other than 0 to 2, negatives included, and
                // each such call adds one to this shared counter.
                SettingActivity.activeCount = SettingActivity.activeCount + 1
                activity.binding.viewPager.setCurrentItem(2, false)
            }
        }
    }
}

/*
 * Waits one second, then runs OpenActivityMainTask on the main dispatcher, but only when the user
 * is not VIP and no "mLocaleVipState" preference is stored; otherwise nothing else happens.
 */
package app.flow

import com.cybelor.reels.AppPreferences
import com.cybelor.reels.activity.OpenActivity
import com.cybelor.reels.model.user.UserSubscriptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class OpenActivityVipCheck(private val activity: OpenActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        if (!UserSubscriptions.isVip() && !AppPreferences.getInstance().contains("mLocaleVipState")) {
            withContext(Dispatchers.Main, OpenActivityMainTask(activity, null))
        }
    }
}

package permission

import app.flow.MainActions
import com.cybelor.reels.EventReporter

/** The system notification prompt's answer: either way the startup step goes on, and the answer is logged. */
class NotifyPermissionCallback(private val onDone: MainActions) : PermissionCallback {
    override fun onGranted(list: ArrayList<*>, allGranted: Boolean) {
        onDone.invoke()
        EventReporter.logParamEvent("phone_notify_click", Pair("phone_notify_state", "allowed"))
    }

    override fun onDenied(list: ArrayList<*>) {
        onDone.invoke()
        EventReporter.logParamEvent("phone_notify_click", Pair("phone_notify_state", "decline"))
    }
}

// Stand-in for the permission library's request builder (shrunk name). There is no system dialog
// here: the request answers with the permissions' current state (tests grant them beforehand).
package core

import android.app.Activity
import permission.PermissionCallback
import permission.hasPermissions

class PermissionRequest(private val activity: Activity) {
    @JvmField
    val permissions = ArrayList<String>()

    fun request(callback: PermissionCallback) {
        if (hasPermissions(activity, permissions)) callback.onGranted(permissions, true) else callback.onDenied(permissions)
    }
}

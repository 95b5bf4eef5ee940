// Stand-in for the permission library's request builder (shrunk name): asks Android for the listed
// permissions through the activity's result registry and passes its answer on; permissions already
// granted are answered at once.
package core

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import permission.PermissionCallback
import permission.hasPermissions

class PermissionRequest(private val activity: ComponentActivity) {
    @JvmField
    val permissions = ArrayList<String>()

    fun request(callback: PermissionCallback) {
        if (hasPermissions(activity, permissions)) return callback.onGranted(permissions, true)
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("permission.request", ActivityResultContracts.RequestMultiplePermissions()) { answer ->
            launcher.unregister()
            // A dismissed request answers with no permissions: that is a denial.
            if (permissions.all { answer[it] == true }) callback.onGranted(permissions, true) else callback.onDenied(permissions)
        }
        launcher.launch(permissions.toTypedArray())
    }
}

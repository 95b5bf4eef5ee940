// Stand-in for the permission library's checks (shrunk names): whether every listed permission is
// granted.
package permission

import android.content.Context
import android.content.pm.PackageManager

fun permissionsOf(vararg permissions: String): List<String> = permissions.toList()

fun hasPermissions(context: Context, permissions: List<String>): Boolean =
    permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

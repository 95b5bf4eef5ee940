// Stand-in for the permission library's request callback (shrunk name): the granted and denied answers.
package permission

interface PermissionCallback {
    fun onGranted(list: ArrayList<*>, allGranted: Boolean)

    fun onDenied(list: ArrayList<*>)
}

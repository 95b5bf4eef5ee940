// Stand-in for the shrunk Compose text-gesture target that StopCallback ends: stopped or dismissed.
package app.ui.text

interface StopTarget {
    fun onStop()

    fun onDismiss()
}

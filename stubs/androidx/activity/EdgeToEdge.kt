// Stand-in for androidx.activity's enableEdgeToEdge: the window's content is laid out behind the
// system bars.
package androidx.activity

fun ComponentActivity.enableEdgeToEdge() {
    window.setDecorFitsSystemWindows(false)
}

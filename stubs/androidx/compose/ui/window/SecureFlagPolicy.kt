// Stand-in for Android Compose's SecureFlagPolicy and the Android form of DialogProperties: a
// desktop scene has no secure-window flag or system-window decor, so the dialog keeps the rest.
package androidx.compose.ui.window

enum class SecureFlagPolicy { Inherit }

fun DialogProperties(
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    securePolicy: SecureFlagPolicy,
    usePlatformDefaultWidth: Boolean,
    decorFitsSystemWindows: Boolean,
): DialogProperties = DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth)

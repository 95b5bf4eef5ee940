package app.reels.ui

/** A dialog a screen shows: its style, texts, whether a tap outside closes it, and its two buttons. */
data class AlertDialogConfig(
    val themeRes: Int,
    val title: String,
    val message: String,
    val cancelable: Boolean,
    val onCancel: () -> Any?,
    val onConfirm: () -> Any?
)

package app.reels.ui

/**
 * A dialog a screen shows over its content: [style] is the dialog's theme, [onDismiss] runs for
 * the cancel button, [onConfirm] for the confirm button.
 */
data class AlertDialogConfig(
    val style: Int,
    val title: String,
    val message: String,
    val cancelable: Boolean,
    val onDismiss: () -> Any?,
    val onConfirm: () -> Any?,
)

package app.reels.ui

/**
 * The card a screen shows over its content (ShortPlayComposables' ItemCard): [icon] above
 * [message], the [buttonText] button runs [onClick], and with [showClose] the corner's close icon
 * runs [onClose].
 */
data class AlertDialogConfig(
    val icon: Int,
    val message: String,
    val buttonText: String,
    val showClose: Boolean,
    val onClose: () -> Any?,
    val onClick: () -> Unit,
)

/** ShortPlayComposables' name for the card. */
typealias DialogData = AlertDialogConfig

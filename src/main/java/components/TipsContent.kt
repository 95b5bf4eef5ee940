package components

/** The card a screen shows over its content (LoadingLayout.LoadingBox's card): a dialog. */
typealias TipsContent = app.reels.ui.AlertDialogConfig

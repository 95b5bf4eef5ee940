package components

/** What the Find page shows over its content: a dialog. */
typealias FindUiState = app.reels.ui.AlertDialogConfig

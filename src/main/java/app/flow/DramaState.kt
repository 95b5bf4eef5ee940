package app.flow

/** The player page's UI state holder. */
class DramaState

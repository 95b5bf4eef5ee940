package app.flow

/** The player page's UI state holder; the page's compose content is not in the build yet. */
class DramaState

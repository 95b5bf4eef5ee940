package app.episode

/** An episode player's state, as its fragment shows it. */
enum class PlayState {
    INIT,
    LOADING,
    PLAYING,
    PAUSE,
    ERROR,
}

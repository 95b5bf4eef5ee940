/*
 * Receives the playback events that the detail page listener forwards from the short-play SDK,
 * with the drama data and episode index where the SDK gives them. Implementations also decide
 * whether an episode is blocked and run the ad flow, calling the given SuccessCallback to unlock
 * it.
 */
package app.reels;

/**
 * Bridges player events
 */
public abstract interface ShortPlayPlaybackListener {

    public abstract void onVideoCompleted(@org.jetbrains.annotations.Nullable()
    app.reels.ReelDrama dramaData, int episodeIndex);

    public abstract void onShowDetail(@org.jetbrains.annotations.Nullable()
    app.reels.ReelDrama dramaData);

    public abstract void onPlaying(@org.jetbrains.annotations.Nullable()
    app.reels.ReelDrama dramaData, int episodeIndex);

    public abstract boolean isBlocked(int episodeIndex);

    /**
     * progressMs is in milliseconds; the detail listener converts from seconds before calling.
     */
    public abstract void updateProgress(int episodeIndex, @org.jetbrains.annotations.Nullable()
    java.lang.Long progressMs);

    public abstract void onError(@org.jetbrains.annotations.NotNull()
    java.lang.String message);

    public abstract void onPause();

    public abstract void showAd(@org.jetbrains.annotations.Nullable()
    app.reels.ReelDrama dramaData, int episodeIndex, @org.jetbrains.annotations.NotNull()
    app.reels.SuccessCallback callback);

    public abstract void onPlayed(@org.jetbrains.annotations.Nullable()
    app.reels.ReelDrama dramaData, int episodeIndex);

    public abstract void onItemSelected(int episodeIndex);
}

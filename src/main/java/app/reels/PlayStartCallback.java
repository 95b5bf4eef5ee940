/*
 * Restarts playback in the VideoPlayerFragment reached through a PlayerRef when a success is
 * signalled. A null holder leaves onSuccess without effect.
 */
package app.reels;

import app.bridge.PlayerRef;
import app.episode.VideoPlayerFragment;
import com.ss.ttvideoengine.TTVideoEngine;

public final class PlayStartCallback implements app.reels.SuccessCallback {
    public final app.bridge.PlayerRef holder;

    public PlayStartCallback(@org.jetbrains.annotations.Nullable()
    app.bridge.PlayerRef holder) {
        super();
        this.holder = holder;
    }

    @java.lang.Override()
    public void onSuccess() {
        PlayerRef holder = this.holder;
        if (holder != null) {
            // Clear the paused flag, refresh the player and restart the engine
            VideoPlayerFragment player = (VideoPlayerFragment) holder.target;
            player.userPaused = false;
            player.pendingResume = false;
            player.syncEpisode();
            TTVideoEngine engine = player.player;
            // When the engine does not exist yet, only the flags and the episode are updated.
            if (engine != null) {
                engine.play();
            }
        }
    }
}

/*
 * Runnable that applies a mute flag to a ListCallback's player. Mode 0 stores the flag on the
 * callback and sets the MediaPlayer's volume. Any other mode only sets the muted field of the
 * MediaPlayerWrapper.
 */
package reels.player;

import android.media.MediaPlayer;

public final class PlayerVolumeTask implements Runnable {
    public final boolean muted;
    public final ListCallback player;
    public final int mode;

    public PlayerVolumeTask(ListCallback listCallback, boolean z, int i) {
        this.mode = i;
        this.player = listCallback;
        this.muted = z;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                setVolumeBasedAudioFocus(this.player, this.muted);
                return;
            default:
                setPlayerMuted(this.player, this.muted);
                return;
        }
    }

    private static void setVolumeBasedAudioFocus(ListCallback mainPlayer, boolean z) {
        // A released callback, or one without a player, is skipped. The player must be a
        // MediaPlayerWrapper, since the cast below requires it.
        if (!mainPlayer.isReleased() && ListCallback.getPlayer(mainPlayer) != null) {
            try {
                ListCallback.setMuted(mainPlayer, z);
                MediaPlayer mediaPlayer = ((MediaPlayerWrapper) ListCallback.getPlayer(mainPlayer)).mediaPlayer;
                if (mediaPlayer != null) {
                    if (z) {
                        // Muting sets the volume to 0 on both channels, and unmuting restores it
                        // to 1.
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    } else {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }

    private static void setPlayerMuted(ListCallback player, boolean z) {
        // Unlike mode 0, there is no release check and no volume change here; only the flag is
        // stored.
        if (ListCallback.getPlayer(player) != null) {
            ((MediaPlayerWrapper) ListCallback.getPlayer(player)).muted = z;
        }
    }
}

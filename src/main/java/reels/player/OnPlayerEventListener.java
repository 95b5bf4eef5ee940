/*
 * Event callback taking the PlayerHandle and four int values for each event.
 */
package reels.player;

public interface OnPlayerEventListener {
    public void onPlayerEvent(PlayerHandle playerState, int i, int i2, int i3, int i4);
}

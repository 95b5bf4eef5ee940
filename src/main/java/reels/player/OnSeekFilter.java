/*
 * Seek callback taking the PlayerHandle and two ints and answering with a boolean.
 */
package reels.player;

public interface OnSeekFilter {
    public boolean onSeekRequest(PlayerHandle playerState, int i, int i2);
}

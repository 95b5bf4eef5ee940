/*
 * Info callback taking the PlayerHandle and two ints and returning a boolean.
 */
package reels.player;

public interface OnInfoFilter {
    public boolean onInfo(PlayerHandle playerState, int i, int i2);
}

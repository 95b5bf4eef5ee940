/*
 * Callback that receives the PlayerHandle once preparation is reported.
 */
package reels.player;

public interface OnPreparedListener {
    public void onPrepared(PlayerHandle playerState);
}

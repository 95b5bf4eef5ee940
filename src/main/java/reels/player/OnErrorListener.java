/*
 * Callback that receives the PlayerHandle and one int code on an error.
 */
package reels.player;

public interface OnErrorListener {
    public void onError(PlayerHandle playerState, int i);
}

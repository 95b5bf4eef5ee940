/*
 * Callback that receives the PlayerHandle when completion is reported.
 */
package reels.player;

public interface OnCompletionListener {
    public void onCompletion(PlayerHandle playerState);
}

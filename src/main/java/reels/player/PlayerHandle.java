/*
 * Interface with no members, used as the player type in the listener callbacks.
 */
package reels.player;

public interface PlayerHandle {
}

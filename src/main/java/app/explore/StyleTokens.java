/*
 * Holds the pause and play composable blocks, each built once with a fixed key around a shared
 * block.
 */
package app.explore;

public abstract class StyleTokens {
    public static final composables.ComposableBlock PAUSE_TOKEN = new composables.ComposableBlock(1098152572, SharedBlocks.pauseBlock, false);
    public static final composables.ComposableBlock PLAY_TOKEN = new composables.ComposableBlock(871659442, SharedBlocks.playBlock, false);
}

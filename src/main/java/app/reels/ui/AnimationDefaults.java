/*
 * Holds a single shared ComposableBlock, built once from a fixed key,
 * ComposeEffectLambda.SECONDARY and false.
 */
package app.reels.ui;

import composables.ComposableBlock;

public abstract class AnimationDefaults {
    public static final ComposableBlock DEFAULT_SPEC =
            new ComposableBlock(1146772629,
                    ComposeEffectLambda.SECONDARY,
                    false);
}

/*
 * Exposes one shared composable block, built during class initialization around
 * ComposeEffectLambda.TERTIARY with a fixed integer key.
 */
package app.reels.ui;

import ad.render.functions.ComposableBlock;

public abstract class ComposeLambdaHolderC
{
    public static final ComposableBlock contentLambda;
    
    static {
        new ComposableBlock(-852591101, ItemContentLambda.footerItem, false);
        new ComposableBlock(2021695007, ItemContentLambda.dividerItem, false);
        contentLambda = new ComposableBlock(407801165, ComposeEffectLambda.TERTIARY, false);
    }
}

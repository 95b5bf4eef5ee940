/*
 * Creates two shared composable blocks at class initialization. One wraps
 * ComposeEffectLambda.PRIMARY and one wraps ItemContentLambda.detailItem, each with its own
 * integer key.
 */
package app.reels.ui;

import ad.render.functions.ComposableBlock;

public abstract class ComposeLambdaHolderB
{
    public static final ComposableBlock contentLambda;
    public static final ComposableBlock itemLambda;
    
    static {
        contentLambda = new ComposableBlock(-730939869, ComposeEffectLambda.PRIMARY, false);
        itemLambda = new ComposableBlock(-1974020078, ItemContentLambda.detailItem, false);
    }
}

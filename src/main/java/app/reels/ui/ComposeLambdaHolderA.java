/*
 * Holds four composable blocks created once during class initialization. Each one wraps a shared
 * item lambda from ItemContentLambda under a fixed integer key, with the flag false.
 */
package app.reels.ui;

import ad.render.functions.ComposableBlock;

public abstract class ComposeLambdaHolderA
{
    public static final ComposableBlock contentLambda;
    public static final ComposableBlock itemLambda;
    public static final ComposableBlock headerLambda;
    public static final ComposableBlock footerLambda;
    
    static {
        // The fields are final and assigned only here, so every reader shares the same four
        // instances.
        contentLambda = new ComposableBlock(364276385, ItemContentLambda.titleItem, false);
        itemLambda = new ComposableBlock(-1547456548, ItemContentLambda.subtitleItem, false);
        headerLambda = new ComposableBlock(-1949560527, ItemContentLambda.iconItem, false);
        footerLambda = new ComposableBlock(-1178846100, ItemContentLambda.spacerItem, false);
    }
}

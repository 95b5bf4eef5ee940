/*
 * Provides three shared composable lambdas, LAMBDA_0 to LAMBDA_2, told apart by caseIndex. The
 * first two emit nothing; they only skip their group when the change flags and the composer allow
 * it. The third builds a modifier from the background colour and default shape, then passes it,
 * together with a value obtained from the composer and the text colour at half alpha, into a
 * Material3 call. When skipping is allowed, the third calls skipToGroupEnd instead.
 */
package app.reels.ui;

import core.Unit;
import functions.TwoArgFunction;
import graphics.Colors;
import graphics.Shapes;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.UiModifier;
import ui.UiModifierCompanion;

public final class ComposableSingletons implements TwoArgFunction {
    /**
     * Built once at class load; each instance has no state except its case number.
     */
    public static final ComposableSingletons LAMBDA_0 = new ComposableSingletons(0);
    public static final ComposableSingletons LAMBDA_1 = new ComposableSingletons(1);
    public static final ComposableSingletons LAMBDA_2 = new ComposableSingletons(2);
    public final int caseIndex;

    public ComposableSingletons(int n) {
        this.caseIndex = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0: {
                // Worked example for the test below: 6 & 3 = 2 takes the skip check, while 7 & 3 =
                // 3 does not and simply returns.
                Composer comp = (Composer) p0;
                // Skip the group when nothing changed and skipping is allowed
                if ((((Number) p1).intValue() & 0x3) == 2) {
                    ComposerImpl impl = (ComposerImpl) comp;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer comp = (Composer) p0;
                if ((((Number) p1).intValue() & 0x3) == 2) {
                    ComposerImpl impl = (ComposerImpl) comp;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any caseIndex other than 0 or 1, including the 2 of LAMBDA_2, leaves the switch and
            // reaches the drawing code below.
            default:
                break;
        }
        Composer comp = (Composer) p0;
        ComposerImpl impl;
        // Skipping needs both the low bits equal to 2 and the composer reporting that it may skip;
        // otherwise the content is emitted again.
        if ((((Number) p1).intValue() & 0x3) == 2 && (impl = (ComposerImpl) comp).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The background modifier is rebuilt on every call that is not skipped.
            UiModifier background = androidx.compose.foundation.aaaeaoeo_2.aooaooee(UiModifierCompanion.INSTANCE, Colors.BACKGROUND, Shapes.DEFAULT_SHAPE);
            androidx.compose.material3.eeoeaaa_2.aaaeaoeo(com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(comp, 2131952277), background, Colors.withAlpha(Colors.TEXT, 0.5f), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 432, 0, 131064);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Re-runs ShortPlayComposablesKt.LinearProgress with a stored modifier and progress value when
 * given a Composer and an Integer. The stored change word gets bit 0 set, so a stored 0 reaches
 * updateChangedFlags as 1.
 */
package app.reels.ui;

import core.Unit;
import functions.TwoArgFunction;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.UiModifier;

public final class LinearProgressLambda implements TwoArgFunction {
    public final UiModifier modifier;
    /**
     * Passed through as given; no range clamping happens here.
     */
    public final float progress;
    public final int changedBits;

    public LinearProgressLambda(UiModifier modifier, float n, int n2) {
        this.modifier = modifier;
        this.progress = n;
        this.changedBits = n2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer) p0;
        ((Integer) p1).getClass();
        int bits = ChangedFlags.updateChangedFlags(this.changedBits | 1);
        ShortPlayComposablesKt.LinearProgress(this.modifier, this.progress, comp, bits);
        return Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of a ContinueWatchingItem call so the composer can re-run it. invoke casts
 * the first argument to Composer, sets bit 0 of the stored change word, and forwards visible,
 * label and content to AppUtils.ContinueWatchingItem.
 */
package app.reels.ui;

import app.util2.AppUtils;
import core.EventParam;
import core.Unit;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import runtime.ChangedFlags;
import runtime.Composer;

public final class ConditionalContentLambda implements TwoArgFunction {
    public final boolean visible;
    public final EventParam label;
    public final OneArgFunction content;
    public final int changedBits;

    public ConditionalContentLambda(boolean visible, EventParam eventParam, OneArgFunction function1, int n) {
        this.visible = visible;
        this.label = eventParam;
        this.content = function1;
        this.changedBits = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is set before updateChangedFlags; for example, a stored 8 is passed as 9.
        int bits = ChangedFlags.updateChangedFlags(this.changedBits | 1);
        AppUtils.ContinueWatchingItem(this.visible, this.label, this.content, comp, bits);
        return Unit.INSTANCE;
    }
}

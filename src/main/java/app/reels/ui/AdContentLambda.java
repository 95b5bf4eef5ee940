/*
 * Adapts stored arguments to a two-argument composable callback that redraws either a short-play
 * header or a short-play card. Each constructor fixes the branch through caseIndex. invoke casts
 * the first argument to the Composer, sets bit 0 of one stored flag word before passing it through
 * ChangedFlags.updateChangedFlags, and forwards the stored modifier, state and content. Both
 * constructors take the same types in a different order, so the argument order alone selects the
 * branch.
 */
package app.reels.ui;

import app.reels.ReelDrama;
import core.Unit;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.UiModifier;

public final class AdContentLambda implements TwoArgFunction {
    public final int caseIndex;
    public final UiModifier modifier;
    public final ReelDrama state;
    public final int changedBits;
    public final OneArgFunction content;
    public final int flags;

    /**
     * An int before the content function selects the card branch (caseIndex 1).
     */
    public AdContentLambda(UiModifier modifier, ReelDrama state, int changedBits, OneArgFunction content, int flags) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.state = state;
        this.changedBits = changedBits;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Content before the int selects the header branch (caseIndex 0).
     */
    public AdContentLambda(UiModifier modifier, ReelDrama state, OneArgFunction content, int changedBits, int flags) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int type = this.caseIndex;
        switch (type) {
            case 0: {
                // The second argument must be a non-null Integer, or the cast or getClass call
                // below throws; its value is never read.
                Composer comp = (Composer) p0;
                ((Integer) p1).getClass();
                // The header branch sets bit 0 of changedBits (for example, 4 becomes 5) and
                // passes flags unchanged.
                int bits = ChangedFlags.updateChangedFlags(this.changedBits | 1);
                OneArgFunction content = this.content;
                ShortPlayComposablesKt.ShortPlayHeader(bits, this.flags, content, this.modifier, comp, this.state);
                return Unit.INSTANCE;
            }
            default: {
                Composer comp = (Composer) p0;
                ((Integer) p1).getClass();
                // The card branch swaps the roles: flags gets bit 0 set and changedBits is passed
                // through as is.
                int bits = ChangedFlags.updateChangedFlags(this.flags | 1);
                OneArgFunction content = this.content;
                ShortPlayComposablesKt.ShortPlayCard(this.changedBits, bits, content, this.modifier, comp, this.state);
                return Unit.INSTANCE;
            }
        }
    }
}

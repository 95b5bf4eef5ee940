/*
 * Captures every argument of PlayerComposables.DigitBadge so the badge can be recomposed later by
 * calling invoke with a composer. Those arguments are a number, four booleans, a callback and the
 * flag word. invoke passes the stored values back in the same order, adds the lowest bit to the
 * flag word and returns NoResult.INSTANCE.
 */
package app.reels.ui;

import app.core.NoResult;
import app.functions.ComposeCallback;
import app.functions.ContextHolder;
import app.player.ui.PlayerComposables;
import app.runtime.ComposeStates;
import app.runtime.ComposerHandle;

public final class FlagsActionLambda implements ContextHolder
{
    public final int digit;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ComposeCallback callback;
    public final int changedFlags;
    public FlagsActionLambda(final int digit, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag, final boolean fourthFlag, final ComposeCallback callback, final int changedFlags) {
        this.digit = digit;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposerHandle composer = (ComposerHandle)o;
        ((Integer)o2).intValue();
        // The four booleans are matched purely by position. Because they share one type, swapping
        // constructor arguments would silently change which flag DigitBadge receives.
        PlayerComposables.DigitBadge(this.digit, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.callback, composer, ComposeStates.adjustFlags(this.changedFlags | 0x1));
        return NoResult.INSTANCE;
    }
}

/*
 * Defers a single call of target with the stored ReelDrama until it is invoked, then returns Unit.
 */
package app.reels.ui;

import app.reels.ReelDrama;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a drama to a callback when invoked. */
public final class DelayedInvoke implements Function0 {
    public final int caseIndex;
    public final Function1 target;
    public final ReelDrama argument;

    public DelayedInvoke(Function1 function1, ReelDrama reelDrama, int i) {
        this.caseIndex = i;
        this.target = function1;
        this.argument = reelDrama;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches make the same call, so any caseIndex value gives the same result.
        switch (this.caseIndex) {
            case 0:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}

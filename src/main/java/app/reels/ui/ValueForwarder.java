/*
 * Calls consumer with the first element of the stored Pair each time it is invoked, then returns
 * Unit.
 */
package app.reels.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Invokes a callback with the first value of a pair. */
public final class ValueForwarder implements Function0 {
    public final int caseIndex;
    public final Function1 consumer;
    public final Pair holder;

    public ValueForwarder(Function1 consumer, Pair holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.consumer = consumer;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The pair is read when invoked, not when constructed. Both branches do the same
                // thing, so caseIndex has no effect.
                Object value = this.holder.getFirst();
                this.consumer.invoke(value);
                return Unit.INSTANCE;
            default:
                Object value2 = this.holder.getFirst();
                this.consumer.invoke(value2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * A FlowCollector whose emit never returns normally: every call rethrows the stored cause,
 * whatever value is offered.
 */
package flow.sharing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingCollector implements FlowCollector {
    public final Throwable cause;

    public ThrowingCollector(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        try {
            // If cause is null, throw raises a NullPointerException, which is rethrown the same
            // way.
            throw cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

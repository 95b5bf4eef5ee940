/*
 * Reruns ShortPlayComposablesKt.FeedbackRow for Compose with the stored changed flags, setting
 * their lowest bit to force recomposition.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for the feedback row. */
public final class ProgressCallback implements Function2 {
    public final int flags;

    public ProgressCallback(int i) {
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed and its value is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ShortPlayComposablesKt.FeedbackRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}

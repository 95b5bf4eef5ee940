/*
 * Stores the arguments of one ClickableLabel call. When Compose reruns the scope, it passes them
 * back to ShortPlayComposablesKt.ClickableLabel together with the Composer.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for a clickable label. */
public final class ParamAction implements Function2 {
    public final Modifier owner;
    public final String name;
    public final long timestamp;
    public final float ratio;
    public final Function0 callback;
    /**
     * Holds the changed flags of the original call; invoke sets its lowest bit to force the rerun.
     */
    public final int code;
    public final int flags;

    public ParamAction(Modifier modifier, String str, long j, float f, Function0 function0, int i, int i2) {
        this.owner = modifier;
        this.name = str;
        this.timestamp = j;
        this.ratio = f;
        this.callback = function0;
        this.code = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.code | 1);
        Function0 function0 = this.callback;
        // flags is passed unchanged as ClickableLabel's final int, after the changed flags.
        int i = this.flags;
        ShortPlayComposablesKt.ClickableLabel(this.owner, this.name, this.timestamp, this.ratio, function0, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}

/*
 * Replays either PlayerComposables.RewardDialog (caseIndex 0) or
 * ShortPlayComposablesKt.ShortPlayPanel (caseIndex 1) for Compose. Each constructor fixes
 * caseIndex and fills the shared fields in its own way, and invoke casts them back. flags and
 * extra swap roles between the two cases.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.player.ui.PlayerComposables;
import app.reels.ReelDrama;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recompose lambda for the reward dialog or the short play panel. */
public final class ToggleAction implements Function2 {
    public final int caseIndex;
    public final Object owner;
    public final boolean enabled;
    public final Object callback;
    public final Function secondary;
    /**
     * In case 0 this is RewardDialog's third, plain int argument; in case 1 it holds the changed
     * flags.
     */
    public final int flags;
    /**
     * In case 0 this holds the changed flags; in case 1 it is passed as ShortPlayPanel's last int.
     */
    public final int extra;

    public ToggleAction(boolean z, ReelDrama reelDrama, int i, Function0 function0, Function0 function02, int i2) {
        this.caseIndex = 0;
        this.enabled = z;
        this.owner = reelDrama;
        this.flags = i;
        this.callback = function0;
        this.secondary = function02;
        this.extra = i2;
    }

    public ToggleAction(Modifier modifier, boolean z, AlertDialogConfig alertDialogConfig, Function3 content, int i, int i2) {
        this.caseIndex = 1;
        this.owner = modifier;
        this.enabled = z;
        this.callback = alertDialogConfig;
        this.secondary = content;
        this.flags = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // Setting bit 0 forces RewardDialog to recompose on this rerun.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extra | 1);
                PlayerComposables.RewardDialog(this.enabled, (ReelDrama) this.owner, this.flags, (Function0) this.callback, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function3 content = (Function3) this.secondary;
                int i2 = this.extra;
                ShortPlayComposablesKt.ShortPlayPanel((Modifier) this.owner, this.enabled, (AlertDialogConfig) this.callback, content, composer, changedFlags2, i2);
                return Unit.INSTANCE;
        }
    }
}

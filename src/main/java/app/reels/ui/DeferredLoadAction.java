/*
 * Packs the arguments of one of three composable calls so the Compose runtime can rerun it. Each
 * constructor fixes caseIndex and stores its values in the shared fields, and invoke switches on
 * caseIndex to cast them back and call EpisodeList, UnlockPrompt or TitleBar. What owner, payload,
 * next, index and flags mean differs per case, so a constructor and its branch in invoke must be
 * changed together.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.player.ui.PlayerComposables;
import app.reels.ReelDrama;
import app.reels.drama.DramaComposables;
import java.util.ArrayList;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for one of three composables, chosen by caseIndex. */
public final class DeferredLoadAction implements Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2. Any value other than 0 or 1 takes the TitleBar
     * branch.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object payload;
    public final Function next;
    public final int index;
    public final int flags;

    public DeferredLoadAction(Modifier modifier, ArrayList arrayList, int i, Function1 callback, int i2) {
        this.caseIndex = 0;
        this.owner = modifier;
        this.payload = arrayList;
        this.index = i;
        this.next = callback;
        this.flags = i2;
    }

    public DeferredLoadAction(ReelDrama reelDrama, int i, Function1 callback, Function0 action, int i2) {
        this.caseIndex = 1;
        this.owner = reelDrama;
        this.index = i;
        this.next = callback;
        // In this case payload holds a Function0 rather than data; it becomes UnlockPrompt's
        // fourth argument.
        this.payload = action;
        this.flags = i2;
    }

    public DeferredLoadAction(Modifier modifier, String episodeLabel, Function0 totalEpisodes, int i, int i2) {
        this.caseIndex = 2;
        this.owner = modifier;
        this.payload = episodeLabel;
        this.next = totalEpisodes;
        this.index = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                // Bit 0 forces the rerun; a null Integer has already thrown on the dereference
                // above.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList arrayList = (ArrayList) this.payload;
                int i2 = this.index;
                Function1 callback = (Function1) this.next;
                PlayerComposables.EpisodeList((Modifier) this.owner, arrayList, i2, callback, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DramaComposables.UnlockPrompt((ReelDrama) this.owner, this.index, (Function1) this.next, (Function0) this.payload, composer, changedFlags2);
                return Unit.INSTANCE;
            default:
                num.getClass();
                // In this branch index carries the changed flags, and flags is passed unchanged as
                // TitleBar's last int. This is the reverse of the other two cases.
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                Function0 action = (Function0) this.next;
                int i4 = this.flags;
                ShortPlayComposablesKt.TitleBar((Modifier) this.owner, (String) this.payload, action, composer, changedFlags3, i4);
                return Unit.INSTANCE;
        }
    }
}

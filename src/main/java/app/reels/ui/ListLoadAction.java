/*
 * Replays one of two composable calls on recomposition. caseIndex 0, set by the String
 * constructor, calls PlayerComposables.RecommendRow; caseIndex 1, set by the FindPageFragment
 * constructor, calls renderBgCovers on that fragment. The shared Object fields target, owner and
 * items hold different types per case and are cast back in invoke.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.MutableLiveData;
import app.explore.FindPageFragment;
import app.player.ui.PlayerComposables;
import app.reels.tabs.TabList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for the recommend row or the find page covers. */
public final class ListLoadAction implements Function2 {
    /**
     * Any value but 0 takes the default branch, which expects a FindPageFragment in target and a
     * List in items.
     */
    public final int caseIndex;
    public final Object target;
    public final Object owner;
    public final Object items;
    public final Function1 callback;
    public final int flags;

    public ListLoadAction(String str, TabList tabList, Function1 function1, Function0 function0, int i) {
        this.caseIndex = 0;
        this.target = str;
        this.owner = tabList;
        this.callback = function1;
        // In this case items holds a Function0, not a list; it becomes RecommendRow's fourth
        // argument.
        this.items = function0;
        this.flags = i;
    }

    public ListLoadAction(FindPageFragment findPageFragment, Modifier modifier, List list, Function1 callback, int flags) {
        this.caseIndex = 1;
        this.target = findPageFragment;
        this.owner = modifier;
        this.items = list;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.owner;
        Object obj4 = this.items;
        Object obj5 = this.target;
        int i = this.flags;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before updateChangedFlags so the rerun is forced rather than
                // skipped.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                PlayerComposables.RecommendRow((String) obj5, (TabList) obj3, this.callback, (Function0) obj4, composer, changedFlags);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MutableLiveData readyFlag = FindPageFragment.readyFlag;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                List list = (List) obj4;
                Function1 function1 = this.callback;
                FindPageFragment findPageFragment = (FindPageFragment) obj5;
                findPageFragment.renderBgCovers((Modifier) obj3, list, function1, composer2, changedFlags2);
                return unit;
        }
    }
}

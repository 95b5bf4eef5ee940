/*
 * A composer callback that forwards its four captured arguments to one of two list composables,
 * chosen by index, together with the composer and a recomputed change mask.
 */
package app.reels.ui;

import core.Unit;
import functions.ComposeCallback;
import functions.ContextHolder;
import modifier.ComposeModifier;
import runtime.ComposeStates;
import runtime.Composer;
import tabs.TabList;
import app.util2.AppUtils;

public final class DispatchInvoker implements ContextHolder {
    public final int index;

    public final ComposeModifier scope;
    public final boolean animated;
    public final TabList source;
    public final ComposeCallback next;
    public final int count;

    public DispatchInvoker(ComposeModifier scope, boolean animated, TabList source, ComposeCallback next, int count, int index) {
        this.index = index;
        this.scope = scope;
        this.animated = animated;
        this.source = source;
        this.next = next;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        // The next line's cast and getClass call throw if the second argument is not a non-null
        // Integer; its value is not used beyond that.
        Composer c = (Composer) composer;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on before the mask is updated, so a stored count of 6 is passed as 7.
        int changed = ComposeStates.updateChangedFlags(count | 1);

        // Index 0 renders through CollectListContent; every other index, negative ones included,
        // falls to HistoryList.
        switch (index) {
            case 0: {
                var xglue = scope;
                boolean memoize = animated;
                var callback = source;
                var result = next;
                AppUtils.CollectListContent(xglue, memoize, callback, result, c, changed);
                break;
            }
            default: {
                var builder = scope;
                boolean flag = animated;
                var source = this.source;
                var next = this.next;
                AppUtils.HistoryList(builder, flag, source, next, c, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

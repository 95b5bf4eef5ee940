/*
 * Reports whether a lazy list has scrolled past a threshold chosen by kind: 100 pixels of offset,
 * 600 pixels of offset, or past the first item.
 */
package app.explore;

public final class ProgressThresholdCheck implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState $state;

    public ProgressThresholdCheck(androidx.compose.foundation.lazy.LazyListState state, int kind) {
        this.kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyListState state = this.$state;
                    // With the first item on top, an offset of 99 gives false and 100 gives true;
                    // any later first item gives true regardless of offset.
                    return state.getFirstVisibleItemIndex() > 0 || state.getFirstVisibleItemScrollOffset() >= 100;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.LazyListState state = this.$state;
                    // Same rule as kind 0, but the first item must scroll at least 600 pixels.
                    return state.getFirstVisibleItemIndex() > 0 || state.getFirstVisibleItemScrollOffset() >= 600;
                }
            default:
                // Looks only at the item index, so partly scrolling the first item never counts.
                return this.$state.getFirstVisibleItemIndex() >= 1;
        }
    }
}

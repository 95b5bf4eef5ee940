package app.explore;

/**
 * Reports whether the list has moved past a threshold: beyond the first item, or at an offset of
 * at least 100 (kind 0) or 600 (kind 1) within it.
 */
public final class ProgressThresholdCheck implements functions.ComposeValue {
    public final int kind;
    public final lists.ListScrollState $state;

    public ProgressThresholdCheck(lists.ListScrollState state, int kind) {
        this.kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    lists.ListScrollState state = this.$state;
                    return state.firstVisibleIndex() > 0 || state.position.offset.getIntValue() >= 100;
                }
            case 1:
                {
                    lists.ListScrollState state = this.$state;
                    return state.firstVisibleIndex() > 0 || state.position.offset.getIntValue() >= 600;
                }
            default:
                // Any other kind ignores the offset. Only leaving the first item counts.
                return this.$state.firstVisibleIndex() >= 1;
        }
    }
}

/*
 * Clears the explore fragment's UI state. Kind 0 also turns swiping back on and asks the play
 * manager to refresh recommendations.
 */
package app.explore;

public final class ResetStateTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final ExploreFragment this$0;

    public ResetStateTask(ExploreFragment exploreFragment, int kind) {
        this.kind = kind;
        this.this$0 = exploreFragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ExploreFragment fragment = this.this$0;
        switch (kind) {
            case 0:
                {
                    // Swiping is enabled and the state cleared before the refresh is requested.
                    fragment.setSwipeEnabled(true);
                    fragment.setUiState(null);
                    app.reels.ShortPlayManager.INSTANCE.refreshRecommend();
                    return unit;
                }
            case 1:
                // Kind 1 and every other kind only clear the UI state.
                fragment.setUiState(null);
                return unit;
            default:
                fragment.setUiState(null);
                return unit;
        }
    }
}

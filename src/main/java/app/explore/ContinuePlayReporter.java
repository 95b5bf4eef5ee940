package app.explore;

/**
 * Clears the stored play info, then logs continue_play with play_type play_close for the drama
 * held in the pair's first slot.
 */
public final class ContinuePlayReporter implements functions.ComposeValue {
    public final int kind;
    public final core.EventParam $currentDrama;

    public ContinuePlayReporter(core.EventParam eventParam, int kind) {
        this.kind = kind;
        this.$currentDrama = eventParam;
    }

    @Override
    public final Object invoke() {
        core.Unit unit = core.Unit.INSTANCE;
        core.EventParam currentDrama = this.$currentDrama;
        // Kind 0 reports from the find page, every other kind from the explore page
        switch (kind) {
            case 0:
                {
                    boolean active = DragBlockViewModel.active;
                    // Cleared before logging. The event reads the film id from the captured pair,
                    // not from the store.
                    playback.PlayInfoStore.setPlayInfo(null);
                    com.cybelor.reels.EventReporter.INSTANCE.logParamEvent("continue_play",
                            new core.EventParam("film_id",
                            String.valueOf(((app.reels.ReelDrama) currentDrama.first).id)),
                            new core.EventParam("play_type", "play_close"),
                            new core.EventParam("from_page", "find_page"));
                    return unit;
                }
            default:
                {
                    boolean active = DragBlockViewModel.active;
                    playback.PlayInfoStore.setPlayInfo(null);
                    com.cybelor.reels.EventReporter.INSTANCE.logParamEvent("continue_play",
                            new core.EventParam("film_id",
                            String.valueOf(((app.reels.ReelDrama) currentDrama.first).id)),
                            new core.EventParam("play_type", "play_close"),
                            new core.EventParam("from_page", "explore_page"));
                    return unit;
                }
        }
    }
}

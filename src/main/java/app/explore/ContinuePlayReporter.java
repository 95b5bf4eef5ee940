/*
 * Clears the stored play info and logs a "continue_play" event carrying the current drama's id,
 * the play type "play_close" and the page the call came from. The kind fixed at construction only
 * picks the page name.
 */
package app.explore;

public final class ContinuePlayReporter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The first element of the pair must be a ReelDrama, or the cast in invoke fails; the second
     * element is never read.
     */
    public final kotlin.Pair $currentDrama;

    public ContinuePlayReporter(kotlin.Pair eventParam, int kind) {
        this.kind = kind;
        this.$currentDrama = eventParam;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.Pair currentDrama = this.$currentDrama;
        // Kind 0 reports from the find page, every other kind from the explore page
        switch (kind) {
            case 0:
                {
                    // Play info is cleared before the event is logged, in both branches.
                    playback.PlayInfoStore.setPlayInfo(null);
                    // The film id is the drama's id converted to a string, so an id of 42 is
                    // logged as "42".
                    com.cybelor.reels.EventReporter.INSTANCE.logParamEvent("continue_play",
                            new kotlin.Pair("film_id",
                            String.valueOf(((app.reels.ReelDrama) currentDrama.getFirst()).getId())),
                            new kotlin.Pair("play_type", "play_close"),
                            new kotlin.Pair("from_page", "find_page"));
                    return unit;
                }
            default:
                {
                    playback.PlayInfoStore.setPlayInfo(null);
                    com.cybelor.reels.EventReporter.INSTANCE.logParamEvent("continue_play",
                            new kotlin.Pair("film_id",
                            String.valueOf(((app.reels.ReelDrama) currentDrama.getFirst()).getId())),
                            new kotlin.Pair("play_type", "play_close"),
                            new kotlin.Pair("from_page", "explore_page"));
                    return unit;
                }
        }
    }
}

/*
 * Immutable pair of a play's title and its numeric id.
 */
package reels.model;

public final class PlayTitleId {
    public final long playId;
    public final String title;

    public PlayTitleId(String str, long j) {
        this.title = str;
        this.playId = j;
    }
}

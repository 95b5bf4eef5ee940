/*
 * Holds the suspended state of ShortPlayManager.loadRemoteDramas. The category, source, page,
 * loadRemoteDramas and listState fields keep values across a suspension, with listState holding a
 * HistoryDaoHolder. invokeSuspend records the resumed value, flags the frame and re-enters
 * loadRemoteDramas with null, null and 0, leaving the real values in this frame.
 */
package app.reels;

public final class ShortPlayLoadContinuation extends app.coroutines.ContinuationFrame {
    public java.lang.Object result;
    public int label;
    public java.lang.String category;
    public java.lang.String source;
    public int page;
    public app.reels.ShortPlayManager loadRemoteDramas;
    public app.media.HistoryDaoHolder listState;
    public final app.reels.ShortPlayManager this$0;

    public ShortPlayLoadContinuation(app.reels.ShortPlayManager $this, app.coroutines.ContinuationFrame completion) {
        super(completion);
        this.this$0 = $this;
    }

    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    java.lang.Object $result) {
        this.result = $result;
        // Mark the call as a resumption of this frame
        label |= 0x80000000;
        return this$0.loadRemoteDramas(null, null, 0, this);
    }
}

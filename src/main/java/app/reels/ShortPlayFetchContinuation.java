/*
 * Holds the suspended state of ShortPlayManager.fetchDramas. Besides result and label, the
 * category, source, page, repository and listState fields keep values that must survive a
 * suspension. invokeSuspend therefore re-enters fetchDramas with null, null and 0 instead of real
 * arguments, passing this frame, which carries those values.
 */
package app.reels;

public final class ShortPlayFetchContinuation extends app.coroutines.ContinuationFrame {
    public java.lang.Object result;
    public int label;
    public java.lang.String category;
    public java.lang.String source;
    public int page;
    public app.reels.ShortPlayManager repository;
    public app.media.ShortPlayEntity listState;
    public final app.reels.ShortPlayManager this$0;

    public ShortPlayFetchContinuation(app.reels.ShortPlayManager $this, app.coroutines.ContinuationFrame completion) {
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
        return this$0.fetchDramas(null, null, 0, this);
    }
}

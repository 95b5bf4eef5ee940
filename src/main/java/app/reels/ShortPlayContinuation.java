/*
 * Holds the suspended state of ShortPlayManager.loadShortPlays. invokeSuspend saves the value it
 * is resumed with in result, sets the top bit of label and re-enters loadShortPlays with this
 * frame in place of a fresh one.
 */
package app.reels;

public final class ShortPlayContinuation extends app.coroutines.ContinuationFrame {
    public java.lang.Object result;
    public int label;
    public final app.reels.ShortPlayManager repository;

    public ShortPlayContinuation(app.reels.ShortPlayManager $this, app.coroutines.ContinuationFrame completion) {
        super(completion);
        this.repository = $this;
    }

    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    java.lang.Object $result) {
        this.result = $result;
        // Mark the call as a resumption of this frame
        label |= 0x80000000;
        return repository.loadShortPlays(null, this);
    }
}

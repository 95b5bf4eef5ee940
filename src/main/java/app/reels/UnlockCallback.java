/*
 * Adapts the SDK's block result listener to SuccessCallback, so onSuccess tells the SDK that the
 * episode is unlocked.
 */
package app.reels;

public final class UnlockCallback implements app.reels.SuccessCallback {
    public final com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayBlockResultListener listener;

    public UnlockCallback(@org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayBlockResultListener listener) {
        super();
        this.listener = listener;
    }

    @java.lang.Override()
    public void onSuccess() {
        com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayBlockResultListener listener = this.listener;
        // A null listener makes onSuccess do nothing instead of throwing.
        if (listener != null) {
            listener.onShortPlayUnlocked();
        }
    }
}

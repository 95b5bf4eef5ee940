package app.reels;

import com.cybelor.reels.activity.OpenActivity;

/**
 * Continues the OpenActivity start flow once the consent form is dismissed.
 */
public final class ConsentDismissListener implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
    public final com.unity3d.services.core.webview.aooaooee_2 webViewHolder;

    public ConsentDismissListener(@org.jetbrains.annotations.NotNull()
    com.unity3d.services.core.webview.aooaooee_2 webViewHolder) {
        super();
        this.webViewHolder = webViewHolder;
    }

    /**
     * webViewHolder.eaaeaaa must hold an OpenActivity, or the cast throws.
     */
    @java.lang.Override()
    public void onConsentFormDismissed(@org.jetbrains.annotations.Nullable()
    com.google.android.ump.FormError formError) {
        // The open flow continues whether or not the form ended with an error
        ((OpenActivity) webViewHolder.eaaeaaa).startOpenFlow();
    }
}

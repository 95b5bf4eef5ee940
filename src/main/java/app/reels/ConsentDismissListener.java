package app.reels;

import com.cybelor.reels.activity.OpenActivity;

/**
 * Continues the OpenActivity start flow once the consent form is dismissed.
 */
public final class ConsentDismissListener implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
    public final OpenActivity webViewHolder;

    public ConsentDismissListener(@org.jetbrains.annotations.NotNull()
    OpenActivity webViewHolder) {
        super();
        this.webViewHolder = webViewHolder;
    }

    @java.lang.Override()
    public void onConsentFormDismissed(@org.jetbrains.annotations.Nullable()
    com.google.android.ump.FormError formError) {
        // The splash ad, then the open flow, continue whether or not the form ended with an error
        webViewHolder.startSplash();
    }
}

/*
 * Consent-form dismissal callback that reads SettingActivity.Companion when the form closes; the
 * FormError argument is never examined.
 */
package app.flow;

import com.cybelor.reels.activity.SettingActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SettingCompanion companion = SettingActivity.Companion;
    }
}

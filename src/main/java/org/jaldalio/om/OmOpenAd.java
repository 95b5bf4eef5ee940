/*
 * Wraps the Google Mobile Ads app-open format. loadAd checks the context and the ad settings, then
 * loadAppOpenAd fetches an AppOpenAd and keeps it with its load time. showAd checks the activity
 * and mode, then showAppOpenAd attaches full-screen callbacks and shows the ad. A loaded ad stays
 * usable for four hours, and the inherited loading and showing flags keep loads and shows from
 * overlapping. A load must come before a show, and every outcome goes to the single listener
 * through the notify methods.
 */
package org.jaldalio.om;

import com.cybelor.reels.EventReporter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import strings.Keys;

import org.jaldalio.AD_TYPE;
import org.jaldalio.AdConfig;
import org.jaldalio.AdConfigProvider;

public class OmOpenAd extends OmAd {
    public static final String TEST_AD_UNIT_ID = Keys.decode("", "");
    public static final String AD_UNIT_ID = Keys.decode("", "");
    public AppOpenAd appOpenAd;
    /**
     * Epoch milliseconds of the last successful load. While it is 0, the elapsed time is huge, so
     * isLoadTimeValid returns false.
     */
    public long loadTime = 0L;
    /**
     * Only one listener is held. setAdListener replaces it and destory clears it, after which
     * every notify call does nothing.
     */
    public OnOpenAdListener listener;

    public OmOpenAd() {
        super("");
    }

    @Override
    public boolean isAutoReloadEnabled() {
        return false;
    }

    public final String getAdUnitId() {
        if (OmSdk.isUseTestAd()) {
            return TEST_AD_UNIT_ID;
        }
        // Looks up the configured unit for AD_TYPE.GW. A missing unit gives an empty id, which
        // loadAppOpenAd reports as a load failure.
        AdConfig.AdUnit adUnit = AdConfigProvider.getAdUnit(OmSdk.getApplication(), AD_TYPE.GW);
        return adUnit == null ? "" : adUnit.getAdUnitId();
    }

    public final boolean isAdAvailable() {
        // Four hours is the freshness window, compared as 4 * 3600000 = 14,400,000 milliseconds.
        boolean isAvailable = appOpenAd != null && isLoadTimeValid(4);
        return isAvailable;
    }

    // True if the ad was loaded less than the given number of hours ago.
    public final boolean isLoadTimeValid(long hours) {
        // Example: an ad checked 3 hours after loading gives 10,800,000 < 14,400,000, so it is
        // valid; at 5 hours, 18,000,000 is not less, so it is stale.
        boolean wasLoadTimeLessThanHoursAgo = new Date().getTime() - loadTime < (hours * 3600000L);
        return wasLoadTimeLessThanHoursAgo;
    }

    public void destory() {
        this.listener = null;
        this.appOpenAd = null;
        loading.set(false);
        showing.set(false);
    }

    public void setAdListener(OnOpenAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        if (isGoogleAdMode()) {
            return isAdAvailable();
        }
        return false;
    }

    public void loadAd(Context context) {
        OmSdk.log(Keys.decode("", ""));
        boolean canLoad = false;
        OmAdError error = null;
        // The do-while(false) lets each failed check break out to one shared failure path.
        do {
            if (context == null) {
                OmSdk.log(Keys.decode("", ""));
                error = OmAdError.nullContextOrActivity();
                break;
            }
            if (!isGoogleAdEnabled()) {
                break;
            }
            if (!isGoogleAdSupported()) {
                break;
            }
            canLoad = true;
        } while (false);

        if (canLoad) {
            loadAppOpenAd(context);
        } else {
            // A disabled or unsupported Google source breaks out without an error, so it is
            // reported as notSourceError; a null context keeps its own error.
            if (error == null) {
                OmSdk.log(Keys.decode("", ""));
                error = OmAdError.notSourceError();
            }
            notifyLoadFail(error);
        }
    }

    public void showAd(Activity activity) {
        boolean canShow = false;
        OmAdError error = null;
        do {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                OmSdk.log(Keys.decode("", ""));
                error = OmAdError.nullContextOrActivity();
                break;
            }
            if (!isGoogleAdMode()) {
                OmSdk.log(Keys.decode("", ""));
                error = OmAdError.notSourceError();
                break;
            }

            canShow = true;
        } while (false);

        if (canShow) {
            showAppOpenAd(activity);
        } else {
            notifyShowFail(error);
        }
    }

    public final void loadAppOpenAd(Context context) {
        // Returns with no listener callback while a load is in flight or a fresh ad is already
        // held, so repeated calls never start a second request.
        if (loading.get()) {
            return;
        }

        if (isAdAvailable()) {
            return;
        }

        String adUnitId = getAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) {
            OmSdk.log(Keys.decode("", ""));
            loading.set(false);
            OmAdError error = OmAdError.unKnowError(Keys.decode("", ""));
            notifyLoadFail(error);
            return;
        }

        // The flag is set before the asynchronous load so that overlapping calls return early.
        // Both load callbacks clear it again.
        loading.set(true);
        setAdSource(1001);
        AppOpenAd.load(
                context,
                adUnitId,
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading.set(false);
                        // Stamps the load time that isAdAvailable later measures against the
                        // four-hour window.
                        loadTime = (new Date()).getTime();
                        OmSdk.log(Keys.decode("", ""));
                        notifyLoaded();
                        EventReporter.INSTANCE.logEvent(Keys.decode("", ""));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loading.set(false);
                        OmSdk.log(Keys.decode("", "") + loadAdError.toString());
                        OmAdError error = OmAdError.unKnowError(loadAdError.toString());
                        notifyLoadFail(error);
                        EventReporter.INSTANCE.logEvent(Keys.decode("", ""));
                    }
                });
    }

    public final void showAppOpenAd(Activity activity) {
        // A second show during an active one is ignored, and the listener is not told.
        if (showing.get()) {
            OmSdk.log(Keys.decode("", ""));
            return;
        }
        // Covers both a missing ad and one loaded four or more hours ago. Either way, the listener
        // gets a show failure followed by onAdComplete(false).
        if (!isAdAvailable()) {
            OmSdk.log(Keys.decode("", ""));
            OmAdError error = OmAdError.unKnowError(Keys.decode("", ""));
            notifyShowFail(error);
            notifyComplete(false);
            return;
        }

        OmSdk.log(Keys.decode("", ""));
        // Callbacks are attached before show so that dismissal or a show failure always clears
        // showing.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is used only once. Dropping it makes isAdAvailable false, so the
                        // next load fetches a new one.
                        appOpenAd = null;
                        showing.set(false);
                        OmSdk.log(Keys.decode("", ""));
                        notifyDismissed();
                        notifyComplete(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The failed ad is dropped as well, and the SDK's numeric code is turned
                        // into a string for OmAdError.
                        appOpenAd = null;
                        showing.set(false);
                        OmSdk.log(Keys.decode("", "") + adError.getMessage());
                        String errorCode = "" + adError.getCode();
                        OmAdError error = OmAdError.error(errorCode, adError.getMessage());
                        notifyShowFail(error);
                        notifyComplete(false);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        OmSdk.log(Keys.decode("", ""));
                        notifyShowed();
                        EventReporter.INSTANCE.logEvent(Keys.decode("", ""));
                    }
                });
        // Set just before show and cleared only by the dismiss or show-failure callback.
        showing.set(true);
        appOpenAd.show(activity);
    }

    public final void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public final void notifyLoadFail(OmAdError error) {
        if (listener != null) {
            listener.onAdLoadFail(error);
        }
    }

    public final void notifyShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public final void notifyShowFail(OmAdError error) {
        if (listener != null) {
            listener.onAdShowFail(error);
        }
    }

    public final void notifyDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * Called with true only after a dismissal, and with false when showAppOpenAd fails.
     */
    public void notifyComplete(boolean state) {
        if (listener != null) {
            listener.onAdComplete(state);
        }
    }

    /**
     * onAdComplete follows onAdDismissed or a showAppOpenAd failure. A failure caught in showAd's
     * own checks calls only onAdShowFail.
     */
    public interface OnOpenAdListener {
        void onAdLoaded();

        void onAdLoadFail(OmAdError error);

        void onAdShowed();

        void onAdShowFail(OmAdError error);

        void onAdDismissed();

        void onAdComplete(boolean state);
    }
}

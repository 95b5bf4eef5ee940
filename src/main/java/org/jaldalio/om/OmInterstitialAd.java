/*
 * Wraps one interstitial ad that is served either by the Google Mobile Ads InterstitialAd or by
 * the OneH5Sdk, and reports results to a single OnInterstitialAdListener. loadAd uses the Google
 * path when the base class reports Google ads as enabled and supported. Otherwise it preloads the
 * H5 ad, and a Google load with no ad unit id or a failed Google load also falls back to the H5
 * preload. showAd branches on isGoogleAdMode. The loading and showing flags from the base class,
 * the held interstitialAd and the lazily built h5Sdk are shared across these calls. Callers set
 * the listener, load, then show, and destory resets everything.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import strings.Keys;

import org.jaldalio.ADSetting;
import org.jaldalio.AD_HOR_LOCATION;
import org.jaldalio.AD_TYPE;
import org.jaldalio.AD_VER_LOCATION;
import org.jaldalio.AdConfig;
import org.jaldalio.AdConfigProvider;
import org.jaldalio.H5OneTask;
import org.jaldalio.OneH5Sdk;

public class OmInterstitialAd extends OmAd {

    /**
     * Both ids are decoded once at class initialisation; resolveAdUnitId returns the test id
     * whenever OmSdk reports test mode.
     */
    public static final String testAdUnitId = Keys.decode("", "");
    public static final String productionAdUnitId = Keys.decode("", "");
    /**
     * Non-null only from a successful Google load until that ad is dismissed or fails to show;
     * isAdLoaded relies on this.
     */
    public InterstitialAd interstitialAd;
    public OnInterstitialAdListener listener;
    /**
     * Built lazily by getH5Sdk, released and cleared by destory.
     */
    public OneH5Sdk h5Sdk;

    public OmInterstitialAd() {
        super("");
    }

    /**
     * Returns "" when no ad unit is configured for AD_TYPE.GW, and loadGoogleAd treats that empty
     * id as the cue to preload the H5 ad instead.
     */
    public final String resolveAdUnitId() {
        if (OmSdk.isUseTestAd()) {
            return testAdUnitId;
        }

        AdConfig.AdUnit cfg = AdConfigProvider.getAdUnit(OmSdk.getApplication(), AD_TYPE.GW);
        return cfg == null ? "" : cfg.getAdUnitId();
    }

    /**
     * Repeat calls return the same instance until destory nulls it; the setting is centred on both
     * axes and typed GW, the same type used for the Google ad unit lookup.
     */
    public final OneH5Sdk getH5Sdk() {
        if (h5Sdk == null) {
            h5Sdk = OneH5Sdk.getInstance().setAdSetting(new ADSetting.Builder()
                    .verLocation(AD_VER_LOCATION.CENTER)
                    .horLocation(AD_HOR_LOCATION.CENTER)
                    .type(AD_TYPE.GW)
                    .build());
        }
        return h5Sdk;
    }

    public final boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Clears the listener, both ad sources and both flags so a later loadAd starts from scratch;
     * callbacks from an earlier request then reach no listener unless a new one has been set.
     */
    public void destory() {
        listener = null;
        interstitialAd = null;
        if (h5Sdk != null) {
            h5Sdk.release();
        }
        h5Sdk = null;
        loading.set(false);
        showing.set(false);
    }

    /**
     * Readiness is checked only on the source isGoogleAdMode selects, so this can be false while
     * the other source holds an ad.
     */
    public boolean isAdReady() {
        if (isGoogleAdMode()) {
            return this.isAdLoaded();
        }
        return getH5Sdk().isAdPreloaded();
    }

    /**
     * A null context is reported through onAdLoadFail rather than thrown.
     */
    public void loadAd(Context context) {
        OmSdk.log(Keys.decode("", ""));
        if (context == null) {
            OmSdk.log(Keys.decode("", ""));
            notifyLoadFailed(OmAdError.nullContextOrActivity());
            return;
        }
        if (isGoogleAdEnabled() && isGoogleAdSupported()) {
            loadGoogleAd(context);
        } else {
            preloadH5Ad(context);
        }
    }

    public void setAdListener(OnInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * A finishing or destroyed activity is rejected like a null one, and the listener gets
     * onAdShowFail.
     */
    public void showAd(Activity activity) {
        OmSdk.log(Keys.decode("", ""));
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            OmSdk.log(Keys.decode("", ""));
            notifyShowFailed(OmAdError.nullContextOrActivity());
            return;
        }

        if (isGoogleAdMode()) {
            showGoogleAd(activity);
        } else {
            showH5Ad(activity);
        }
    }

    public final void loadGoogleAd(Context context) {
        // Refuses a second request while one is in flight or an ad is already held, so repeated
        // loadAd calls do not stack requests; no listener callback fires in this case.
        if (loading.get() || isAdLoaded()) {
            OmSdk.log(Keys.decode("", ""));
            return;
        }
        OmSdk.log(Keys.decode("", ""));
        String adUnitId = resolveAdUnitId();
        // An unconfigured ad unit switches to the H5 path instead of reporting a failure.
        if (TextUtils.isEmpty(adUnitId)) {
            OmSdk.log(Keys.decode("", ""));
            loading.set(false);
            preloadH5Ad(context);
            return;
        }

        // The flag is raised before the asynchronous load and cleared in both load callbacks; the
        // ad source is set to 1001 here, while preloadH5Ad sets 1002.
        loading.set(true);
        setAdSource(1001);

        InterstitialAd.load(
                context,
                adUnitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        OmInterstitialAd.this.interstitialAd = interstitialAd;
                        loading.set(false);
                        OmSdk.log(Keys.decode("", ""));
                        notifyLoaded(OmInterstitialAd.this);
                        EventReporter.INSTANCE.logEvent(
                                Keys.decode("", "")
                        );
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        OmSdk.log(Keys.decode("", "") + loadAdError.toString());
                        // No onAdLoadFail is sent for the Google failure itself, so the listener
                        // only hears the outcome of the H5 preload that follows.
                        interstitialAd = null;
                        loading.set(false);
                        // Fall back to the H5 ad when the Google ad fails to load
                        preloadH5Ad(context);
                        EventReporter.INSTANCE.logEvent(
                                Keys.decode("", "")
                        );
                    }
                }
        );

    }

    public final void showGoogleAd(Activity activity) {
        OmSdk.log(Keys.decode("", ""));
        // A second show while one is on screen returns with no callback.
        if (showing.get()) {
            OmSdk.log(Keys.decode("", ""));
            return;
        }
        if (!isAdLoaded()) {
            OmSdk.log(Keys.decode("", ""));
            notifyShowFailed(OmAdError.unKnowError(Keys.decode("", "")));
            return;
        }
        // Dismissal and show failure both clear interstitialAd and showing, so a fresh loadAd is
        // needed before the next Google show.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        showing.set(false);
                        OmSdk.log(Keys.decode("", ""));
                        notifyDismissed(OmInterstitialAd.this);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        showing.set(false);
                        OmSdk.log(Keys.decode("", "") + adError.toString());
                        notifyShowFailed(OmAdError.error(adError.getCode() + "", adError.getMessage()));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        OmSdk.log(Keys.decode("", ""));
                        notifyShowed(OmInterstitialAd.this);
                        EventReporter.INSTANCE.logEvent(
                                Keys.decode("", "")
                        );
                    }
                }
        );

        // Raised before show() so that a showAd call arriving during display is refused by the
        // check above.
        showing.set(true);
        interstitialAd.show(activity);
    }


    /**
     * Runs from loadAd and as the fallback from loadGoogleAd, and it does not consult the loading
     * flag, so each call starts a new preload.
     */
    public final void preloadH5Ad(Context context) {
        OmSdk.log(Keys.decode("", ""));
        setAdSource(1002);
        getH5Sdk()
                .preloadAd(context, new OneH5Sdk.LoadAdListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadSuccess(String tip) {
                        OmSdk.log(Keys.decode("", ""));
                        notifyLoaded(OmInterstitialAd.this);
                    }

                    @Override
                    public void onLoadFail(String msg) {
                        OmSdk.log(Keys.decode("", "") + msg);
                        notifyLoadFailed(OmAdError.unKnowError(msg));
                    }
                });
    }

    public final void showH5Ad(Activity activity) {
        OmSdk.log(Keys.decode("", ""));
        getH5Sdk();
        // H5 readiness is not checked before showing; a failure arrives through onError as
        // onAdShowFail.
        getH5Sdk().showAd(activity, new OneH5Sdk.ShowAdListener() {
            @Override
            public void onShowWin() {
                OmSdk.log(Keys.decode("", ""));
                notifyShowed(OmInterstitialAd.this);
            }

            @Override
            public void onShowFull() {

            }

            @Override
            public void onFullClose(H5OneTask task, boolean isCustomFinish, long closeTimestamp, boolean clickAd) {

            }

            @Override
            public void onWinClose() {
                OmSdk.log(Keys.decode("", ""));
                notifyDismissed(OmInterstitialAd.this);
            }

            @Override
            public void onError(String msg) {
                OmSdk.log(Keys.decode("", ""));
                notifyShowFailed(OmAdError.unKnowError(msg));
            }
        });
    }


    /**
     * Failure notifications check the listener directly, while loaded, showed and dismissed go
     * through the static helpers to the dispatch methods; every path does nothing when no listener
     * is set.
     */
    public final void notifyShowFailed(OmAdError error) {
        if (listener != null) {
            listener.onAdShowFail(error);
        }
    }

    public static void notifyShowed(OmInterstitialAd ad) {
        ad.dispatchAdShowed();
    }

    public final void notifyLoadFailed(OmAdError error) {
        if (listener != null) {
            listener.onAdLoadFail(error);
        }
    }

    public static void notifyLoaded(OmInterstitialAd ad) {
        ad.dispatchAdLoaded();
    }

    public static void notifyDismissed(OmInterstitialAd ad) {
        ad.dispatchAdDismissed();
    }


    public final void dispatchAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public final void dispatchAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public final void dispatchAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * A load reports onAdLoaded or onAdLoadFail; a show reports onAdShowed and later
     * onAdDismissed, or reports onAdShowFail.
     */
    public interface OnInterstitialAdListener {
        void onAdLoaded();

        void onAdLoadFail(OmAdError error);

        void onAdShowed();

        void onAdShowFail(OmAdError error);

        void onAdDismissed();
    }

}

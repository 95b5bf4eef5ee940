/*
 * Wraps a Google Mobile Ads rewarded ad as a single load-then-show cycle, reporting each outcome
 * to one optional OnRewardAdListener. loadAd checks the context and the ad source, then
 * loadAdInternal requests an ad and caches the returned RewardedAd in rewardedAd. showAd checks
 * the activity and the mode, then showAdInternal presents the cached ad and clears it on dismissal
 * or show failure, so each loaded ad is shown at most once and needs a fresh loadAd before the
 * next show. Concurrent requests are guarded by the inherited loading and showing flags.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import strings.Keys;

import org.jaldalio.AD_TYPE;
import org.jaldalio.AdConfig;
import org.jaldalio.AdConfigProvider;

public class OmRewardAd extends OmAd {
    /**
     * Resolved once when the class loads; getAdUnitId returns this whenever test ads are on.
     */
    public static final String testAdUnitId = Keys.decode("","");
    public static final String defaultAdUnitId = Keys.decode("","");

    /**
     * Every callback is optional, because the notify helpers drop events while no listener is set,
     * and events raised before setAdListener are not replayed.
     */
    public interface OnRewardAdListener {
        void onAdLoaded();

        void onAdLoadFail(OmAdError error);

        void onAdShowed();

        void onAdReward();

        void onAdShowFail(OmAdError error);

        void onAdDismissed();
    }

    private RewardedAd rewardedAd;
    private OnRewardAdListener listener;

    public OmRewardAd() {
        super("");
    }

    /**
     * When no unit is configured for AD_TYPE.GW this returns an empty id, which loadAdInternal
     * turns into a load failure instead of a request.
     */
    private String getAdUnitId() {
        if (OmSdk.isUseTestAd()) {
            // Test ads always use the test unit id
            return testAdUnitId;
        } else {
            AdConfig.AdUnit adUnit = AdConfigProvider.getAdUnit(OmSdk.getApplication(), AD_TYPE.GW);
            if (adUnit == null) {
                return "";
            } else {
                return adUnit.getAdUnitId();
            }
        }
    }

    /**
     * A non-null field means an ad has loaded and has not yet been dismissed or failed to show.
     */
    private boolean isRewardedAdLoaded() {
        return rewardedAd != null;
    }

    /**
     * Drops the listener and the cached ad and clears both flags, so a later loadAd starts a new
     * request and callbacks after this reach no listener.
     */
    public void destory() {
        listener = null;
        rewardedAd = null;
        loading.set(false);
        showing.set(false);
    }

    @Override
    public boolean isAutoReloadEnabled() {
        return false;
    }

    /**
     * Returns false outside Google ad mode even when an ad is cached.
     */
    public boolean isAdReady() {
        if (isGoogleAdMode()) {
            return isRewardedAdLoaded();
        } else {
            return false;
        }
    }

    /**
     * Exactly one outcome per call: success returns early into loadAdInternal, and every rejection
     * path falls through to the single notifyLoadFail at the end.
     */
    public void loadAd(Context context) {
        OmSdk.log(Keys.decode("",""));
        OmAdError error = null;
        if (context == null) {
            OmSdk.log(Keys.decode("",""));
            error = OmAdError.nullContextOrActivity();
        } else {
            if (isGoogleAdEnabled()) {
                if (isGoogleAdSupported()) {
                    loadAdInternal(context);
                    return;
                } else {
                    OmSdk.log(Keys.decode("",""));
                    error = OmAdError.notSourceError();
                }
            } else {
                OmSdk.log(Keys.decode("",""));
                error = OmAdError.notSourceError();
            }
        }
        notifyLoadFail(error);
    }

    private void loadAdInternal(Context context) {
        // Repeated calls while a request is in flight or an ad is cached return with no callback
        // at all, so a listener set after the first load gets no second onAdLoaded.
        if (loading.get() || isRewardedAdLoaded()) {
            return;
        }
        String adUnitId = getAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) {
            OmSdk.log(Keys.decode("",""));
            loading.set(false);
            OmAdError error = OmAdError.unKnowError(Keys.decode("",""));
            notifyLoadFail(error);
            return;
        } else {
            // Set before the asynchronous load so a second call made during the request stops at
            // the guard above.
            loading.set(true);
        }
        setAdSource(1001);
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // The ad is stored before the listener is told, so isAdReady already returns true
                // inside onAdLoaded.
                OmRewardAd.this.rewardedAd = rewardedAd;
                OmSdk.log(Keys.decode("",""));
                loading.set(false);
                checkListener();
                EventReporter.INSTANCE.logEvent(Keys.decode("",""));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                OmSdk.log(Keys.decode("","") + loadAdError.toString());
                rewardedAd = null;
                loading.set(false);
                OmAdError error = OmAdError.unKnowError(loadAdError.toString());
                notifyLoadFail(error);
                EventReporter.INSTANCE.logEvent(Keys.decode("",""));
            }
        });
    }

    public void setAdListener(OnRewardAdListener adListener) {
        this.listener = adListener;
    }

    public void showAd(Activity activity) {
        OmAdError error = null;
        // A finishing or destroyed activity is treated like a null one, since the full-screen ad
        // cannot be attached to it.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            OmSdk.log(Keys.decode("",""));
            error = OmAdError.nullContextOrActivity();
        } else {
            if (isGoogleAdMode()) {
                showAdInternal(activity);
                return;
            } else {
                OmSdk.log(Keys.decode("",""));
                error = OmAdError.notSourceError();
            }
        }
        notifyShowFail(error);
    }

    private void showAdInternal(Activity activity) {
        // A second show while one is on screen is only logged; the listener gets no show-failure
        // callback.
        if (showing.get()) {
            OmSdk.log(Keys.decode("",""));
            return;
        }

        if (!isRewardedAdLoaded()) {
            OmSdk.log(Keys.decode("",""));
            OmAdError error = OmAdError.unKnowError(Keys.decode("",""));
            notifyShowFail(error);
            return;
        }

        // The content callback is installed before show so that the showed, dismissed and failed
        // events are all caught.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                rewardedAd = null;
                // Clearing the ad and the showing flag here is what allows the next loadAd to run,
                // because the guard in loadAdInternal skips loading while an ad is cached.
                OmSdk.log(Keys.decode("",""));
                showing.set(false);
                notifyDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                OmSdk.log(Keys.decode("",""));
                rewardedAd = null;
                showing.set(false);
                // The numeric code is turned into a string by concatenating it with an empty
                // string.
                OmAdError error = OmAdError.error(adError.getCode() + "",
                        adError.getMessage());
                notifyShowFail(error);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                OmSdk.log(Keys.decode("",""));
                notifyShowed();
                EventReporter.INSTANCE.logEvent(Keys.decode("",""));
            }

        });
        // Set before show so a re-entrant showAd hits the guard; only dismissal or show failure
        // clears it, not onAdShowed.
        showing.set(true);
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                OmSdk.log(Keys.decode("","") + rewardItem.getAmount());
                // The reward amount is only logged; the listener is told a reward happened but
                // gets no amount.
                notifyReward();
            }
        });

    }

    /**
     * Despite its name this only forwards the loaded event, and is silent when no listener is set.
     */
    private void checkListener() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyLoadFail(OmAdError error) {
        if (listener != null) {
            listener.onAdLoadFail(error);
        }
    }

    private void notifyShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    private void notifyShowFail(OmAdError error) {
        if (listener != null) {
            listener.onAdShowFail(error);
        }
    }

    private void notifyReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}

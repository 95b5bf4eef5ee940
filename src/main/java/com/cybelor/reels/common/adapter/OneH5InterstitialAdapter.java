/*
 * Connects a mediation interstitial slot to the OmInterstitialAd SDK object. loadCustomNetworkAd
 * reads the unit id from extraInfo, then either loads directly or first initializes OmSdk with the
 * configured app id; each path is posted to the main thread through postOnMainThread. loadAd
 * creates one ad object per adapter and attaches a listener that sends load results to
 * mLoadListener and display events to mImpressListener. show, isAdReady and destory all act on
 * that same field, so after destory a later load builds a new ad object.
 */
package com.cybelor.reels.common.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jaldalio.OneH5Sdk;
import org.jaldalio.om.OmAdError;
import org.jaldalio.om.OmInterstitialAd;
import org.jaldalio.om.OmSdk;

public class OneH5InterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Created lazily by loadAd and reused across loads; null before the first load and after
     * destory.
     */
    private OmInterstitialAd omInterstitialAd;
    /**
     * Per-instance flag, held in an AtomicBoolean because the init callback writes it and
     * loadCustomNetworkAd reads it, possibly on different threads.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Keeps its old value when a later request lacks the key, and stays null if no request ever
     * supplied one.
     */
    private String unit_id;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> extraInfo, Map<String, Object> serverExtra) {
        if (extraInfo != null && extraInfo.containsKey("unit_id")) {
            // The cast throws ClassCastException if the stored value is not a String.
            unit_id = (String) extraInfo.get("unit_id");
        }
        // Initialization is skipped once completed here or when the SDK already has an app id.
        if (isInit.get() || !TextUtils.isEmpty(OneH5Sdk.getAppId())) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadAd(context);
                }
            });
        } else {//直接使用topon 配置的appId
            // Example: extraInfo {unit_id: U, app_id: A}, isInit false and an empty SDK app id, so
            // initSdk(context, A) is posted and loadAd runs only from its success callback.
            if (extraInfo != null && extraInfo.containsKey("app_id")) {
                // The init flag is set only after init succeeds.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initSdk(context, (String) extraInfo.get("app_id"));
                    }
                });
            } else {
                // With no app id anywhere, the load fails at once with code 400 and nothing is
                // posted.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("400", "topon config app_id is empty");
                }
            }
        }
    }


    @Override
    public void destory() {
        // The null check makes repeated calls do nothing, and clearing the field makes isAdReady
        // return false.
        if (omInterstitialAd != null) {
            omInterstitialAd.destory();
            omInterstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return OneH5Sdk.getSdkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return unit_id;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OneH5Sdk.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // False before any load, after destory, or until the SDK reports the ad ready.
        return omInterstitialAd != null && omInterstitialAd.isAdReady();
    }

    @Override
    public void show(Activity activity) {
        // The ready check runs later, on the main thread inside _show, not when show is called.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                _show(activity);
            }
        });
    }


    private void initSdk(Context context, String appId) {
        // The application context is cast to match the Application parameter, while the caller's
        // context is still passed on to loadAd.
        OmSdk.initialize((Application) context.getApplicationContext(), appId, new OmSdk.OnInitListener() {
            @Override
            public void onInitComplete(boolean isSuccess, String initMsg) {
                if (isSuccess) {
                    // Set before loading so that later requests on this adapter take the direct
                    // load path.
                    isInit.set(true);
                    loadAd(context);
                } else {
                    // Logged and reported to the load listener.
                    Log.e("OneH5Sdk>>>", "init fail>>>" + initMsg);
                    if (mLoadListener != null) {
                        // Uses an empty error code, unlike the code 400 used for a missing app id.
                        mLoadListener.onAdLoadError("", "init fail: " + initMsg);
                    }
                }
            }
        });
    }

    private void loadAd(Context context) {
        // The listener is attached only when the object is created, so repeated loads reuse the
        // same object and callbacks.
        if (omInterstitialAd == null) {
            omInterstitialAd = new OmInterstitialAd();
            omInterstitialAd.setAdListener(new OmInterstitialAd.OnInterstitialAdListener() {
                @Override
                public void onAdShowed() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdShow();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onAdShowFail(OmAdError error) {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError(error.code, error.msg);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                @Override
                public void onAdLoadFail(OmAdError error) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(error.code, error.msg);
                    }
                }
            });
        }
        // Runs on every load, so unit_id is read now and reflects the latest request.
        omInterstitialAd.loadAd(context,unit_id);
    }


    private void _show(Activity activity) {
        if (omInterstitialAd != null && omInterstitialAd.isAdReady()) {
            omInterstitialAd.showAd(activity);
        } else {
            if (mImpressListener != null) {
                // Code 3 reports a show attempted with no ready ad, for example before loading or
                // after destory.
                mImpressListener.onInterstitialAdVideoError("3", "InterstitialAd is not ready");
            }
        }
    }


}

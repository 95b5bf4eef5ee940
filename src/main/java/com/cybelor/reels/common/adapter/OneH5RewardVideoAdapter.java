/*
 * Connects a mediation rewarded-video slot to the OmRewardAd SDK object and follows the same load
 * sequence as the interstitial path. loadCustomNetworkAd stores the unit id, then on the main
 * thread either loads at once or first initializes OmSdk with the app id from extraInfo and loads
 * only after that succeeds. loadAd keeps one OmRewardAd per adapter. Its listener sends load
 * results to mLoadListener, and playback, close, failure and reward events to mImpressionListener.
 * isAdReady, show and destory all read or clear that field.
 */
package com.cybelor.reels.common.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jaldalio.OneH5Sdk;
import org.jaldalio.om.OmAdError;
import org.jaldalio.om.OmRewardAd;
import org.jaldalio.om.OmSdk;

public class OneH5RewardVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Null until the first loadAd and again after destory; otherwise the same instance serves
     * every load.
     */
    private OmRewardAd omRewardAd;
    /**
     * Per-instance flag, held in an AtomicBoolean because the init callback sets it and
     * loadCustomNetworkAd reads it, possibly on different threads.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Reported by getNetworkPlacementId and passed to every loadAd; a request without the key
     * leaves the previous value.
     */
    private String unit_id;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> extraInfo, Map<String, Object> serverExtra) {
        if (extraInfo != null && extraInfo.containsKey("unit_id")) {
            unit_id = (String) extraInfo.get("unit_id");
        }
        // Initialization is skipped once completed here or when the SDK already has an app id.
        if (isInit.get() || !TextUtils.isEmpty(OneH5Sdk.getAppId())) {//直接使用初化的appId
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadAd(context);
                }
            });
        } else {//直接使用topon 配置的appId
            // Reached only when this adapter has not initialized and the SDK holds no app id; the
            // app id value must be a String or the cast fails.
            if (extraInfo != null && extraInfo.containsKey("app_id")) {
                // The init flag is set only after init succeeds.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initSdk(context, (String) extraInfo.get("app_id"));
                    }
                });
            } else {
                if (mLoadListener != null) {
                    // Code 400 means neither the SDK nor extraInfo supplies an app id.
                    mLoadListener.onAdLoadError("400", "topon config app_id is empty");
                }
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // Requires both an ad object and the SDK's own ready state, so it is false before loading
        // and after destory.
        return omRewardAd != null && omRewardAd.isAdReady();
    }

    @Override
    public void show(Activity activity) {
        // Deferred to the main thread; _show checks readiness when it runs there.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                _show(activity);
            }
        });
    }


    @Override
    public void destory() {
        if (omRewardAd != null) {
            omRewardAd.destory();
            // Clearing the field means the next loadAd creates and wires up a fresh OmRewardAd.
            omRewardAd = null;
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


    private void initSdk(Context context, String appId) {
        // The cast matches initialize's Application parameter; loadAd still receives the context
        // from the load call.
        OmSdk.initialize((Application) context.getApplicationContext(), appId, new OmSdk.OnInitListener() {
            @Override
            public void onInitComplete(boolean isSuccess, String initMsg) {
                if (isSuccess) {
                    // Setting the flag first makes later loadCustomNetworkAd calls on this adapter
                    // skip initialization.
                    isInit.set(true);
                    loadAd(context);
                } else {
                    // Logged and reported to the load listener.
                    Log.e("OneH5Sdk>>>", "init fail>>>" + initMsg);
                    if (mLoadListener != null) {
                        // Reported with an empty code, separate from the code 400 used for a
                        // missing app id.
                        mLoadListener.onAdLoadError("", "init fail: " + initMsg);
                    }
                }
            }
        });
    }

    private void loadAd(Context context) {
        // The listener is attached only once, when the object is first built.
        if (omRewardAd == null) {
            omRewardAd = new OmRewardAd();
            omRewardAd.setAdListener(new OmRewardAd.OnRewardAdListener() {
                @Override
                public void onAdShowed() {
                    if (mImpressionListener != null) {
                        // The SDK's "showed" event is reported as the start of video playback.
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdShowFail(OmAdError error) {
                    if (mImpressionListener != null) {
                        // A show failure goes to the impression listener, while load failures go
                        // to the load listener.
                        mImpressionListener.onRewardedVideoAdPlayFailed(error.code, error.msg);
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

                @Override
                public void onAdReward() {
                    if (mImpressionListener != null) {
                        // Forwards the SDK's reward event with no arguments.
                        mImpressionListener.onReward();
                    }
                }
            });
        }
        // Runs on every load, including reuse of an existing object, with the current unit_id.
        omRewardAd.loadAd(context, unit_id);
    }


    private void _show(Activity activity) {
        if (omRewardAd != null && omRewardAd.isAdReady()) {
            omRewardAd.showAd(activity);
        } else {
            if (mImpressionListener != null) {
                // Code 3 marks a show attempted before any ad was ready, or after destory.
                mImpressionListener.onRewardedVideoAdPlayFailed("3", "RewardAd is not ready");
            }
        }
    }


}

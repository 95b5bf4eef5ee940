/*
 * Connects a mediation splash slot to the OmOpenAd SDK object, using the same load sequence as the
 * other ad formats. loadCustomNetworkAd stores the unit id, then on the main thread either loads
 * directly or initializes OmSdk with the extraInfo app id and loads from the success callback.
 * loadAd builds one OmOpenAd per adapter; its listener sends load results to mLoadListener and
 * show and dismiss events to mImpressionListener. show and destory are both posted to the main
 * thread, so a teardown queued after a show runs after it.
 */
package com.cybelor.reels.common.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jaldalio.OneH5Sdk;
import org.jaldalio.om.OmAdError;
import org.jaldalio.om.OmOpenAd;
import org.jaldalio.om.OmSdk;

public class OneH5SplashAdapter extends CustomSplashAdapter {
    /**
     * Created by the first loadAd and reused; set back to null by destoryAd.
     */
    private OmOpenAd splashAd;
    /**
     * Per-instance flag, held in an AtomicBoolean because the init callback sets it and
     * loadCustomNetworkAd reads it, possibly on different threads.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Kept from the latest request that carried the key; other requests leave it unchanged.
     */
    private String unit_id;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> extraInfo, Map<String, Object> serverExtra) {
        if (extraInfo != null && extraInfo.containsKey("unit_id")) {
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
            // Example: isInit false, an empty SDK app id and extraInfo {app_id: A}, so initSdk
            // runs with A and loading waits for init success.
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
                    // Fails immediately with code 400 when no app id is available from either
                    // source.
                    mLoadListener.onAdLoadError("400", "topon config app_id is empty");
                }

            }
        }
    }


    @Override
    public void show(Activity activity, ViewGroup container) {
        // The container argument is not used; the ad is shown through the activity alone.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                showAd(activity);
            }
        });
    }

    @Override
    public void destory() {
        // Posted rather than run directly, so the ad is torn down on the main thread in order
        // after any pending show.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                destoryAd();
            }
        });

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
        // False until the SDK reports the cached ad ready, and after destoryAd clears the field.
        return splashAd != null && splashAd.isAdReady();
    }

    private void destoryAd() {
        if (splashAd != null) {
            splashAd.destory();
        }
        // The field is cleared even when it was already null, so the next loadAd always starts a
        // new object.
        splashAd = null;
    }


    private void initSdk(Context context, String appId) {
        // The cast matches initialize's Application parameter; loadAd still gets the caller's
        // context.
        OmSdk.initialize((Application) context.getApplicationContext(), appId, new OmSdk.OnInitListener() {
            @Override
            public void onInitComplete(boolean isSuccess, String initMsg) {
                if (isSuccess) {
                    // Set before loading so that later requests on this adapter bypass
                    // initialization.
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
        // The listener is attached only on creation, so reloads keep the same callbacks.
        if (splashAd == null) {
            splashAd = new OmOpenAd();
            splashAd.setAdListener(new OmOpenAd.OnOpenAdListener() {
                @Override
                public void onAdShowed() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdShowFail(OmAdError error) {
                    if (mImpressionListener != null) {
                        // A show failure is reported to the impression listener as a dismissal,
                        // since no separate failure callback is called here.
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdComplete(boolean skip) {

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
        // Runs on every load with the current unit_id, whether the object is new or reused.
        splashAd.loadAd(context, unit_id);
    }


    private void showAd(Activity activity) {
        // When no ad is ready, the call does nothing and no listener is notified.
        if (splashAd != null && splashAd.isAdReady()) {
            splashAd.showAd(activity);
        }

    }


}

// Stand-in for Google Mobile Ads: what the app-open, interstitial and rewarded ads share. There is no ad network here: a load
// is filled on the main looper (or fails while a test sets loadError), and a show runs on it: shown, impression, paid (0.001 USD), then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The value each impression pays, in micros of USD. */
    public static final long VALUE_MICROS = 1000L;

    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    /** A test's own setting: while set, every load fails with it. */
    public static LoadAdError loadError = null;

    protected static <T> void fill(T ad, AdLoadCallback<T> callback) {
        LoadAdError error = loadError;
        MAIN.post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(ad);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** Shows the ad; [beforeDismiss] runs between the paid event and the dismissal. */
    protected void showAd(Runnable beforeDismiss) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue("USD", VALUE_MICROS));
            }
            beforeDismiss.run();
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

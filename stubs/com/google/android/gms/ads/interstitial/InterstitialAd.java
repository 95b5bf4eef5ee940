// Stand-in for Google Mobile Ads: the interstitial ad (see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        fill(new InterstitialAd(), callback);
    }

    /**
     * The activity goes unused here, while Google Mobile Ads shows the ad over it.
     */
    public void show(Activity activity) {
        showAd(() -> { });
    }
}

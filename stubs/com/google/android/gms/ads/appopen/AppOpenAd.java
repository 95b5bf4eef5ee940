// Stand-in for Google Mobile Ads: the app-open ad (see FullScreenAd).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    /**
     * The ad unit and the request are ignored, unlike in Google Mobile Ads.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        fill(new AppOpenAd(), callback);
    }

    public void show(Activity activity) {
        showAd(() -> { });
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}

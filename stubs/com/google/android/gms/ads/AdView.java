// Stand-in for Google Mobile Ads: the banner. There is no ad network: a load is filled on the main looper (or fails while
// a test sets FullScreenAd.loadError), and the filled banner, a plain grey strip of its size, reports loaded, impression
// and a paid event (0.001 USD) there, as the full-screen ads do.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // Every unit is filled alike: there is no ad network.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = FullScreenAd.loadError;
        FullScreenAd.MAIN.post(() -> {
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight((int) (adSize.height * density));
            setBackgroundColor(Color.LTGRAY);
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue("USD", FullScreenAd.VALUE_MICROS));
            }
        });
    }
}

// Stand-in for Google Mobile Ads: the ad source that filled a request.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdSourceName() {
        return "AdMob Network";
    }

    public String getAdSourceInstanceName() {
        return "AdMob (default)";
    }
}

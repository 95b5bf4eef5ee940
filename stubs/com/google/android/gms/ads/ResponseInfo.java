// Stand-in for Google Mobile Ads: a loaded ad's response, always filled by AdMob itself here.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return new AdapterResponseInfo();
    }
}

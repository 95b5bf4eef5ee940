package org.jaldalio.om;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jaldalio.AD_TYPE;
import org.jaldalio.AdConfigProvider;

/**
 * What the Om ads share: their loading and showing state, and which source (Google 1001 or
 * H5 1002) the current ad came from.
 */
public abstract class OmAd {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean showing = new AtomicBoolean(false);
    public String tag;
    public int adSource;

    public OmAd(String tag) {
        this.tag = tag;
    }

    public abstract void loadAd(Context context);

    /** The mediation adapters hand over their configured unit; it becomes the Google unit to load. */
    public void loadAd(Context context, String unitId) {
        if (context != null && !TextUtils.isEmpty(unitId)) {
            AdConfigProvider.putAdUnit(context, AD_TYPE.GW, unitId);
        }
        loadAd(context);
    }

    // Ads that load only when asked answer false.
    public boolean isAutoReloadEnabled() {
        return true;
    }

    public boolean isGoogleAdEnabled() {
        return OmSdk.getApplication() != null;
    }

    // A new Google ad is loaded only while none is on screen.
    public boolean isGoogleAdSupported() {
        return !showing.get();
    }

    public boolean isGoogleAdMode() {
        return adSource == 1001;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }
}

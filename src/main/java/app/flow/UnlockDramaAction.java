/*
 * Callback that reacts to an AdState while unlocking a drama, mapping it through
 * UnlockTypeSwitchMap. Branch 1 loads an interstitial for placement "unlock_drama", handing
 * onComplete to the ad callback built with the settings and activity. Branch 2 logs the missing
 * ad, asks the ad for the settings to check and show itself, then runs onComplete. Null and
 * unmapped states do nothing.
 */
package app.flow;

import ads.admob.AdCache;
import ads.admob.AdIdGroup;
import ads.admob.AdState;
import ads.admob.BaseAdLoader;
import app.reels.ReelDrama;
import com.cybelor.reels.activity.FlowActivity;

public final class UnlockDramaAction implements aaaoaoao.eaaooaoeo_2 {
    public final BaseAdLoader $adHelper;
    public final FlowActivity $activity;
    public final AdIdGroup $settings;
    public final aaaoaoao.aaaeaoeo_2 $onComplete;

    public UnlockDramaAction(BaseAdLoader baseAdLoader, FlowActivity flowActivity, AdIdGroup adIdGroup, aaaoaoao.aaaeaoeo_2 onComplete) {
        this.$adHelper = baseAdLoader;
        this.$activity = flowActivity;
        this.$settings = adIdGroup;
        this.$onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        AdState state = (AdState) obj;
        FlowLauncher companion = FlowActivity.Companion;
        int r4 = state == null ? -1 : UnlockTypeSwitchMap.$SwitchMap$ads$admob$AdState[state.ordinal()];
        BaseAdLoader baseAdLoader = this.$adHelper;
        FlowActivity flowActivity = this.$activity;
        AdIdGroup settings = this.$settings;
        aaaoaoao.aaaeaoeo_2 onComplete = this.$onComplete;
        if (r4 != 1) {
            if (r4 == 2) {
                String str = AdCache.lastToponId;
                AdCache.logNoAdShow("ads_unlock", baseAdLoader.lastError);
                // onComplete runs only after checkAndShow has been called, so the fallback show is
                // requested before the caller moves on.
                AdCache.getAd(settings).checkAndShow(flowActivity, "ads_unlock", true);
                onComplete.invoke();
            }
        } else {
            com.facebook.applinks.aaaeaoeo_2 callback = new com.facebook.applinks.aaaeaoeo_2(settings, flowActivity, onComplete);
            ReelDrama drama = flowActivity.getCurrentDrama();
            // The drama id is written in decimal; with no current drama an empty id is sent.
            baseAdLoader.loadInterstitial(flowActivity, callback, "unlock_drama", drama != null ? Long.valueOf(drama.id).toString() : "");
        }
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

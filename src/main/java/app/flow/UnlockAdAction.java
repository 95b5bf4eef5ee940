/*
 * Callback that reacts to an AdState while unlocking with an ad. It maps the state through
 * AdSwitchMap: branch 1 loads an interstitial with the stored ad callback and placement, and
 * branch 2 logs that no ad showed and reports false to onResult. Null and unmapped states do
 * nothing.
 */
package app.flow;

import ads.admob.AdCache;
import ads.admob.AdState;
import ads.admob.BaseAdLoader;
import ads.admob.AdListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.cybelor.reels.activity.FlowActivity;
import app.reels.ReelDrama;

public final class UnlockAdAction implements Function1<Object, Object> {
    public final BaseAdLoader $adHelper;
    public final FlowActivity $activity;
    public final AdListener $adCallback;
    public final String $placement;
    public final Function1<Object, ?> $onResult;

    public UnlockAdAction(BaseAdLoader baseAdLoader, FlowActivity flowActivity, AdListener adCallback, String str, Function1<Object, ?> reelsContentLambda) {
        this.$adHelper = baseAdLoader;
        this.$activity = flowActivity;
        this.$adCallback = adCallback;
        this.$placement = str;
        this.$onResult = reelsContentLambda;
    }

    @Override
    public final Object invoke(Object obj) {
        AdState state = (AdState) obj;
        // Example: a state with ordinal 2 maps to 1 and loads the ad, and ordinal 3 maps to 2. A
        // null state becomes -1 and, like any slot holding 0, reaches neither branch.
        int r3 = state == null ? -1 : AdSwitchMap.$SwitchMap$ads$admob$AdState[state.ordinal()];
        BaseAdLoader baseAdLoader = this.$adHelper;
        if (r3 != 1) {
            if (r3 == 2) {
                String str = AdCache.INSTANCE.getLastToponId();
                AdCache.INSTANCE.logNoAdShow("ads_unlock", baseAdLoader.getLastError());
                Boolean result = Boolean.FALSE;
                // onResult gets Boolean.FALSE only after the no-ad event is logged with the
                // loader's last error.
                this.$onResult.invoke(result);
            }
        } else {
            // On success, onResult is not called here. The ad is shown with the stored callback
            // and placement, for the current drama (an empty id without one).
            ReelDrama drama = this.$activity.getCurrentDrama();
            baseAdLoader.loadInterstitial(this.$activity, this.$adCallback, this.$placement, drama != null ? String.valueOf(drama.getId()) : "");
        }
        return Unit.INSTANCE;
    }
}

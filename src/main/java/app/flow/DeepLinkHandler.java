/*
 * Handles the recommend list when it arrives: it looks up one drama by id and opens the playback
 * flow if the drama is found. Only when the source is "deep_link" does it report the outcome,
 * either a jump or a failure. A successful deep-link jump also records the jumped id and a
 * one-time flag in app preferences. The activity, id and source are fixed at construction, so each
 * instance serves a single lookup.
 */
package app.flow;

import com.cybelor.reels.AppPreferences;
import com.cybelor.reels.EventReporter;
import com.cybelor.reels.activity.FlowActivity;
import com.cybelor.reels.activity.MainActivity;

import app.reels.DeepLinkConfig;
import app.reels.ReelDrama;
import app.reels.ShortPlayManager;

import androidx.lifecycle.MutableLiveData;
import deeplink.DeepLinkHolder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 在推荐列表中查找剧集，找到则打开播放页，并上报深链跳转结果。
 */
public final class DeepLinkHandler implements Function1 {
    /**
     * Owns the observers removed from the recommend LiveData, and is the context used to start the
     * flow.
     */
    public final MainActivity activity;
    /**
     * Matched against ReelDrama.getId() in the received list.
     */
    public final long episodeId;
    /**
     * Passed on to startFlow; only the exact value "deep_link" turns on reporting and preference
     * writes.
     */
    public final String source;

    public DeepLinkHandler(MainActivity mainActivity, long j, String str) {
        this.activity = mainActivity;
        this.episodeId = j;
        this.source = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MainActivity.Companion companion = MainActivity.Companion;
        MutableLiveData recommendLiveData = ShortPlayManager.INSTANCE.getRecommendLiveData();
        MainActivity mainActivity = this.activity;
        // Detaches every recommend-list observer this activity owns, so later list updates no
        // longer reach them and the jump runs only once.
        recommendLiveData.removeObservers(mainActivity);
        long j = this.episodeId;
        List list = (List) obj;
        ReelDrama reelDrama = null;
        // A null list is treated like a list without a match, so a "deep_link" source reports a
        // failure.
        if (list != null) {
            for (Object obj2 : list) {
                // The first match wins, so a duplicate id later in the list is ignored.
                if (((ReelDrama) obj2).getId() == j) {
                    reelDrama = (ReelDrama) obj2;
                    break;
                }
            }
        }
        String str = this.source;
        if (reelDrama != null) {
            FlowActivity.Companion.startFlow(mainActivity, j, str, null, null, false);
            // Any other source, including a case difference such as "Deep_Link", opens the flow
            // without reporting anything.
            if (str.equals("deep_link")) {
                DeepLinkConfig deepLinkConfig = DeepLinkHolder.deepLink;
                // The jump event is logged only when a deep-link config is held; the preference
                // writes below run either way.
                if (deepLinkConfig != null) {
                    EventReporter.INSTANCE.logParamEvent("deeplink_jump", new Pair("action", deepLinkConfig.from), new Pair("deeplink_url", deepLinkConfig.uri), new Pair("film_id", String.valueOf(deepLinkConfig.dramaId)));
                }
                String valueOf = String.valueOf(j);
                AppPreferences.getStore().putString("lastJumpDeeplinkId", valueOf);
                // The flag makes the single event fire once per preference store: the first
                // successful jump sets it, and later jumps skip this block.
                if (!AppPreferences.getStore().getBoolean("isUserDeeplinkJumped")) {
                    AppPreferences.getStore().putBoolean("isUserDeeplinkJumped", true);
                    EventReporter.INSTANCE.logSingableEvent();
                }
            }
        } else if (str.equals("deep_link")) {
            DeepLinkConfig deepLinkConfig2 = DeepLinkHolder.deepLink;
            if (deepLinkConfig2 != null) {
                EventReporter.INSTANCE.logParamEvent("deeplink_jump_fail", new Pair("action", deepLinkConfig2.from), new Pair("deeplink_url", deepLinkConfig2.uri), new Pair("film_id", String.valueOf(deepLinkConfig2.dramaId)));
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Dispatches the button actions of the playback screen, with the constructor's index choosing one
 * behaviour per instance. Every branch works on the given activity's state: dialogs, reloading,
 * unlock handling, playback, favourites and speed. The favourite toggle also reads and writes app
 * preferences to show a rating guide at most once. Each branch returns Unit.
 */
package app.flow;

import com.cybelor.reels.AppPreferences;
import com.cybelor.reels.EventReporter;
import com.cybelor.reels.activity.FlowActivity;

import app.reels.ShortPlayManager;
import app.reels.ShortPlayReelFragment;
import app.reels.ReelDrama;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * FlowActivity 播放页上各按钮的回调，按 caseIndex 分派。
 */
public final class FlowActionRunner implements Function0 {
    /**
     * Fixed at construction; values 0 to 11 pick a case, and any other value, including a negative
     * one, falls to default.
     */
    public final int caseIndex;
    public final FlowActivity activity;

    public FlowActionRunner(FlowActivity flowActivity, int i) {
        this.caseIndex = i;
        this.activity = flowActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FlowActivity flowActivity = this.activity;
        switch (this.caseIndex) {
            // Dismisses the active dialog before closing the screen, while case 1 only closes it.
            case 0:
                FlowLauncher flowLauncher = FlowActivity.Companion;
                flowActivity.setActiveDialog(null);
                flowActivity.finish();
                return unit;
            case 1:
                FlowLauncher flowLauncher2 = FlowActivity.Companion;
                flowActivity.finish();
                return unit;
            case 2:
                FlowLauncher flowLauncher3 = FlowActivity.Companion;
                flowActivity.setActiveDialog(null);
                // Sets the reloading state before the recommend list is refreshed, so the screen
                // is marked as reloading from the moment the refresh starts.
                flowActivity.setReloading(true);
                ShortPlayManager shortPlayManager = ShortPlayManager.INSTANCE;
                shortPlayManager.refreshRecommend();
                return unit;
            case 3:
                FlowLauncher flowLauncher4 = FlowActivity.Companion;
                flowActivity.showDramaDisplayEvent("join");
                return unit;
            case 4:
                flowActivity.setMTopToast("");
                return unit;
            case 5:
                // Shows an interstitial ad for "ads_return" and hands it a handler built from this
                // activity with index 4 as the callback.
                flowActivity.showSampleInterAd(false, "ads_return", new FlowActivityHandler(flowActivity, 4));
                return unit;
            case 6:
                // Resumes the current player if one is set, then hides the rating guide that case
                // 10 may have opened.
                ShortPlayReelFragment shortPlayReelFragment = flowActivity.getCurrentPlayer().getValue();
                if (shortPlayReelFragment != null) {
                    shortPlayReelFragment.startPlay();
                }
                flowActivity.setShowStarGuideDialog(false);
                return unit;
            case 7:
                EventReporter.INSTANCE.logParamEvent("unlock_click", new Pair("unlock_type", "close"));
                flowActivity.setUnlockHandler(null);
                // After the unlock prompt is closed, playback restarts at the activity's current
                // playing index.
                ShortPlayReelFragment reelFragment = flowActivity.getCurrentPlayer().getValue();
                if (reelFragment != null) {
                    reelFragment.startPlayIndex(flowActivity.getPlayingIndex());
                }
                return unit;
            case 8:
                flowActivity.showDramaDisplayEvent("unlock_video_failed");
                flowActivity.onUnlockCancel();
                flowActivity.setUnlockHandler(null);
                return unit;
            case 9:
                flowActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 10:
                // Flips the favourite flag first, so the read below sees the new value: true means
                // it was just added.
                flowActivity.setCollect(!flowActivity.getCollect());
                if (flowActivity.getCollect()) {
                    Pair[] eventParamArr = new Pair[1];
                    Integer playingIndex = flowActivity.getPlayingIndex();
                    eventParamArr[0] = new Pair("episode", playingIndex);
                    flowActivity.showDramaDisplayEvent("favorites_done", eventParamArr);
                    if (!AppPreferences.getStore().getBoolean("isGuideToGpStart")) {
                        // Shows the rating guide only when the flag is unset and openAppLiveDay is
                        // at least 3. For example, 2 skips it, while 3 shows it, pauses playback
                        // and sets the flag so it never shows again.
                        if (AppPreferences.getStore().getInt(0, "openAppLiveDay") >= 3) {
                            flowActivity.setShowStarGuideDialog(true);
                            AppPreferences.getStore().putBoolean("isGuideToGpStart", true);
                            ShortPlayReelFragment shortPlayReelFragment2 = flowActivity.getCurrentPlayer().getValue();
                            if (shortPlayReelFragment2 != null) {
                                shortPlayReelFragment2.pausePlay();
                            }
                            EventReporter eventReporter2 = EventReporter.INSTANCE;
                            ReelDrama currentDrama = flowActivity.getCurrentDrama();
                            Long valueOf = currentDrama != null ? Long.valueOf(currentDrama.getId()) : null;
                            Pair[] eventParamArr2 = new Pair[1];
                            // When there is no current drama, valueOf is null and String.valueOf
                            // gives the text "null" as the film id.
                            String filmId = String.valueOf(valueOf);
                            eventParamArr2[0] = new Pair("film_id", filmId);
                            eventReporter2.logParamEvent("evaluate_show", eventParamArr2);
                        }
                    }
                    ReelDrama drama = flowActivity.getCurrentDrama();
                    // The favourite is saved only when a current drama exists, though the event
                    // above is logged either way.
                    if (drama != null) {
                        flowActivity.saveCollect(drama, true);
                    }
                } else {
                    Pair[] eventParamArr3 = new Pair[1];
                    Integer playingIndex = flowActivity.getPlayingIndex();
                    eventParamArr3[0] = new Pair("episode", playingIndex);
                    flowActivity.showDramaDisplayEvent("favorites_close", eventParamArr3);
                    ReelDrama drama = flowActivity.getCurrentDrama();
                    if (drama != null) {
                        flowActivity.saveCollect(drama, false);
                    }
                }
                return unit;
            case 11:
                EventReporter.INSTANCE.logParamEvent("speed_click");
                flowActivity.setShowVideoSpeedDialog(true);
                return unit;
            default:
                // Clears the unlock request flag before the cancel callback runs.
                flowActivity.setUnlockRequested(false);
                flowActivity.onUnlockCancel();
                return unit;
        }
    }
}

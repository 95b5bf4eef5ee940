/*
 * Adapts the short-play SDK's detail page callbacks to the app's ShortPlayPlaybackListener, which
 * each callback fetches from a shared ShortPlayDetailContext. When no listener is set, events are
 * dropped, isNeedBlock answers false and ad requests are never answered with an unlock. The
 * context also supplies the drama data passed along with events, plus a holder for the
 * ShortPlayFragment through which this class reapplies the video speed and raises the resolution.
 * Playback failures are both forwarded to the listener and reported through EventReporter.
 */
package app.reels;

import app.util.ResolutionUtils;
import com.bytedance.sdk.shortplay.api.ShortPlayFragment;
import com.cybelor.reels.EventReporter;
import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;

public final class ShortPlayDetailListener implements com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayDetailPageListener {
    public final app.reels.ShortPlayDetailContext detailContext;

    public ShortPlayDetailListener(@org.jetbrains.annotations.NotNull()
    app.reels.ShortPlayDetailContext detailContext) {
        super();
        this.detailContext = detailContext;
    }

    @java.lang.Override()
    public void onShortPlayPlayed(@org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex) {
        ShortPlayDetailContext context = this.detailContext;
        ShortPlayPlaybackListener listener = context.getListener();
        if (listener != null) {
            listener.onPlayed(context.getDramaData(), episodeIndex);
        }
        // After a play starts, the context's current speed is applied again so each played episode
        // uses the speed kept in the context. The fragment holder may be empty, in which case
        // nothing is set.
        ShortPlayFragment fragment = context.getDetailFragmentHolder().getValue();
        if (fragment != null) {
            fragment.setVideoSpeed(context.getVideoSpeed());
        }
    }

    @java.lang.Override()
    public boolean isNeedBlock(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex) {
        ShortPlayPlaybackListener listener = detailContext.getListener();
        // Without a listener this answers false, so no episode is blocked.
        return listener != null && listener.isBlocked(episodeIndex);
    }

    @java.lang.Override()
    public void onItemSelected(int newPosition, @org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayDetailPageListener.ItemType willSelectItemType, int willSelectEpisodeIndex) {
        ShortPlayPlaybackListener listener = detailContext.getListener();
        if (listener != null) {
            // Only the episode index the page will select is forwarded; newPosition and the item
            // type are ignored.
            listener.onItemSelected(willSelectEpisodeIndex);
        }
    }

    @java.lang.Override()
    public void onProgressChange(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex, int progress, int totalDuration) {
        // The seconds value is multiplied by a long, so 75 s becomes 75000 ms with no int
        // overflow; totalDuration is not passed on.
        ShortPlayPlaybackListener listener = detailContext.getListener();
        if (listener != null) {
            // progress is reported in seconds
            listener.updateProgress(episodeIndex, progress * 1000L);
        }
    }

    @java.lang.Override()
    public void onVideoPlayStateChanged(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex, int state) {
        ShortPlayDetailContext context = this.detailContext;
        // state 1 means playing, anything else is treated as paused
        if (state == 1) {
            ShortPlayPlaybackListener listener = context.getListener();
            if (listener != null) {
                listener.onPlaying(context.getDramaData(), episodeIndex);
            }
        } else {
            // Any state other than 1, such as 0 or 2, lands here, and onPause receives neither
            // drama data nor an episode index.
            ShortPlayPlaybackListener listener = context.getListener();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    @java.lang.Override()
    public void onVideoPlayCompleted(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex) {
        ShortPlayDetailContext context = this.detailContext;
        ShortPlayPlaybackListener listener = context.getListener();
        if (listener != null) {
            listener.onVideoCompleted(context.getDramaData(), episodeIndex);
        }
    }

    @java.lang.Override()
    public void showAdIfNeed(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex, @org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayBlockResultListener resultListener) {
        ShortPlayDetailContext context = this.detailContext;
        ShortPlayPlaybackListener listener = context.getListener();
        if (listener != null) {
            // The SDK's result listener is wrapped in an UnlockCallback, so when the app's
            // listener reports success, onShortPlayUnlocked is called. With no listener, the SDK
            // listener is never answered.
            listener.showAd(context.getDramaData(), episodeIndex, new UnlockCallback(resultListener));
        }
    }

    @java.lang.Override()
    public void onVideoInfoFetched(@org.jetbrains.annotations.NotNull()
    com.bytedance.sdk.shortplay.api.ShortPlay shortPlay, int episodeIndex, @org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.PSSDK.VideoPlayInfo videoPlayInfo) {
        // A null videoPlayInfo gives a null current resolution, and the check below then stops
        // before touching the fragment.
        Resolution current = videoPlayInfo != null ? videoPlayInfo.currentResolution : null;
        Resolution preferred = Resolution.SuperHigh;
        // Switch to the highest resolution when it is supported but not yet selected
        if (current != preferred && videoPlayInfo != null) {
            Resolution[] supportResolutions = videoPlayInfo.supportResolutions;
            // The supported list must exist and contain SuperHigh; otherwise the current
            // resolution stays.
            if (supportResolutions != null && ResolutionUtils.contains(supportResolutions, preferred)) {
                ShortPlayFragment fragment = detailContext.getDetailFragmentHolder().getValue();
                if (fragment != null) {
                    fragment.setResolution(preferred);
                }
            }
        }
    }

    @java.lang.Override()
    public void onEnterImmersiveMode() {
    }

    @java.lang.Override()
    public void onExitImmersiveMode() {
    }

    @java.lang.Override()
    public boolean onPlayFailed(@org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.PSSDK.ErrorInfo errorInfo) {
        ShortPlayPlaybackListener listener = detailContext.getListener();
        if (listener != null) {
            // The message has the form code:message, so code 3 with message timeout gives
            // "3:timeout". A null errorInfo gives "null:null", because StringBuilder appends null
            // as that text.
            listener.onError(new StringBuilder().append(errorInfo != null ? Integer.valueOf(errorInfo.code) : null).append(':')
                    .append(errorInfo != null ? errorInfo.msg : null).toString());
        }
        // The error is reported with drama, pangle and play_video_error after the listener is
        // told, whether or not a listener exists.
        EventReporter.INSTANCE.reportDramaError("drama", "pangle", "play_video_error",
                errorInfo != null ? Integer.valueOf(errorInfo.code).toString() : null, errorInfo != null ? errorInfo.msg : null);
        return false;
    }

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.util.List<android.view.View> onObtainPlayerControlViews() {
        // Returns a new empty list on each call, so no views are supplied to the SDK as player
        // controls.
        return new ArrayList<>();
    }
}

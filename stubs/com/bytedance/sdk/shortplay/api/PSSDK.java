// Stand-in for the Pangle short-play SDK's entry class. Its drama service can't be reached from
// here, so the service check answers NOT_SUPPORT and a feed request fails; the app then shows the
// backend's dramas alone.
package com.bytedance.sdk.shortplay.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class PSSDK {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static List<String> contentLanguages = new ArrayList<>();

    private PSSDK() {
    }

    public enum ServiceAvailableResult {
        SUPPORT,
        NOT_SUPPORT
    }

    public interface ServiceCheckResultListener {
        void onCheckResult(ServiceAvailableResult result);
    }

    public interface FeedListResultListener {
        void onSuccess(FeedListLoadResult result);

        void onFail(ErrorInfo errorInfo);
    }

    public static class FeedListLoadResult {
        public List<ShortPlay> dataList;
    }

    public static class ErrorInfo {
        public final int code;
        public final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public static void setContentLanguages(List<String> languages) {
        contentLanguages = new ArrayList<>(languages);
    }

    public static void checkPlayStatus(ServiceCheckResultListener listener) {
        main.post(() -> listener.onCheckResult(ServiceAvailableResult.NOT_SUPPORT));
    }

    public static void requestFeedList(int page, int size, FeedListResultListener listener) {
        main.post(() -> listener.onFail(new ErrorInfo(-1, "service not available")));
    }

    /** The service can't be reached, so there is no detail page to play a drama in. */
    public static ShortPlayFragment createDetailFragment(ShortPlay shortPlay, DetailPageConfig config, ShortPlayDetailPageListener listener) {
        return null;
    }

    public interface ShortPlayBlockResultListener {
        void onShortPlayUnlocked();
    }

    public static class VideoPlayInfo {
        public com.ss.ttvideoengine.Resolution currentResolution;
        public com.ss.ttvideoengine.Resolution[] supportResolutions;
    }

    public interface ShortPlayDetailPageListener {
        enum ItemType { VIDEO, AD }

        void onShortPlayPlayed(ShortPlay shortPlay, int episodeIndex);

        boolean isNeedBlock(ShortPlay shortPlay, int episodeIndex);

        void onItemSelected(int newPosition, ItemType willSelectItemType, int willSelectEpisodeIndex);

        void onProgressChange(ShortPlay shortPlay, int episodeIndex, int progress, int totalDuration);

        void onVideoPlayStateChanged(ShortPlay shortPlay, int episodeIndex, int state);

        void onVideoPlayCompleted(ShortPlay shortPlay, int episodeIndex);

        void showAdIfNeed(ShortPlay shortPlay, int episodeIndex, ShortPlayBlockResultListener resultListener);

        void onVideoInfoFetched(ShortPlay shortPlay, int episodeIndex, VideoPlayInfo videoPlayInfo);

        void onEnterImmersiveMode();

        void onExitImmersiveMode();

        boolean onPlayFailed(ErrorInfo errorInfo);

        List<android.view.View> onObtainPlayerControlViews();
    }

    public static class DetailPageConfig {
        public static class Builder {
            public Builder displayTextVisibility(int type, boolean visible) { return this; }

            public Builder hideLeftTopCloseAndTitle(boolean hide, android.view.View.OnClickListener onClose) { return this; }

            public Builder enableAutoPlayNext(boolean enable) { return this; }

            public Builder playSingleItem(boolean single) { return this; }

            public Builder startPlayIndex(int index) { return this; }

            public Builder progressBarMarginToBottom(int margin) { return this; }

            public Builder displayBottomExtraView(boolean display) { return this; }

            public DetailPageConfig build() { return new DetailPageConfig(); }
        }
    }
}

// Stand-in for the Pangle short-play SDK's entry class: a small working replacement. The service
// answers supported; the feed is the SDK's dramas, asked of the short-play service (the stand-in
// server's shortplay/feed, at the address the system property reels.server gives) in the set content
// languages; the detail page is a plain fragment that plays a drama's episodes with the
// TTVideoEngine stand-in and reports to its listener as it plays.
package com.bytedance.sdk.shortplay.api;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PSSDK {
    private static final Handler main = new Handler(Looper.getMainLooper());
    // Until the app sets them, the device's language.
    private static List<String> contentLanguages = new ArrayList<>(Arrays.asList(Locale.getDefault().getLanguage()));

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
        main.post(() -> listener.onCheckResult(ServiceAvailableResult.SUPPORT));
    }

    /** Page [page] (from 1) of [size] dramas in the content languages, answered on the main thread. */
    public static void requestFeedList(int page, int size, FeedListResultListener listener) {
        final String languages = String.join(",", contentLanguages);
        new Thread(() -> {
            try {
                String server = System.getProperty("reels.server");
                if (server == null) throw new IllegalStateException("service not available");
                String query = "shortplay/feed?page=" + page + "&size=" + size
                        + (languages.isEmpty() ? "" : "&lang=" + URLEncoder.encode(languages, "UTF-8"));
                String body;
                try (InputStream in = new URL(new URL(server), query).openStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                FeedListLoadResult result = new FeedListLoadResult();
                result.dataList = new ArrayList<>(Arrays.asList(new Gson().fromJson(body, ShortPlay[].class)));
                main.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> listener.onFail(new ErrorInfo(-1, String.valueOf(e.getMessage()))));
            }
        }).start();
    }

    /** A detail page that plays [shortPlay] as [config] sets, reporting to [listener]. */
    public static ShortPlayFragment createDetailFragment(ShortPlay shortPlay, DetailPageConfig config, ShortPlayDetailPageListener listener) {
        ShortPlayFragment fragment = new ShortPlayFragment();
        fragment.shortPlay = shortPlay;
        fragment.config = config;
        fragment.listener = listener;
        return fragment;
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
        int startPlayIndex = 1;
        boolean autoPlayNext = true;
        boolean playSingleItem;

        public static class Builder {
            private final DetailPageConfig config = new DetailPageConfig();

            // The plain detail page shows no texts, close button, progress bar or extra view of its own.
            public Builder displayTextVisibility(int type, boolean visible) { return this; }

            public Builder hideLeftTopCloseAndTitle(boolean hide, android.view.View.OnClickListener onClose) { return this; }

            public Builder progressBarMarginToBottom(int margin) { return this; }

            public Builder displayBottomExtraView(boolean display) { return this; }

            public Builder enableAutoPlayNext(boolean enable) {
                config.autoPlayNext = enable;
                return this;
            }

            public Builder playSingleItem(boolean single) {
                config.playSingleItem = single;
                return this;
            }

            public Builder startPlayIndex(int index) {
                config.startPlayIndex = index;
                return this;
            }

            public DetailPageConfig build() { return config; }
        }
    }
}

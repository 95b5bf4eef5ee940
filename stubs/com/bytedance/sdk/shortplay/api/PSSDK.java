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
}

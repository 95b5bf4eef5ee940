/*
 * Turns the short-play SDK's feed list result into one of two callbacks. A non-empty list goes to
 * successCallback, while a null result, a null or empty list, or a failure goes to
 * failureCallback. Failures are also reported through EventReporter with the home page, the pangle
 * provider and the requestFeedList step.
 */
package app.reels;

import com.cybelor.reels.EventReporter;

import java.util.List;

/**
 * Feed list callback
 */
public final class FeedListListener implements com.bytedance.sdk.shortplay.api.PSSDK.FeedListResultListener {
    public final app.reels.InitStepAction failureCallback;
    public final app.reels.ShortPlayListHandler successCallback;

    public FeedListListener(@org.jetbrains.annotations.NotNull()
    app.reels.InitStepAction failureCallback, @org.jetbrains.annotations.NotNull()
    app.reels.ShortPlayListHandler successCallback) {
        super();
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @java.lang.Override()
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.PSSDK.FeedListLoadResult result) {
        List dataList;
        if (result != null) {
            dataList = result.dataList;
        } else {
            dataList = null;
        }
        // An empty feed is handled like a failure
        if (dataList != null && !dataList.isEmpty()) {
            successCallback.invoke(dataList);
        } else {
            failureCallback.invoke();
        }
    }

    @java.lang.Override()
    public void onFail(@org.jetbrains.annotations.Nullable()
    com.bytedance.sdk.shortplay.api.PSSDK.ErrorInfo errorInfo) {
        // The failure callback runs before the report. The error code is turned into a string, so
        // code 1001 becomes "1001", and both code and message are null when errorInfo is null.
        this.failureCallback.invoke();
        EventReporter.INSTANCE.reportDramaError("home", "pangle", "requestFeedList",
                errorInfo != null ? Integer.valueOf(errorInfo.code).toString() : null, errorInfo != null ? errorInfo.msg : null);
    }
}

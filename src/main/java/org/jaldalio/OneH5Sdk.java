package org.jaldalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * The OneH5 ad: an H5 page fetched ahead (preloadAd) and shown in its own screen,
 * JaldalioAdActivity, which hands its callbacks back to the listener given to showAd.
 */
public class OneH5Sdk {
    public static final String SEPARATOR_ONE = "&";
    public static final String SEPARATOR_TWO = "&";

    private static OneH5Sdk instance;
    private static String appId;

    public ADSetting adSetting = new ADSetting.Builder().build();
    public String adContentType;
    public String adPage;
    public ShowAdListener showAdListener;
    public OneH5AdLayout adLayout;

    public interface LoadAdListener {
        void onLoadStart();

        void onLoadSuccess(String tip);

        void onLoadFail(String msg);
    }

    public interface ShowAdListener {
        void onShowWin();

        void onShowFull();

        void onFullClose(H5OneTask task, boolean isCompleteWatchVideo, long watchVideoTime, boolean showFullSuccess);

        void onWinClose();

        void onError(String errMsg);
    }

    public interface TaskListener {
    }

    public static synchronized OneH5Sdk getInstance() {
        if (instance == null) {
            instance = new OneH5Sdk();
        }
        return instance;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getSdkName() {
        return "OneH5";
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    public OneH5Sdk setAdSetting(ADSetting adSetting) {
        this.adSetting = adSetting;
        return this;
    }

    public boolean isAdPreloaded() {
        return adPage != null;
    }

    /** Fetches the ad page from the OneH5 server; it is kept until shown or released. */
    public void preloadAd(Context context, LoadAdListener listener) {
        listener.onLoadStart();
        HttpHelper.requestInBackground(HttpHelper.getHost() + HttpHelper.getPath(), new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String contentType, String response) {
                adContentType = contentType;
                adPage = response;
                listener.onLoadSuccess(contentType);
            }

            @Override
            public void onFailure(Throwable e) {
                listener.onLoadFail(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Opens the ad screen; the listener hears what it shows and when it closes. */
    public void showAd(Activity activity, ShowAdListener listener) {
        showAdListener = listener;
        activity.startActivity(new Intent(activity, JaldalioAdActivity.class));
    }

    public ShowAdListener getShowAdListener() {
        return showAdListener;
    }

    // No caller hands over a task listener.
    public TaskListener getTaskListener() {
        return null;
    }

    /** Called by JaldalioAdActivity: lays the preloaded page over its content. */
    public void showAd(Activity activity, ShowAdListener listener, TaskListener taskListener, boolean autoCloseActivity) {
        if (adPage == null) {
            listener.onError("ad is not preloaded");
            return;
        }
        adLayout = new OneH5AdLayout(activity, adSetting, listener);
        activity.addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adLayout.load(adContentType, adPage);
        // A page is shown once.
        adPage = null;
        listener.onShowWin();
    }

    public boolean canGoBack() {
        return adLayout != null && adLayout.webView.canGoBack();
    }

    public boolean isAdShow() {
        return adLayout != null && adLayout.isShown();
    }

    public void onAdActivityDestroy(boolean finished) {
        if (adLayout != null) {
            adLayout.webView.destroy();
            adLayout = null;
        }
        if (finished) {
            showAdListener = null;
        }
    }

    public void release() {
        adPage = null;
        adContentType = null;
        showAdListener = null;
    }
}

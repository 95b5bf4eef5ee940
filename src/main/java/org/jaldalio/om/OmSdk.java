package org.jaldalio.om;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import org.jaldalio.OneH5Sdk;

/** Entry point of the Om ads: holds the application and the OneH5 app id. */
public class OmSdk {
    public static Application application;

    public interface OnInitListener {
        void onInitComplete(boolean isSuccess, String initMsg);
    }

    public static void initialize(Application application, String appId, OnInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onInitComplete(false, "app id is empty");
            return;
        }
        OmSdk.application = application;
        OneH5Sdk.setAppId(appId);
        listener.onInitComplete(true, appId);
    }

    public static Application getApplication() {
        return application;
    }

    // This build always asks for the configured units, never the test ones.
    public static boolean isUseTestAd() {
        return false;
    }

    public static void log(String msg) {
        Log.d("OmSdk", msg);
    }
}

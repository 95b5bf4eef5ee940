/*
 * Builds the ad overlay in its constructor: a JavaScript-enabled WebView inside an ApertureRLayout
 * frame, placed by the setting's gravities and margins, with a close button that reports
 * onWinClose. load then renders the stored page from a string and reads the page's location back
 * through JavaScript.
 */
package org.jaldalio;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The H5 ad on screen: the page in a WebView inside the glowing ApertureRLayout frame, placed as
 * the ADSetting says, with a close button that ends the ad.
 */
public class OneH5AdLayout extends FrameLayout {

    public interface JsResultCallback {
        void onResult(String value);
    }

    public final WebView webView;
    public final ApertureRLayout frame;
    public String currentAdUrl;

    public OneH5AdLayout(Context context, ADSetting setting, OneH5Sdk.ShowAdListener listener) {
        super(context);
        frame = new ApertureRLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        frame.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.applyOutlineClip(false, webView);
        // Example: on a 1080-pixel-wide screen the frame is 1080*4/5 = 864 wide and 864*3/2 = 1296
        // tall; integer division rounds down.
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        LayoutParams params = new LayoutParams(width, width * 3 / 2,
                setting.getVerLocation().gravity | setting.getHorLocation().gravity);
        params.topMargin = setting.getVerMargin();
        params.leftMargin = setting.getHorMargin();
        addView(frame, params);

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> listener.onWinClose());
        // The close button is 32 dp square, converted by the frame's dpToPx, and is added after
        // the frame, so FrameLayout draws it on top.
        addView(close, new LayoutParams(frame.dpToPx(32), frame.dpToPx(32), Gravity.TOP | Gravity.END));
    }

    public void load(String contentType, String page) {
        // contentType from the preload goes in as the MIME type, and the page is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, page, contentType, "utf-8", null);
        // The page's own address goes with the SDK's later requests.
        JsResultCallback callback = new ForwardingLogListener(this);
        // evaluateJavascript runs asynchronously and passes the JSON-encoded result string to
        // ForwardingLogListener's onResult.
        webView.evaluateJavascript("location.href", callback::onResult);
    }

    public static void setCurrentAdUrl(OneH5AdLayout layout, String url) {
        layout.currentAdUrl = url;
    }

    public static void logMessage(String msg) {
        Log.d("OneH5", msg);
    }
}

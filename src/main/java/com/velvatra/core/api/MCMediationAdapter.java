/*
 * Abstract base that each mediation network adapter extends. Subclasses supply SDK setup, the
 * per-format load calls, show, readiness, destroy, and the privacy and logging settings. The base
 * holds the state that callers assign through its setters: application context, format, load info,
 * placement and custom data, and banner auto-refresh. It also offers helpers for logging, thread
 * dispatch and background image fetching. Optional hooks such as native fill, win and loss
 * notices, auto-refresh and the debugger are empty by default, so an adapter overrides only those
 * its network supports.
 */
package com.velvatra.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.adapter.BaseAdapter;
import com.velvatra.core.common.TaskDispatcher;
import com.velvatra.core.thread.ThreadPoolManager;
import com.velvatra.core.util.LogUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public abstract class MCMediationAdapter extends BaseAdapter {

    /**
     * Taken from the runtime class, so log and loge messages carry the concrete adapter's simple
     * name.
     */
    public String tag = getClass().getSimpleName();
    protected MCAdFormat format;
    public MCLoadInfo loadInfo;
    public Context applicationContext;
    public String placement;
    public String customData;
    /**
     * A Boolean rather than a boolean, so it reads null until setBannerAutoRefresh is called.
     */
    public Boolean bannerAutoRefresh;

    public Future<Drawable> createDrawableFuture(String str, final Resources resources) {
        // The download and decode run on the caching executor, not on the caller's thread. A bad
        // URL or an I/O failure surfaces as an ExecutionException from Future.get.
        return getCachingExecutorService().submit(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                InputStream openStream = new URL(str).openStream();
                Bitmap decodeStream = BitmapFactory.decodeStream(openStream);
                Drawable bitmapDrawable = new BitmapDrawable(resources, decodeStream);
                openStream.close();
                return bitmapDrawable;
            }
        });
    }

    public abstract void destroy();

    public void fillNativeAd() {
    }

    public Context getApplicationContext() {
        return this.applicationContext;
    }

    public final Boolean getBannerAutoRefresh() {
        return this.bannerAutoRefresh;
    }

    public abstract View getBannerView();

    /**
     * createDrawableFuture submits through this method, so overriding it sends image downloads to
     * another executor.
     */
    public ExecutorService getCachingExecutorService() {
        return ThreadPoolManager.getInstance().getCachingExecutorService();
    }

    public final String getCustomData() {
        return this.customData;
    }

    public final MCLoadInfo getLoadInfo() {
        return this.loadInfo;
    }

    public final String getPlacement() {
        return this.placement;
    }

    public abstract String getSdkVersion();

    public JSONObject getWfJSONObject() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public abstract void initSDK(Context context, MCMediationInfo mCMediationInfo, MCAdapterInitListener mCAdapterInitListener);

    public final void internalSetPlacementParams(String str, String str2) {
        // Placement and custom data are always replaced together; either may be null.
        this.placement = str;
        this.customData = str2;
    }

    public abstract boolean isAdReady();

    public abstract void loadAdViewAd(Context context, MCLoadInfo mCLoadInfo, MCBannerSize mCBannerSize, MCAdapterListener mCAdapterListener);

    public abstract void loadAppOpenAd(Context context, MCLoadInfo mCLoadInfo, MCAdapterListener mCAdapterListener);

    public abstract void loadInterstitialAd(Context context, MCLoadInfo mCLoadInfo, MCAdapterListener mCAdapterListener);

    public abstract void loadNativeAd(Context context, MCLoadInfo mCLoadInfo, MCAdapterListener mCAdapterListener);

    public abstract void loadRewardedAd(Context context, MCLoadInfo mCLoadInfo, MCAdapterListener mCAdapterListener);

    public void log(String str) {
        LogUtils.debug(this.tag, str);
    }

    public void loge(String str) {
        // Delegates with a null throwable, so only the message is logged.
        loge(str, null);
    }

    public void loge(String str, Throwable th) {
        LogUtils.error(this.tag, str, th);
    }

    /**
     * No-op by default. Adapters whose networks take win or loss notices override this and
     * notifyWin.
     */
    public void notifyLoss(String str, double d, Map<String, Object> map) {
    }

    public void notifyWin(Map<String, Object> map) {
    }

    public void runOnAdapterThread(Runnable runnable) {
        // Both dispatch helpers go through the shared TaskDispatcher instance.
        TaskDispatcher.getInstance().runOnAdapterThread(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        TaskDispatcher.getInstance().runOnMainThread(runnable);
    }

    public abstract void setCustomMaps(Context context, Map<String, Object> map, PrivacyInfo privacyInfo);

    public final void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public final void setBannerAutoRefresh(Boolean bool) {
        this.bannerAutoRefresh = bool;
    }

    public final void setFormat(MCAdFormat mCAdFormat) {
        this.format = mCAdFormat;
    }

    public final void setLoadInfo(MCLoadInfo mCLoadInfo) {
        this.loadInfo = mCLoadInfo;
    }

    public abstract void setLogDebug(boolean z);

    public abstract void setPersonalizedAdState(int i);

    public abstract void show(Activity activity, ViewGroup viewGroup, Map<String, Object> map, MCAdapterListener mCAdapterListener);

    public void showMediationDebugger(Context context) {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}

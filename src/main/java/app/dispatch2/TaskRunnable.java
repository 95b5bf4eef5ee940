/*
 * Runs one of many deferred calls through a single Runnable that holds an int selector and three
 * untyped arguments, so each call can be posted to an executor or handler without a class of its
 * own. The constructor stores the four values once, and run() switches on kind, casts target,
 * first and second to the types that branch expects, and makes the call. The branches cover
 * network callback delivery, emoji font loading, forwarding to ad library helpers, ExoPlayer
 * listener notifications, Guava future chaining, and Firestore event and write dispatch. Callers
 * must pair each kind with arguments of the matching types, because a mismatch shows up only as a
 * ClassCastException when run executes.
 */
package app.dispatch2;

import app.ads.AdLoadListener;
import app.events.EmojiConfigs;
import app.events.ForwardingCallback;

import app.proxy.FeedCatalog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.eoeaeoaa_2;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

import app.emoji.FontLoader;
import app.emoji.FontRequestLoader;
import app.emoji.LoadCallback;
import app.emoji.RemoteSyncManager;

import com.anythink.core.common.r.a.a_2;
import com.applovin.impl.a1;
import com.applovin.impl.adview.a;
import com.applovin.impl.d5;
import com.applovin.impl.g4;
import com.applovin.impl.h;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q0;
import com.applovin.impl.q4;
import com.applovin.impl.r1;
import com.applovin.impl.r4;
import com.applovin.impl.s3;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.k;
import com.applovin.impl.sdk.network.d;
import com.applovin.impl.sdk.network.e;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u0;
import com.applovin.impl.x6;
import com.applovin.impl.y1;
import com.applovin.impl.y7;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.taurusx.tax.f.e0;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several deferred calls; {@code kind} selects the call and
 * {@code target}, {@code first} and {@code second} are its arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 through 28 each have their own case; every other value, negative ones included,
     * falls to the default Firestore write branch.
     */
    public final int kind;
    /**
     * target, first and second have no fixed type. Every branch reads all three and casts them its
     * own way, so their meaning depends on kind.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * kind comes last here but is the first field, so callers must pass it as the fourth argument.
     */
    public TaskRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) first;
                CountDownLatch latch = (CountDownLatch) second;
                // The string array in target, the Context and the latch are passed together to
                // e0.z. The latch is passed on and is not counted down in this method.
                e0.z((String[]) target, context, latch);
                break;
            }
            case 1:
                // target is a ForwardingCallback whose call field is the ApiCall. The delegate's
                // cancel flag is read when this runs, not when the task was posted. A cancel that
                // lands between receiving the response and this run therefore yields onFailure
                // with IOException("Canceled") instead of onResponse.
                ApiCall call = (ApiCall) ((ForwardingCallback) target).call;

                if (call.delegate.isCanceled()) {
                    ((ApiCallback) first).onFailure(call, new IOException("Canceled"));
                } else {
                    ((ApiCallback) first).onResponse(call, (ApiResponse) second);
                }
                break;
            case 2:
                // This reuses the call variable declared in case 1, which is in scope across the
                // switch. Failures are delivered as they are, with no cancellation check.
                call = (ApiCall) ((ForwardingCallback) target).call;
                ((ApiCallback) first).onFailure(call, (Throwable) second);
                break;
            case 3: {
                RemoteSyncManager manager = (RemoteSyncManager) target;
                FeedCatalog catalog = (FeedCatalog) first;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) second;

                try {
                    // A null config means no emoji font provider was found. The throw below sends
                    // control to the catch, so this failure is reported the same way as any other.
                    eoeaeoaa_2 config = EmojiConfigs.create(manager.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontRequestLoader loader = (FontRequestLoader) ((FontLoader) config.aooaooee);
                    // The executor is stored on the loader under its lock before load() is called,
                    // so the loader already has it when loading starts.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    ((FontLoader) config.aooaooee).load(new LoadCallback(catalog, executor));
                } catch (Throwable ex) {
                    // Any Throwable, including the provider-missing RuntimeException, is reported
                    // to the catalog, and then the executor is shut down. On success neither
                    // happens, and the executor stays running for the LoadCallback that was given
                    // it.
                    catalog.onFailed(ex);
                    executor.shutdown();
                }
            }
            break;
            // Cases 4 through 21 only unpack and forward. Each passes target as the first argument
            // to a static method, followed by first and second in order.
            case 4: {
                SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) first;
                String key = (String) second;
                a_2.aooaooee((a_2) target, listener, key);
            }
            break;
            case 5: {
                b ad = (b) first;
                AdLoadListener listener = (AdLoadListener) second;
                // Cases 5 and 6 share the a1 receiver and the AdLoadListener. Case 5 passes one ad
                // in first, and case 6 passes a List in first.
                a1.eeeoooa((a1) target, ad, listener);
            }
            break;
            case 6: {
                List adsToLoad = (List) first;
                AdLoadListener listener = (AdLoadListener) second;
                a1.aaaeaoeo((a1) target, adsToLoad, listener);
            }
            break;
            case 7:
                String eventType = (String) first;
                String eventData = (String) second;
                a.oooa((a) target, eventType, eventData);
                break;
            case 8: {
                r4 eventTracker = (r4) first;
                q4.a eventListener = (q4.a) second;
                d5.aooaooee((d5) target, eventTracker, eventListener);
            }
            break;
            case 9: {
                Executor executor = (Executor) first;
                g4.b eventCallback = (g4.b) second;
                g4.aaaeaoeo((g4) target, executor, eventCallback);
            }
            break;
            case 10: {
                String adUnitId = (String) first;
                MaxAd ad = (MaxAd) second;
                l2.ooeeo((MaxAdReviewListener) target, adUnitId, ad);
            }
            break;
            case 11: {
                com.applovin.impl.mediation.ads.a.a_2 adListener = (com.applovin.impl.mediation.ads.a.a_2) first;
                h adInfo = (h) second;
                MaxAdViewImpl.aeeaao((MaxAdViewImpl) target, adListener, adInfo);
            }
            break;
            case 12: {
                String adUnitId = (String) first;
                MaxError error = (MaxError) second;
                MaxFullscreenAdImpl.b.aaaeaoeo((MaxFullscreenAdImpl.b) target, adUnitId, error);
            }
            break;
            case 13: {
                com.applovin.impl.b ad = (com.applovin.impl.b) first;
                g4 task = (g4) second;
                r1.eoeao((r1) target, ad, task);
            }
            break;
            case 14: {
                String adUnitId = (String) first;
                Runnable startTask = (Runnable) second;
                // Cases 14 and 15 both go to s3: case 14 with an ad unit id and a Runnable, case
                // 15 with a View and a list of friendly obstructions.
                s3.eaaooaoeo((s3) target, adUnitId, startTask);
            }
            break;
            case 15: {
                View view = (View) first;
                List friendlyObstructions = (List) second;
                s3.oooa((s3) target, view, friendlyObstructions);
            }
            break;
            case 16: {
                d postback = (d) first;
                AppLovinPostbackListener callback = (AppLovinPostbackListener) second;
                // Cases 16 and 20 both pair a postback with an AppLovinPostbackListener, but they
                // use different postback and receiver classes.
                com.applovin.impl.sdk.network.b.aooaooee((com.applovin.impl.sdk.network.b) target, postback, callback);
            }
            break;
            case 17: {
                Bitmap bitmap = (Bitmap) first;
                ImageView imageView = (ImageView) second;
                ImageViewUtils.eaoaa((k) target, bitmap, imageView);
            }
            break;
            case 18: {
                q0 ad = (q0) first;
                Activity activity = (Activity) second;
                u0.aaaeaoeo((u0) target, ad, activity);
            }
            break;
            case 19: {
                String adUnitId = (String) first;
                b ad = (b) second;
                x6.aaaeaoeo((k) target, adUnitId, ad);
            }
            break;
            case 20: {
                e postback = (e) first;
                AppLovinPostbackListener callback = (AppLovinPostbackListener) second;
                y7.eaaooaoeo((y7) target, postback, callback);
            }
            break;
            case 21: {
                y1 item = (y1) first;
                List friendlyObstructions = (List) second;
                z1.aooaooee((z1) target, item, friendlyObstructions);
            }
            break;
            case 22: {
                // Both overloads of onAudioInputFormatChanged are called, first the Format-only
                // one and then the one with the DecoderReuseEvaluation. castNonNull only returns
                // its argument, so a null listener fails with NullPointerException at the first
                // call.
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) target).listener;
                Util.castNonNull(audioRendererEventListener).onAudioInputFormatChanged((Format) first);
                Util.castNonNull(audioRendererEventListener).onAudioInputFormatChanged((Format) first, (DecoderReuseEvaluation) second);
            }
            break;
            case 23: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) target;
                // The window index and media period id come from the dispatcher in target, and the
                // listener to notify comes from first.
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                DrmSessionEventListener eventListener = (DrmSessionEventListener) first;
                Exception error = (Exception) second;
                eventListener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
            }
            break;
            case 24: {
                // This follows the same pattern as case 23: dispatcher fields first, then the
                // listener from first, which receives the MediaLoadData from second.
                MediaSourceEventListener.EventDispatcher eventDispatcher2 = (MediaSourceEventListener.EventDispatcher) target;
                int windowIndex = eventDispatcher2.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher2.mediaPeriodId;
                MediaSourceEventListener eventListener2 = (MediaSourceEventListener) first;
                MediaLoadData data = (MediaLoadData) second;
                eventListener2.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data);
            }
            break;
            case 25: {
                // target must already be complete, because Futures.getDone throws
                // IllegalStateException on an unfinished future. That exception is a
                // RuntimeException, so the third catch routes it into outputFuture.
                ListenableFuture future = (ListenableFuture) target;
                SettableFuture outputFuture = (SettableFuture) first;
                AsyncFunction function = (AsyncFunction) second;
                int sdkInt = Util.SDK_INT;
                Object inputFuture;
                try {
                    inputFuture = Futures.getDone(future);
                } catch (CancellationException ex) {
                    // Each break in these catches leaves the whole switch, so function.apply is
                    // skipped once the input failed. A cancelled input cancels the output without
                    // interrupting it.
                    outputFuture.cancel(false);
                    break;
                } catch (ExecutionException ex) {
                    Throwable cause = ex.getCause();
                    // The ExecutionException is unwrapped so outputFuture carries the original
                    // failure. If it has no cause, the wrapper itself is used.
                    outputFuture.setException(cause == null ? ex : cause);
                    break;
                } catch (RuntimeException | Error ex) {
                    outputFuture.setException(ex);
                    break;
                }
                try {
                    // setFuture makes outputFuture follow the future returned by apply. If apply
                    // throws or returns null, and setFuture rejects null with
                    // NullPointerException, the catch stores that Throwable instead.
                    outputFuture.setFuture(function.apply(inputFuture));
                } catch (Throwable ex) {
                    outputFuture.setException(ex);
                }
            }
            break;
            case 26: {
                SettableFuture outputFuture = (SettableFuture) target;
                Runnable task = (Runnable) first;
                Object outputValue = second;
                int sdkInt = Util.SDK_INT;
                try {
                    // The task runs only while outputFuture is not cancelled. For example, if it
                    // was cancelled before this ran, the task is skipped and the future keeps its
                    // cancelled state.
                    if (!outputFuture.isCancelled()) {
                        task.run();
                        // second becomes the result only after task.run() returns normally. If the
                        // task throws, the future receives that exception and never receives this
                        // value.
                        outputFuture.set(outputValue);
                    }
                } catch (Throwable ex) {
                    outputFuture.setException(ex);
                }
            }
            break;
            case 27: {
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) target).listener;
                // This mirrors case 22 for video: the Format-only overload is called, then the one
                // with the DecoderReuseEvaluation.
                Util.castNonNull(videoRendererEventListener).onVideoInputFormatChanged((Format) first);
                Util.castNonNull(videoRendererEventListener).onVideoInputFormatChanged((Format) first, (DecoderReuseEvaluation) second);
            }
            break;
            case 28: {
                AsyncEventListener asyncListener = (AsyncEventListener) target;
                FirebaseFirestoreException error = (FirebaseFirestoreException) second;
                // muted is checked at run time, so muting the listener after posting but before
                // execution drops the event. first is passed through as an untyped value together
                // with the error from second.
                if (!asyncListener.muted) {
                    asyncListener.eventListener.onEvent(first, error);
                }
            }
            break;
            default: {
                FirestoreClient firestoreClient = (FirestoreClient) target;
                // The mutation list from first and the TaskCompletionSource from second go to the
                // sync engine's writeMutations. Any kind without a case of its own reaches this
                // branch.
                firestoreClient.syncEngine.writeMutations((List) first, (TaskCompletionSource) second);
            }
            break;
        }
    }
}

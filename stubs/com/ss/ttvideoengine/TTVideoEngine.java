// Stand-in for ByteDance's TTVideoEngine: "plays" a URL. prepare() fetches it on a worker thread,
// then on the main looper reports prepared; play() reports started and moves the position on
// the main looper's clock (at the set speed) until the fixed duration, then reports completion.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.utils.Error;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class TTVideoEngine {
    /** Every video lasts this long here. */
    public static final int DURATION_MS = 10_000;
    private static final int TICK_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoEngineCallback callback;
    private DirectUrlSource source;
    private boolean prepared;
    private boolean wantPlay;
    private boolean released;
    private boolean muted;
    private int playbackState; // 0 stopped, 1 playing, 2 paused, 3 error
    private int loadState; // 1 playable
    private int position;
    private float speed = 1.0f;

    public TTVideoEngine(Context context, int type) {}

    /**
     * Every option is ignored here, unlike TTVideoEngine, which applies it to the engine.
     */
    public void setIntOption(int key, int value) {}

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    public void setStrategySource(DirectUrlSource source) {
        this.source = source;
    }

    public void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
    }

    public void setDisplayMode(TextureView view, int mode) {}

    /**
     * This is ignored here, so nothing is drawn, while TTVideoEngine renders the video into this
     * surface.
     */
    public void setSurface(Surface surface) {}

    public void setIsMute(boolean mute) {
        muted = mute;
    }

    public void prepare() {
        if (source == null || source.items.isEmpty()) return;
        final String url = source.items.get(0).url;
        if (callback != null) callback.onPrepare(this);
        new Thread(() -> {
            Error error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // The body is downloaded and dropped only to learn whether the fetch works;
                    // TTVideoEngine decodes and buffers the stream instead.
                    while (in.read() != -1) { }
                }
            } catch (Exception e) {
                error = new Error(-1, String.valueOf(e.getMessage()));
            }
            final Error failure = error;
            handler.post(() -> {
                if (released) return;
                if (failure != null) {
                    playbackState = 3;
                    if (callback != null) callback.onError(failure);
                    return;
                }
                prepared = true;
                loadState = 1;
                if (callback != null) {
                    callback.onPrepared(this);
                    callback.onLoadStateChanged(this, 1);
                }
                if (wantPlay) play();
            });
        }).start();
    }

    public void play() {
        wantPlay = true;
        if (!prepared || released || playbackState == 1) return;
        playbackState = 1;
        if (callback != null) {
            callback.onRenderStart(this);
            callback.onPlaybackStateChanged(this, 1);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        wantPlay = false;
        handler.removeCallbacks(tick);
        if (playbackState != 1) return;
        playbackState = 2;
        if (callback != null) callback.onPlaybackStateChanged(this, 2);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playbackState != 1 || released) return;
            position = Math.min(DURATION_MS, position + (int) (TICK_MS * speed));
            if (callback != null) callback.onCurrentPlaybackTimeUpdate(TTVideoEngine.this, position);
            if (playbackState != 1) return;
            if (position >= DURATION_MS) {
                if (callback != null) callback.onCompletion(TTVideoEngine.this);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void seekTo(int positionMs, SeekCompletionListener listener) {
        // The position just jumps and the listener hears success at once, on the caller's thread,
        // with no stream to seek in.
        position = Math.max(0, Math.min(DURATION_MS, positionMs));
        if (listener != null) listener.onCompletion(true);
    }

    public void releaseAsync() {
        released = true;
        handler.removeCallbacks(tick);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getLoadState() {
        return loadState;
    }

    public int getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public int getCurrentPlaybackTime() {
        return position;
    }

    public static String computeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return text;
        }
    }
}

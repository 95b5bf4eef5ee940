/*
 * Fetches an image over HTTP on a shared cached thread pool, decodes it with BitmapFactory and
 * posts the result to the main looper for the callback; a failure is logged and arrives as a null
 * bitmap.
 */
package org.jaldalio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.cybelor.reels.ServerSettings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads a picture off the main thread and hands it (or null) back on the main thread. */
public class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    public static void load(ImageView view, String url, Callback callback) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                // The connection opens on the URL returned by ServerSettings.redirect; any
                // exception here or during decoding is caught below, so the callback still runs.
                HttpURLConnection connection = (HttpURLConnection) ServerSettings.redirect(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                OneH5AdLayout.logMessage("image load failed: " + e);
            }
            // Copied into an effectively final local so the lambda below can capture it.
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(result));
        });
    }
}

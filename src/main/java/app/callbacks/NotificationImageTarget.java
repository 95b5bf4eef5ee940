package app.callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.cybelor.reels.data.LocalShortPlay;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

import kotlin.random.Random;

/**
 * Glide target that builds the notification views once the play's cover bitmap arrives, then hands
 * both views to the callback.
 */
public final class NotificationImageTarget extends imagetarget.BaseImageTarget {
    public final Context context;
    public final PendingIntent clickIntent;
    public final LocalShortPlay play;
    public final ShowNotificationAction callback;

    public NotificationImageTarget(Context context, PendingIntent pendingIntent, LocalShortPlay localShortPlay, ShowNotificationAction showNotificationAction) {
        this.context = context;
        this.clickIntent = pendingIntent;
        this.play = localShortPlay;
        this.callback = showNotificationAction;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The cast holds because the request is built for Bitmap.class with bitmap decoding.
        Bitmap bitmap = (Bitmap) obj;
        // Randomly picks one of the two notification layout pairs.
        boolean nextBoolean = Random.Default.nextBoolean();
        if (!nextBoolean) {
            // In this pair only the second view gets the cover bitmap; the other pair sets it on
            // both views.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558666);
            remoteViews.setOnClickPendingIntent(2131362417, clickIntent);
            remoteViews.setTextViewText(2131363030, play.getTitle());
            remoteViews.setTextViewText(2131363024, play.getDesc());
            RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), 2131558664);
            remoteViews2.setOnClickPendingIntent(2131362417, clickIntent);
            remoteViews2.setTextViewText(2131363030, play.getTitle());
            remoteViews2.setTextViewText(2131363024, play.getDesc());
            remoteViews2.setImageViewBitmap(2131362659, bitmap);
            this.callback.invoke(remoteViews, remoteViews2, String.valueOf(this.play.getId()));
            return;
        }
        RemoteViews remoteViews3 = new RemoteViews(context.getPackageName(), 2131558665);
        remoteViews3.setOnClickPendingIntent(2131362417, clickIntent);
        remoteViews3.setTextViewText(2131363030, play.getTitle());
        remoteViews3.setTextViewText(2131363024, play.getDesc());
        remoteViews3.setImageViewBitmap(2131362659, bitmap);
        RemoteViews remoteViews4 = new RemoteViews(context.getPackageName(), 2131558663);
        remoteViews4.setOnClickPendingIntent(2131362417, clickIntent);
        remoteViews4.setTextViewText(2131363030, play.getTitle());
        remoteViews4.setTextViewText(2131363024, play.getDesc());
        remoteViews4.setImageViewBitmap(2131362659, bitmap);
        this.callback.invoke(remoteViews3, remoteViews4, String.valueOf(this.play.getId()));
    }

    /**
     * Nothing to remove: getSize answers the callback at once and keeps no reference to it.
     */
    @Override
    public final void removeSizeCallback(SizeReadyCallback sizeCallback) {
    }

    /**
     * Requests the image at its original size (Integer.MIN_VALUE, Glide's SIZE_ORIGINAL), so no
     * target dimensions are needed.
     */
    @Override
    public final void getSize(SizeReadyCallback sizeCallback) {
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}

/*
 * Glide target that turns a loaded cover bitmap into a small and a big notification RemoteViews
 * for one short play. Both views open the same PendingIntent when tapped and show the play's title
 * and description. The pair is passed, together with the play id as a string, to the
 * ShowNotificationAction given by the caller. Size requests are answered with Integer.MIN_VALUE
 * for both sides, which is Glide's Target.SIZE_ORIGINAL.
 */
package app.callbacks;

import com.cybelor.reels.R;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.cybelor.reels.data.LocalShortPlay;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

import kotlin.random.Random;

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
        // Glide hands over the resource as Object; it is a Bitmap because the load was started
        // with asBitmap().
        Bitmap bitmap = (Bitmap) obj;
        // Randomly picks one of the two notification layout pairs.
        boolean nextBoolean = Random.Default.nextBoolean();
        // Layout set a: the small view shows text only, and the cover bitmap goes only into the
        // big view.
        if (!nextBoolean) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_drama_small_a);
            remoteViews.setOnClickPendingIntent(R.id.layMain, clickIntent);
            remoteViews.setTextViewText(R.id.tvTitle, play.getTitle());
            remoteViews.setTextViewText(R.id.tvDesc, play.getDesc());
            RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.notification_drama_big_a);
            remoteViews2.setOnClickPendingIntent(R.id.layMain, clickIntent);
            remoteViews2.setTextViewText(R.id.tvTitle, play.getTitle());
            remoteViews2.setTextViewText(R.id.tvDesc, play.getDesc());
            remoteViews2.setImageViewBitmap(R.id.ivCover, bitmap);
            // The arguments are the small view first, then the big view, then the play id as text.
            this.callback.invoke(remoteViews, remoteViews2, String.valueOf(this.play.getId()));
            return;
        }
        // Layout set b: both the small and the big view show the cover bitmap.
        RemoteViews remoteViews3 = new RemoteViews(context.getPackageName(), R.layout.notification_drama_small_b);
        remoteViews3.setOnClickPendingIntent(R.id.layMain, clickIntent);
        remoteViews3.setTextViewText(R.id.tvTitle, play.getTitle());
        remoteViews3.setTextViewText(R.id.tvDesc, play.getDesc());
        remoteViews3.setImageViewBitmap(R.id.ivCover, bitmap);
        RemoteViews remoteViews4 = new RemoteViews(context.getPackageName(), R.layout.notification_drama_big_b);
        remoteViews4.setOnClickPendingIntent(R.id.layMain, clickIntent);
        remoteViews4.setTextViewText(R.id.tvTitle, play.getTitle());
        remoteViews4.setTextViewText(R.id.tvDesc, play.getDesc());
        remoteViews4.setImageViewBitmap(R.id.ivCover, bitmap);
        this.callback.invoke(remoteViews3, remoteViews4, String.valueOf(this.play.getId()));
    }

    /**
     * getSize registers nothing, so there is nothing to remove here.
     */
    @Override
    public final void removeSizeCallback(SizeReadyCallback sizeCallback) {
    }

    @Override
    public final void getSize(SizeReadyCallback sizeCallback) {
        // Util.isValidDimensions accepts Integer.MIN_VALUE as the original-size marker, so with
        // these constants the check passes.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        // The callback is answered at once with the original-size marker, so Glide decodes the
        // cover at its full size instead of fitting it to a view.
        sizeCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}

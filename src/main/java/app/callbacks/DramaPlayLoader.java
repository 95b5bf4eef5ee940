/*
 * Receives a list of short plays, picks the next one using a rotation index kept in app
 * preferences, builds its click PendingIntent, and starts a Glide bitmap load of its cover. The
 * loaded bitmap goes to a NotificationImageTarget, which fills the notification views and passes
 * them to the stored ShowNotificationAction. A null or empty list only logs a notify_error event,
 * and nothing is loaded.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.cybelor.reels.AppPreferences;
import com.cybelor.reels.EventReporter;
import com.cybelor.reels.data.LocalShortPlay;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DramaPlayLoader implements Function1<Object, Unit> {
    public final Context context;
    public final ShowNotificationAction callback;
    public final int notifyId;
    public final NotificationHelper owner;
    public final String tag;

    public DramaPlayLoader(NotificationHelper notificationHelper, Context context, int i, String str, ShowNotificationAction showNotificationAction) {
        this.owner = notificationHelper;
        this.context = context;
        this.notifyId = i;
        this.tag = str;
        this.callback = showNotificationAction;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument must be a list of LocalShortPlay; the cast is unchecked.
        List<LocalShortPlay> list = (List) obj;
        if (list != null && !list.isEmpty()) {
            // Rotates through the list with a persisted index, starting over at the first item.
            LocalShortPlay localShortPlay = (LocalShortPlay) CollectionsKt.getOrNull(list, AppPreferences.getStore().getInt(0, "admobShow"));
            // An index past the end, for example 3 for a two-item list, gives null here. The first
            // item is then used and the stored index is reset to 0.
            if (localShortPlay == null) {
                localShortPlay = (LocalShortPlay) CollectionsKt.firstOrNull(list);
                AppPreferences.getStore().putInt(0, "admobShow");
            }
            if (localShortPlay != null) {
                // The index is read again after any reset, so a reset leads to 1 being stored.
                // Otherwise the index just advances, for example from 1 to 2, for the next call.
                int i = AppPreferences.getStore().getInt(0, "admobShow") + 1;
                AppPreferences.getStore().putInt(i, "admobShow");
                PendingIntent intent = NotificationHelper.createPendingIntent(this.context, notifyId, tag, String.valueOf(localShortPlay.getId()), localShortPlay.getId());
                Context context = this.context;
                // Glide.with needs a non-null context, so this fails early with the given message
                // instead.
                Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.with(context).asBitmap().load(localShortPlay.getCoverImage())
                        .into(new NotificationImageTarget(this.context, intent, localShortPlay, this.callback));
            }
        } else {
            EventReporter.INSTANCE.logParamEvent("notify_error", new Pair("reason", "drama_load_failed data empty"));
        }
        return Unit.INSTANCE;
    }
}

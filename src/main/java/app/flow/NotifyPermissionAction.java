/*
 * Handles the two buttons of the notification prompt. Index 0 logs a decline, clears the tip and
 * calls the completion right away. Any other index logs the allow, marks the request as made and
 * asks for POST_NOTIFICATIONS, passing the completion to the permission callback.
 */
package app.flow;

import com.cybelor.reels.EventReporter;
import com.cybelor.reels.activity.MainActivity;

import core.PermissionRequest;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permission.NotifyPermissionCallback;

import java.util.ArrayList;

/**
 * 通知权限引导的按钮回调：0 为拒绝，其余为允许并申请通知权限。
 */
public final class NotifyPermissionAction implements Function0 {
    public final int caseIndex;
    public final MainActivity activity;
    public final MainActions onDone;

    public NotifyPermissionAction(MainActivity mainActivity, MainActions onDone, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActions onDone = this.onDone;
        MainActivity mainActivity = this.activity;
        switch (this.caseIndex) {
            case 0: {
                MainActivity.Companion companion = MainActivity.Companion;
                EventReporter.INSTANCE.logParamEvent("app_notify_click", new Pair("app_notify_state", "decline"));
                // The tip is cleared in both branches before anything else follows.
                mainActivity.tipsContent.setValue(null);
                // On decline no permission request is made, so the completion runs at once.
                onDone.invoke();
                return unit;
            }
            default: {
                MainActivity.Companion companion = MainActivity.Companion;
                EventReporter eventReporter = EventReporter.INSTANCE;
                eventReporter.logParamEvent("app_notify_click", new Pair("app_notify_state", "allowed"));
                mainActivity.tipsContent.setValue(null);
                eventReporter.logParamEvent("phone_notify_show", new Pair("page_name", "find_page"));
                // This static flag is set before the request starts, so it is already true while
                // the system dialog is showing.
                MainActivity.notifyRequested = true;
                PermissionRequest permissionRequest = new PermissionRequest(mainActivity);
                ArrayList permissions = (ArrayList) permissionRequest.permissions;
                // Adds the permission only if it is missing, so the list never holds it twice.
                if (!permissions.contains("android.permission.POST_NOTIFICATIONS")) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }
                // The completion runs through the callback, after the permission result.
                permissionRequest.request(new NotifyPermissionCallback(onDone));
                return unit;
            }
        }
    }
}

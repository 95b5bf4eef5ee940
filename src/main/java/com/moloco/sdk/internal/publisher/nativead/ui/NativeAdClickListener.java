/*
 * A click listener whose action depends on an integer mode. Mode 0 passes the ClickAction and the
 * clicked view to ClickHandlers.handle. Any other mode logs an exit_recommend event with action
 * close, then invokes the ClickAction.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.view.View;

import com.cybelor.reels.EventReporter;
import com.cybelor.reels.activity.FlowActivity;

import actions.ClickAction;
import app.flow.FlowLauncher;
import params.EventParam;

public final class NativeAdClickListener implements View.OnClickListener {
    public final ClickAction callback;
    public final int mode;

    public NativeAdClickListener(ClickAction clickAction, int mode) {
        this.mode = mode;
        this.callback = clickAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickAction clickAction = this.callback;
        // Only 0 selects the handler path, and every other value, negatives included, takes the
        // logging branch.
        switch (this.mode) {
            case 0:
                ClickHandlers.handle(clickAction, view);
                break;
            default:
                FlowLauncher companion = FlowActivity.Companion;
                // The event is logged before the callback runs.
                EventReporter.INSTANCE.logParamEvent("exit_recommend", new EventParam("action", "close"));
                clickAction.invoke();
                break;
        }
    }
}

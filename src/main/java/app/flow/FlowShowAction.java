/*
 * Dismisses the activity's active dialog, then hands the stored mode and both callbacks to the
 * activity's flow action. This keeps the flow action from running while the dialog is still shown.
 */
package app.flow;

import com.cybelor.reels.activity.FlowActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 清空 FlowActivity 当前状态后执行流程动作。
 */
public final class FlowShowAction implements Function0 {
    public final FlowActivity activity;
    public final int mode;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public FlowShowAction(FlowActivity flowActivity, int mode, Function0 onFirst, Function0 onSecond) {
        this.activity = flowActivity;
        this.mode = mode;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FlowLauncher flowLauncher = FlowActivity.Companion;
        FlowActivity flowActivity = this.activity;
        // Clearing happens first, so whatever dialog runFlowAction opens is not overwritten
        // afterwards.
        flowActivity.setActiveDialog(null);
        int i = this.mode;
        Function0 onFirst = this.onFirst;
        Function0 onSecond = this.onSecond;
        // The mode and callbacks are passed on unchanged, so their meaning is up to runFlowAction.
        flowActivity.runFlowAction(i, onFirst, onSecond);
        return Unit.INSTANCE;
    }
}

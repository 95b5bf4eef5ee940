/*
 * Callback, bound to a FlowActivity and a follow-up action, that resets one piece of the page's
 * state and then runs the follow-up. The id given at construction picks what is reset: the active
 * dialog or the reloading flag. Every branch returns Unit.
 */
package app.flow;

import com.cybelor.reels.activity.FlowActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishFlowAction implements Function0<Object> {
    public final int $r8$classId;
    public final FlowActivity $activity;
    public final Function0<?> $onFinish;

    public FinishFlowAction(FlowActivity flowActivity, Function0<?> onFinish, int i) {
        this.$r8$classId = i;
        this.$activity = flowActivity;
        this.$onFinish = onFinish;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0<?> onFinish = this.$onFinish;
        FlowActivity activity = this.$activity;
        // Ids 0 and unknown ids both dismiss the page's dialog. Id 1 only hides its loading.
        switch (this.$r8$classId) {
            case 0: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.setActiveDialog(null);
                // The state is reset before onFinish runs, so the follow-up already sees the
                // dialog closed.
                onFinish.invoke();
                return unit;
            }
            case 1: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.setReloading(false);
                onFinish.invoke();
                return unit;
            }
            default: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.setActiveDialog(null);
                onFinish.invoke();
                return unit;
            }
        }
    }
}

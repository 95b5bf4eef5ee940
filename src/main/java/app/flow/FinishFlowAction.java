package app.flow;

import com.cybelor.reels.activity.FlowActivity;

/**
 * $r8$classId picks what happens to the flow before onFinish runs.
 */
public final class FinishFlowAction implements aaaoaoao.aaaeaoeo_2 {
    public final int $r8$classId;
    public final FlowActivity $activity;
    public final aaaoaoao.aaaeaoeo_2 $onFinish;

    public FinishFlowAction(FlowActivity flowActivity, aaaoaoao.aaaeaoeo_2 onFinish, int i) {
        this.$r8$classId = i;
        this.$activity = flowActivity;
        this.$onFinish = onFinish;
    }

    @Override
    public final Object invoke() {
        oeooaae.ooaaoo_2 unit = oeooaae.ooaaoo_2.aaaeaoeo;
        aaaoaoao.aaaeaoeo_2 onFinish = this.$onFinish;
        FlowActivity activity = this.$activity;
        // Ids 0 and unknown ids both dismiss the flow with null. Id 1 only hides it.
        switch (this.$r8$classId) {
            case 0: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.dismissFlow(null);
                // onFinish always runs after the activity call, never before it.
                onFinish.invoke();
                return unit;
            }
            case 1: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.setFlowVisible(false);
                onFinish.invoke();
                return unit;
            }
            default: {
                FlowLauncher companion = FlowActivity.Companion;
                activity.dismissFlow(null);
                onFinish.invoke();
                return unit;
            }
        }
    }
}

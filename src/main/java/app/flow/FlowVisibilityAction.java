/*
 * No-argument callback that writes a flag into the page's flow state through FlowActivity's
 * accessor. Id 0 passes true and every other id passes false, so one class serves both settings.
 */
package app.flow;

import com.cybelor.reels.activity.FlowActivity;

public final class FlowVisibilityAction implements aaaoaoao.aaaeaoeo_2 {
    public final int $r8$classId;
    public final aoaa.aoeeoeooao_2 $flowState$delegate;

    public FlowVisibilityAction(int i, aoaa.aoeeoeooao_2 flowState) {
        this.$r8$classId = i;
        this.$flowState$delegate = flowState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                FlowActivity._access$FlowComposeContent$lambda$35(this.$flowState$delegate, true);
                return oeooaae.ooaaoo_2.aaaeaoeo;
            default:
                FlowActivity._access$FlowComposeContent$lambda$35(this.$flowState$delegate, false);
                return oeooaae.ooaaoo_2.aaaeaoeo;
        }
    }
}

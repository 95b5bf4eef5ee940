/*
 * Click handler whose behaviour is chosen by the type given at construction. Type 0 only reads
 * FlowActivity.Companion before returning, and every other type returns at once.
 */
package app.flow;

import android.view.View;

import com.cybelor.reels.activity.FlowActivity;

public final class ClickListener implements View.OnClickListener {
    public final int type;

    public ClickListener(int i) {
        this.type = i;
    }

    private final void handleClick(View view) {}

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    FlowLauncher companion = FlowActivity.Companion;
                    return;
                }
            default:
                return;
        }
    }
}

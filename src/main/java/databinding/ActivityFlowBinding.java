/*
 * Wraps the activity_flow layout's root FrameLayout and its flow_container child; inflate builds
 * the tree detached, and callers attach getRoot() themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.cybelor.reels.R;

/** The views of layout/activity_flow.xml, as view binding generates them. */
public final class ActivityFlowBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityFlowBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFlowBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's top element,
        // which the next line casts to FrameLayout, so that element must be a FrameLayout.
        View root = inflater.inflate(R.layout.activity_flow, null, false);
        return new ActivityFlowBinding((FrameLayout) root, root.findViewById(R.id.flow_container));
    }
}

/*
 * Pairs the root FrameLayout with the ComposeView that hosts Compose content; it has no inflate
 * method, so the caller passes both views to the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

/** The views of layout/find_page_fragment.xml, as view binding generates them. */
public final class FindPageFragmentBinding {
    private final FrameLayout rootView;
    public final ComposeView composeHost;

    public FindPageFragmentBinding(FrameLayout rootView, ComposeView composeHost) {
        this.rootView = rootView;
        this.composeHost = composeHost;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the short play page's root ConstraintLayout, a ComposeView and a FrameLayout container;
 * the caller finds the views and passes them in, and getRoot returns the root.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout/short_play_page.xml, as view binding generates them (ExplorePageFragment binds them itself). */
public final class ShortPlayPageBinding {
    private final ConstraintLayout rootView;
    public final ComposeView composeShort;
    public final FrameLayout shortplayContainer;

    /**
     * The ComposeView comes before the FrameLayout, and both are stored exactly as given.
     */
    public ShortPlayPageBinding(ConstraintLayout rootView, ComposeView composeShort, FrameLayout shortplayContainer) {
        this.rootView = rootView;
        this.composeShort = composeShort;
        this.shortplayContainer = shortplayContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

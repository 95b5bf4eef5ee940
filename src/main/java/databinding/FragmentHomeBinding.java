/*
 * Holds the home layout's root ConstraintLayout with a ViewPager2 in primary and a ComposeView in
 * secondary; the constructor stores views the caller has already found, and getRoot returns the
 * root to attach.
 */
package databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The views of layout/fragment_home.xml, as view binding generates them (HomeFragment binds them itself). */
public final class FragmentHomeBinding {
    private final ConstraintLayout rootView;
    public final ViewPager2 primary;
    public final ComposeView secondary;

    public FragmentHomeBinding(ConstraintLayout rootView, ViewPager2 primary, ComposeView secondary) {
        this.rootView = rootView;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

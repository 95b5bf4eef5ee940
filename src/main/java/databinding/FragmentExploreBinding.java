/*
 * Holds the explore layout's root ConstraintLayout, its ViewPager2 and a ComposeView; it inflates
 * nothing, so views already found go into the public constructor.
 */
package databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The views of layout/fragment_explore.xml, as view binding generates them (ExploreFragment binds them itself). */
public final class FragmentExploreBinding {
    private final ConstraintLayout rootView;
    public final ViewPager2 exploreViewpager;
    public final ComposeView viewPainterContainer;

    /**
     * Each argument is stored as given with no check, so a null passed here stays null in its
     * final field.
     */
    public FragmentExploreBinding(ConstraintLayout rootView, ViewPager2 exploreViewpager, ComposeView viewPainterContainer) {
        this.rootView = rootView;
        this.exploreViewpager = exploreViewpager;
        this.viewPainterContainer = viewPainterContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Gives typed access to the activity_main layout's root LinearLayout, its ViewPager2 and its
 * ComposeView bottom bar; inflate creates the tree detached and resolves both children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;
import com.cybelor.reels.R;

/** The views of layout/activity_main.xml, as view binding generates them. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final ComposeView bottomBar;

    private ActivityMainBinding(LinearLayout rootView, ViewPager2 viewPager, ComposeView bottomBar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Both children are found under the root by id; findViewById returns null for an id the
        // layout lacks, and that null would be kept in the final field.
        return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.viewPager), root.findViewById(R.id.bottomBar));
    }
}

/*
 * Gathers the eleven views of the home banner layout, so the caller reaches each by field instead
 * of by id; it does no inflation or lookup itself and only stores what it is given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout/fragment_home_banner.xml, as view binding generates them (HomeBannerFragment binds them itself). */
public final class HomeBannerBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so any kind of view in the layout can serve as the tap target.
     */
    public final View clickArea;
    public final ImageView background;
    public final ConstraintLayout bannerLayout;
    public final ConstraintLayout voiceLayout;
    public final FrameLayout container;
    public final ImageView coverImage;
    public final ImageView thumbnail;
    public final ImageView voiceIcon;
    public final TextView titleText;
    public final TextView descText;

    /**
     * Several parameters share a type (four ImageViews, two ConstraintLayouts after the root, two
     * TextViews), so swapped arguments still compile but bind the wrong views; the order must
     * match the field order.
     */
    public HomeBannerBinding(ConstraintLayout rootView, View clickArea, ImageView background,
            ConstraintLayout bannerLayout, ConstraintLayout voiceLayout, FrameLayout container,
            ImageView coverImage, ImageView thumbnail, ImageView voiceIcon, TextView titleText,
            TextView descText) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.background = background;
        this.bannerLayout = bannerLayout;
        this.voiceLayout = voiceLayout;
        this.container = container;
        this.coverImage = coverImage;
        this.thumbnail = thumbnail;
        this.voiceIcon = voiceIcon;
        this.titleText = titleText;
        this.descText = descText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

// Stand-in for the velvatra mediation SDK's native ad view: MCNativeAd.performClick clicks its call-to-action button.
package com.velvatra.core.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MCNativeAdView extends FrameLayout {
    public View callToActionButton;

    public MCNativeAdView(Context context) {
        super(context);
    }

    public View getCallToActionButton() {
        return this.callToActionButton;
    }
}

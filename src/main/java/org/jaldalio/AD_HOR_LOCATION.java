/*
 * Horizontal ad placement; each constant carries a Gravity flag for layout params.
 */
package org.jaldalio;

import android.view.Gravity;

public enum AD_HOR_LOCATION {
    CENTER(Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    AD_HOR_LOCATION(int gravity) {
        this.gravity = gravity;
    }
}

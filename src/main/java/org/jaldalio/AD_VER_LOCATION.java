/*
 * Vertical ad placement; each constant's Gravity flag is ORed with the horizontal one.
 */
package org.jaldalio;

import android.view.Gravity;

public enum AD_VER_LOCATION {
    TOP(Gravity.TOP),
    CENTER(Gravity.CENTER_VERTICAL);

    public final int gravity;

    AD_VER_LOCATION(int gravity) {
        this.gravity = gravity;
    }
}

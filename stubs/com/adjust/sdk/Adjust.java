// Stand-in for the Adjust attribution SDK: there is no attribution server here, so session calls
// have nothing to report to, and ad revenue and events go nowhere.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}

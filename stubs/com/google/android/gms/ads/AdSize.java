// Stand-in for Google Mobile Ads: a banner's size, in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    // Only the height is used: the banner strip takes its container's width.
    final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }
}

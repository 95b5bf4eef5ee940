/*
 * Builds one shared AdStyle in the static initializer from NativeAdStyleDefaults.defaultStyle, a
 * fixed integer and a false flag.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import styles.AdStyle;

public abstract class NativeAdStyles {
    public static final AdStyle defaultStyle;

    static {
        NativeAdStyleDefaults nativeAdStyleDefaults;
        nativeAdStyleDefaults = NativeAdStyleDefaults.defaultStyle;
        defaultStyle = new AdStyle(1019496058, nativeAdStyleDefaults, false);
    }
}

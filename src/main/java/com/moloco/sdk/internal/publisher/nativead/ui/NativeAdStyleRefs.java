/*
 * Re-exposes NativeAdStyles.defaultStyle as a static field, read when this class initializes.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import styles.AdStyle;

public abstract class NativeAdStyleRefs {
    public static final AdStyle defaultStyle = NativeAdStyles.defaultStyle;
}

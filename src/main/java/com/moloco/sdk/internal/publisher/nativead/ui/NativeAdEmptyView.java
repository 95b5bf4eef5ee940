/*
 * Declares no fields or methods, and only the default constructor is available.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public final class NativeAdEmptyView {
}

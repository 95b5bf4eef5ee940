/*
 * Abstract base that wraps one NativeAsset, fixed at construction, for subclasses to extend.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

public abstract class AssetHolder {
    public AssetHolder(NativeAsset asset) {
        this.asset = asset;
    }

    public final NativeAsset asset;
}

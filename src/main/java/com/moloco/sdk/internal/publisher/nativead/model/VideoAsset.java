package com.moloco.sdk.internal.publisher.nativead.model;

/**
 * Video asset: a string value plus the id and required flag from NativeAsset.
 */
public final class VideoAsset extends NativeAsset {
    public VideoAsset(int assetId, String value, boolean required) {
        super(assetId, required);
        this.value = value;
    }

    public final String value;
}

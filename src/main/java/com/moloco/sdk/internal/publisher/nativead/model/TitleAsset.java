package com.moloco.sdk.internal.publisher.nativead.model;

/**
 * Title asset: a string value plus the id and required flag from NativeAsset.
 */
public final class TitleAsset extends NativeAsset {
    public TitleAsset(int assetId, String value, boolean required) {
        super(assetId, required);
        this.value = value;
    }

    public final String value;
}

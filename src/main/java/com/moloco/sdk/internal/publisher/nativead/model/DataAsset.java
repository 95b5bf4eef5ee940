/*
 * A NativeAsset carrying a string value; the id and required flag are passed up to NativeAsset.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

public final class DataAsset extends NativeAsset {
    public DataAsset(int assetId, String value, boolean required) {
        super(assetId, required);
        this.value = value;
    }

    public final String value;
}

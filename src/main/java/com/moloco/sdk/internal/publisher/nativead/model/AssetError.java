/*
 * Records one asset failure as the asset's id, a numeric error code and a message, all fixed when
 * constructed.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

public final class AssetError {
    public AssetError(int assetId, int errorCode, String message) {
        this.assetId = assetId;
        this.errorCode = errorCode;
        this.message = message;
    }

    public final int assetId;
    public final int errorCode;
    public final String message;
}

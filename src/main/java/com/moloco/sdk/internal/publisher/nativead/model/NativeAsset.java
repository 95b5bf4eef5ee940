/*
 * Abstract base for native ad assets, holding an integer id and whether the asset is required.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

public abstract class NativeAsset {
    public NativeAsset(int id, boolean required) {
        this.id = id;
        this.required = required;
    }

    public final int id;
    public final boolean required;
}

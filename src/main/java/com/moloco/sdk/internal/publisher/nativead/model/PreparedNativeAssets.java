/*
 * Holds prepared native ad content as four maps keyed by boxed Integer asset id (data, images,
 * titles, videos), plus a list of failed assets. The two getters look up an id and read one field
 * from the entry. equals, hashCode and toString each cover all five collections, so two instances
 * with equal contents compare equal and hash alike.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import android.net.Uri;

import compose.ComposeUtilsKt;
import lambdas.MessageHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PreparedNativeAssets {
    public PreparedNativeAssets(LinkedHashMap data, LinkedHashMap images, LinkedHashMap titles, LinkedHashMap videos, ArrayList failedAssets) {
        this.data = data;
        this.images = images;
        this.titles = titles;
        this.videos = videos;
        this.failedAssets = failedAssets;
        // The constructor also hands a MessageHeader wrapping this instance to
        // ComposeUtilsKt.createLazyValue and does not store the returned value.
        ComposeUtilsKt.createLazyValue(new MessageHeader(this, 20));
    }

    public final LinkedHashMap data;
    public final LinkedHashMap images;
    public final LinkedHashMap titles;
    public final LinkedHashMap videos;
    public final ArrayList failedAssets;

    public final String getDataValue(int assetId) {
        // The id is boxed to match the map keys. An id with no entry yields null, and any entry
        // present must be a DataValue or the cast throws.
        DataValue dataValue = (DataValue) data.get(Integer.valueOf(assetId));
        return dataValue != null ? dataValue.value : null;
    }

    public final Uri getImageUrl(int assetId) {
        // Entries in images must be ShortPlayEntity, and a missing id returns null.
        ShortPlayEntity shortPlayEntity = (ShortPlayEntity) images.get(Integer.valueOf(assetId));
        return shortPlayEntity != null ? shortPlayEntity.url : null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreparedNativeAssets)) {
            return false;
        }
        PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) other;
        if (!this.data.equals(preparedNativeAssets.data)) {
            return false;
        }
        if (!this.images.equals(preparedNativeAssets.images)) {
            return false;
        }
        if (!this.titles.equals(preparedNativeAssets.titles)) {
            return false;
        }
        if (this.videos.equals(preparedNativeAssets.videos)) {
            return this.failedAssets.equals(preparedNativeAssets.failedAssets);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the hashes as (((data*31+images)*31+titles)*31+videos)*31+failedAssets, in the
        // same field order that equals checks.
        return this.failedAssets.hashCode() + ((this.videos.hashCode() + ((this.titles.hashCode() + ((this.images.hashCode() + (this.data.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PreparedNativeAssets(data=" + this.data + ", images=" + this.images + ", titles=" + this.titles + ", videos=" + this.videos + ", failedAssets=" + this.failedAssets + ")";
    }
}

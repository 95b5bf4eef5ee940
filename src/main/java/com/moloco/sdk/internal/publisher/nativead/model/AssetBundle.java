/*
 * Holds one main EventDispatcher and the image, title and video lists in final fields, each set
 * once by the constructor and stored as given.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import app.events.EventDispatcher;

import java.util.List;

public final class AssetBundle {
    public AssetBundle(List images, EventDispatcher mainAsset, List titles, List videos) {
        this.images = images;
        this.mainAsset = mainAsset;
        this.titles = titles;
        this.videos = videos;
    }

    public final Object images;
    public final EventDispatcher mainAsset;
    public final Object titles;
    public final Object videos;
}

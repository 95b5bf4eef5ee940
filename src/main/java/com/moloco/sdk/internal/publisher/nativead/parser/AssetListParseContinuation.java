/*
 * Keeps PlayerComposables.prepareNativeAds's state between suspensions: the asset list, a
 * millisecond time and a payload, plus the resumed result.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import continuations.Continuation2;
import coroutines.ContinuationBase;
import app.player.ui.PlayerComposables;

import java.util.List;

public final class AssetListParseContinuation extends ContinuationBase {
    public Object result;
    public List assets;
    public int continuationState;
    public long timeMillis;
    public Object payload;

    public AssetListParseContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of continuationState marks the call as a resumption before
        // prepareNativeAds is re-entered with this object.
        this.continuationState |= Integer.MIN_VALUE;
        return PlayerComposables.prepareNativeAds(null, null, 0L, this);
    }
}

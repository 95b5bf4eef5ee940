/*
 * Keeps PlayerComposables.prepareVideoAsset's state between suspensions: the VideoAsset, its
 * parsed VastData, a millisecond time and the resumed result.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.VideoAsset;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastData;
import continuations.Continuation2;
import coroutines.ContinuationBase;
import app.player.ui.PlayerComposables;

public final class VideoParseContinuation extends ContinuationBase {
    public Object result;
    public int continuationState;
    public long timeMillis;
    public VastData vastData;
    public VideoAsset video;

    public VideoParseContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of continuationState marks a resumption, and prepareVideoAsset is
        // re-entered with this object, which supplies the saved fields.
        this.continuationState |= Integer.MIN_VALUE;
        return PlayerComposables.prepareVideoAsset(null, null, 0L, this);
    }
}

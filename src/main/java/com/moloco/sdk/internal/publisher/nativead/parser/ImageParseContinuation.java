/*
 * Keeps PlayerComposables.prepareImageAsset's state between suspensions, holding the ImageAsset
 * being prepared and the resumed result.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.ImageAsset;
import continuations.Continuation2;
import coroutines.ContinuationBase;
import app.player.ui.PlayerComposables;

public final class ImageParseContinuation extends ContinuationBase {
    public Object result;
    public ImageAsset image;
    public int continuationState;

    public ImageParseContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, and prepareImageAsset then reads its state from
        // this object rather than from the null arguments.
        this.continuationState |= Integer.MIN_VALUE;
        return PlayerComposables.prepareImageAsset(null, null, this);
    }
}

/*
 * Wraps one coroutine body that hands a stored ArrayList to a ShortPlayListHandler. invoke builds
 * a fresh copy of the block with the given continuation through create, then runs invokeSuspend on
 * that copy with Unit. invokeSuspend checks the incoming result and calls the handler once,
 * without ever suspending.
 */
package app.vase.api;

import coroutines.SuspendBlock;

import core.Unit;

import functions.ContextHolder;

import app.reels.ShortPlayListHandler;

import intrinsics.SuspendMarker;

import java.util.ArrayList;

import remote.RemoteSyncManager;

import resume.ResumeContinuation;

import scope.CoroutineScope;

public final class ItemsSuspendLambdaOne extends SuspendBlock implements ContextHolder {

    public final ShortPlayListHandler callback;
    public final ArrayList items;

    public ItemsSuspendLambdaOne(ShortPlayListHandler callback, ArrayList items, ResumeContinuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final ResumeContinuation create(Object obj, ResumeContinuation continuation) {
        return new ItemsSuspendLambdaOne(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws. create ignores it and
        // reuses the same callback and list references.
        ItemsSuspendLambdaOne lambda = (ItemsSuspendLambdaOne) create((CoroutineScope) obj, (ResumeContinuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // The handler runs only if throwOnFailure returns normally on the resumed value.
        RemoteSyncManager.throwOnFailure(obj);
        this.callback.invoke(this.items);
        return Unit.INSTANCE;
    }
}

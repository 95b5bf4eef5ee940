/*
 * Coroutine body that starts the opening screen's splash ad loading. It finishes in a single step
 * without suspending.
 */
package app.flow;

import com.cybelor.reels.activity.OpenActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 启动开屏广告加载的协程。
 */
public final class OpenSplashCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OpenActivity activity;

    public OpenSplashCoroutine(OpenActivity openActivity, Continuation completion) {
        super(2, completion);
        this.activity = openActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenSplashCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used; the body receives Unit as its first result.
        return ((OpenSplashCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the loading starts.
        ResultKt.throwOnFailure(result);
        // This is the only suspension-free step, so the coroutine completes as soon as this call
        // returns.
        this.activity.startLoadSplashAd();
        return Unit.INSTANCE;
    }
}

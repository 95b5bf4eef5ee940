/*
 * A suspending block that posts the negation of a paused state to the shared
 * FindPageFragment.readyFlag and completes without suspending.
 */
package app.explore;

import runtime.ValueState;

public final class PlaybackPauseCoroutine extends lambdas.SuspendBlock implements functions.ContextHolder {
    public final ValueState $pausedState;

    public PlaybackPauseCoroutine(ValueState state, coroutines.Continuation2 completion) {
        super(2, completion);
        this.$pausedState = state;
    }

    @Override
    public final coroutines.Continuation2 create(Object value, coroutines.Continuation2 completion) {
        return new PlaybackPauseCoroutine(this.$pausedState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance bound to the same state, then runs the body with Unit.
        return ((PlaybackPauseCoroutine) create((scope.CoroutineScope) p1, (coroutines.Continuation2) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the flag is touched.
        results.ResultKt.throwOnFailure($result);
        // The ready flag is the inverse of the paused state
        FindPageFragment.readyFlag.postValue(!((Boolean) this.$pausedState.getValue()).booleanValue());
        return core.Unit.INSTANCE;
    }
}

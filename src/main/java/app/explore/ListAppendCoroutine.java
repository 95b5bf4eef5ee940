package app.explore;

import java.util.ArrayList;

/**
 * Appends every collected success state to the view model's items in one addAll call. It never
 * suspends.
 */
public final class ListAppendCoroutine extends lambdas.SuspendBlock implements functions.ContextHolder {
    public final ArrayList $successStates;

    public final DragBlockViewModel $viewModel;

    public ListAppendCoroutine(DragBlockViewModel dragBlockViewModel, ArrayList arrayList, coroutines.Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = dragBlockViewModel;
        this.$successStates = arrayList;
    }

    @Override
    public final coroutines.Continuation2 create(Object value, coroutines.Continuation2 continuation2) {
        // The scope argument is ignored. The copy shares the same view model and the same list
        // instance, so changes to that list after launch are also appended.
        return new ListAppendCoroutine(this.$viewModel, this.$successStates, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ListAppendCoroutine) create((scope.CoroutineScope) p1, (coroutines.Continuation2) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure($result);
        this.$viewModel.items.addAll(this.$successStates);
        return core.Unit.INSTANCE;
    }
}

/*
 * A suspending block that appends every collected success state to the view model's items list in
 * one step, finishing without suspending.
 */
package app.explore;

import java.util.ArrayList;

public final class ListAppendCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArrayList $successStates;

    public final DragBlockViewModel $viewModel;

    public ListAppendCoroutine(DragBlockViewModel dragBlockViewModel, ArrayList arrayList, kotlin.coroutines.Continuation continuation2) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation2);
        this.$viewModel = dragBlockViewModel;
        this.$successStates = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation2) {
        // Each start gets a fresh instance holding the same view model and the same list
        // reference, not a copy of the list.
        return new ListAppendCoroutine(this.$viewModel, this.$successStates, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast but not used, and the body then runs with Unit as its result.
        return ((ListAppendCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block is resumed with a failure result, that exception is rethrown here before
        // any item is added.
        kotlin.ResultKt.throwOnFailure($result);
        // An empty list leaves items unchanged, and running the block twice with the same list
        // appends its entries twice.
        this.$viewModel.items.addAll(this.$successStates);
        return kotlin.Unit.INSTANCE;
    }
}

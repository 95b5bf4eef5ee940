/*
 * A suspending block that looks up the drama at the currently selected index and passes its cover
 * image to the selection callback, completing without suspending.
 */
package app.explore;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import java.util.List;

public final class SelectItemCoroutine extends lambdas.SuspendBlock implements functions.ContextHolder {
    public final functions.ValueCallback $onSelect;
    public final List $itemList;
    public final runtime.IntState $selectedIndex;

    /**
     * Arity 2 matches invoke, which takes a scope and a continuation.
     */
    public SelectItemCoroutine(functions.ValueCallback onSelect, List list, runtime.IntState selectedIndex, coroutines.Continuation2 continuation) {
        super(2, continuation);
        this.$onSelect = onSelect;
        this.$itemList = list;
        this.$selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelectItemCoroutine) create((scope.CoroutineScope) p1, (coroutines.Continuation2) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation2 create(Object obj, coroutines.Continuation2 continuation) {
        List itemList = this.$itemList;
        runtime.IntState selectedIndex = this.$selectedIndex;
        // The new instance shares the same callback, list and index state, so later changes to any
        // of them are seen when it runs.
        return new SelectItemCoroutine(this.$onSelect, itemList, selectedIndex, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the callback is called.
        results.ResultKt.throwOnFailure(obj);
        androidx.lifecycle.MutableLiveData readyFlag = FindPageFragment.readyFlag;
        // The index is read when the block runs, not when it was created, so it reflects the
        // latest selection; the state must be a ParcelableSnapshotMutableIntState for this cast to
        // succeed.
        int index = ((ParcelableSnapshotMutableIntState) this.$selectedIndex).eoooeea();
        // The index must lie within the list, or get throws IndexOutOfBoundsException; each
        // element must be a ReelDrama.
        String coverImage = ((app.reels.ReelDrama) this.$itemList.get(index)).coverImage;
        // The callback gets only the cover image, not the drama itself.
        this.$onSelect.invoke(coverImage);
        return core.Unit.INSTANCE;
    }
}

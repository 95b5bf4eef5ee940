/*
 * Coroutine body that reports a drama unlock to EventReporter. create copies the drama and episode
 * into a fresh instance bound to a continuation, and invoke builds that copy and runs
 * invokeSuspend at once. invokeSuspend logs one event and finishes without suspending.
 */
package app.reels.ui;

import app.reels.ReelDrama;
import com.cybelor.reels.EventReporter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine that logs a drama unlock event. */
public final class DramaUnlockTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReelDrama dramaInfo;
    public final int unlockEpisode;

    public DramaUnlockTracker(ReelDrama reelDrama, int i, Continuation continuation) {
        super(2, continuation);
        this.dramaInfo = reelDrama;
        this.unlockEpisode = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new DramaUnlockTracker(this.dramaInfo, this.unlockEpisode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance bound to its own continuation; the scope argument is only
        // cast.
        DramaUnlockTracker tracker = (DramaUnlockTracker) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so nothing is logged for it.
        kotlin.ResultKt.throwOnFailure(obj);
        // Sends film_id as the drama id in string form, unlock_episode as a boxed int and
        // drama_mode as the drama's platform value.
        EventReporter.INSTANCE.logParamEvent("drama_unlock", new Pair("film_id", String.valueOf(this.dramaInfo.getId())), new Pair("unlock_episode", new Integer(this.unlockEpisode)), new Pair("drama_mode", this.dramaInfo.getPlatform()));
        return Unit.INSTANCE;
    }
}

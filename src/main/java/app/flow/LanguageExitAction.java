/*
 * Coroutine step that leaves the language screen: it restarts tab playback, reports partition
 * keys, clears StateHolder, posts the finish-activity event, then opens MainActivity and finishes
 * the LanguageActivity. The body never suspends, so invoke runs every step at once on the calling
 * thread and returns Unit.
 */
package app.flow;

import android.content.Intent;
import app.reels.ShortPlayManager;
import app.vase.api.VaseHelper;
import com.cybelor.reels.activity.LanguageActivity;
import com.cybelor.reels.activity.MainActivity;
import events.ActivityEvents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import state.StateHolder;

public final class LanguageExitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanguageActivity $activity;

    public LanguageExitAction(LanguageActivity languageActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = languageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same activity and the given continuation.
        return new LanguageExitAction(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and Unit returned; since the body never suspends,
        // the work is already done by then.
        LanguageExitAction action = (LanguageExitAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any step runs.
        ResultKt.throwOnFailure(obj);
        ShortPlayManager shortPlayManager = ShortPlayManager.INSTANCE;
        ShortPlayManager.restartTabPlay();
        String str = VaseHelper.INSTANCE.getLanguage();
        VaseHelper.INSTANCE.reportPartitionKeys();
        StateHolder.set(null);
        ActivityEvents.getInstance().post("TAG_FINISH_ACTIVITY");
        LanguageActivity activity = this.$activity;
        // MainActivity is started before finish(), so this activity closes only once the next one
        // has been requested.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}

package app.flow;

import android.content.Intent;
import app.explore.DragBlockViewModel;
import app.reels.ShortPlayManager;
import app.vase.api.VaseHelper;
import com.cybelor.reels.activity.LanguageActivity;
import com.cybelor.reels.activity.MainActivity;
import events.ActivityEvents;
import state.StateHolder;

/**
 * Clears language-flow state and then replaces this activity with MainActivity.
 */
public final class LanguageExitAction extends aaeaaaaaoa.aoeeoeaoea_2 implements aaaoaoao.eaoaa_2 {
    public final LanguageActivity $activity;

    public LanguageExitAction(LanguageActivity languageActivity, eeaeoaeooo.eaoaa_2 continuation) {
        super(2, continuation);
        this.$activity = languageActivity;
    }

    @Override
    public final eeaeoaeooo.eaoaa_2 create(Object obj, eeaeoaeooo.eaoaa_2 continuation) {
        // Each call builds a fresh instance, so every invoke runs on its own copy.
        return new LanguageExitAction(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if obj is not aeaaeoo.oeee_2.
        LanguageExitAction action = (LanguageExitAction) create((aeaaeoo.oeee_2) obj, (eeaeoaeooo.eaoaa_2) obj2);
        oeooaae.ooaaoo_2 unit = oeooaae.ooaaoo_2.aaaeaoeo;
        // The suspend marker is never returned, so this call always completes synchronously.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        aeoeaa.aaaeaoeo_2 coroutineSingletons = aeoeaa.aaaeaoeo_2.COROUTINE_SUSPENDED;
        aeeaeaeae.aoeaeoaae_2.ooaeoooae(obj);
        ShortPlayManager shortPlayManager = ShortPlayManager.INSTANCE;
        ShortPlayManager.restartTabPlay();
        String str = VaseHelper.language;
        VaseHelper.reportPartitionKeys();
        boolean enabled = DragBlockViewModel.enabled;
        // Shared state is reset and the finish event is posted before MainActivity starts.
        StateHolder.set(null);
        ActivityEvents.getInstance().post("TAG_FINISH_ACTIVITY");
        LanguageActivity activity = this.$activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // This activity finishes last, after the new Intent has been started.
        activity.finish();
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

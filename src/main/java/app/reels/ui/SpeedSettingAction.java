/*
 * Reruns one of four composable calls for Compose, chosen by the caseIndex the caller passes in. 0
 * calls SpeedSelector, 1 calls ContentContainer, 2 calls RatingDialog, and any other value calls
 * SettingActivity.PageContent. The two Object fields hold different types in each case, so the
 * caller must pair caseIndex with matching activity and value objects, or the casts in invoke
 * throw ClassCastException.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.player.ui.PlayerComposables;
import com.cybelor.reels.activity.SettingActivity;
import com.cybelor.reels.data.VideoSpeedEnum;
import com.cybelor.reels.data.api.UserInfoBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recompose lambda for the speed selector and other settings composables. */
public final class SpeedSettingAction implements Function2 {
    public final int caseIndex;
    public final Object activity;
    public final Object value;
    public final int flags;

    /**
     * Nothing checks that caseIndex matches the types given. For example, caseIndex 0 needs a
     * VideoSpeedEnum in activity and a Function1 in value.
     */
    public SpeedSettingAction(Object activity, Object value, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.value;
        Object obj4 = this.activity;
        int i = this.flags;
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (caseIndex) {
            case 0:
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // In this branch activity holds the speed value and value holds the Function1
                // passed with it.
                VideoSpeedEnum videoSpeedEnum = (VideoSpeedEnum) obj4;
                Function1 callback = (Function1) obj3;
                PlayerComposables.SpeedSelector(videoSpeedEnum, callback, composer, changedFlags);
                return unit;
            case 1:
                num.getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Function3 content = (Function3) obj3;
                ShortPlayComposablesKt.ContentContainer((Modifier) obj4, content, composer, changedFlags2);
                return unit;
            case 2:
                num.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Here activity carries the Function0 and value the Function1, in the order
                // RatingDialog takes them.
                Function0 action = (Function0) obj4;
                Function1 callback2 = (Function1) obj3;
                ShortPlayComposablesKt.RatingDialog(action, callback2, composer, changedFlags3);
                return unit;
            default:
                num.intValue();
                SettingActivity.Companion companion = SettingActivity.Companion;
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // The default branch calls PageContent on the activity instance itself, with the
                // user info as its argument.
                SettingActivity settingActivity = (SettingActivity) obj4;
                UserInfoBean userInfoBean = (UserInfoBean) obj3;
                settingActivity.PageContent(userInfoBean, composer, changedFlags4);
                return unit;
        }
    }
}

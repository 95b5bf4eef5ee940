/*
 * Restarts one of nine composable calls with a stored target, a stored flag word and the composer
 * passed in. The constructor fixes which call runs. invoke receives the composer and a boxed
 * Integer, and it uses that Integer only to reject a null value. It forwards changedFlags, with
 * the lowest bit set, through ComposeStates.adjustFlags. Each branch returns the shared
 * NoResult.INSTANCE. The target's runtime type must match the variant, because each branch casts
 * it without a check.
 */
package app.reels.ui;

import app.core.NoResult;
import app.explore.CategoryPageFragment;
import app.explore.FindPageFragment;
import app.flow.ComposeUtils;
import app.flow.FlowLauncher;
import app.flow.SettingCompanion;
import app.functions.ComposeValue;
import app.functions.ContextHolder;
import app.modifier.ComposeModifier;
import app.player.ui.PlayerComposables;
import app.runtime.ComposeStates;
import app.runtime.ComposerHandle;
import com.cybelor.reels.activity.FlowActivity;
import com.cybelor.reels.activity.HistoryActivity;
import com.cybelor.reels.activity.OpenActivity;
import com.cybelor.reels.activity.SettingActivity;

public final class ActivityContentLambda implements ContextHolder {
    /**
     * Picks the branch in invoke. Values 0 to 7 select a specific call, and any other value falls
     * to the default branch, which casts target to SettingActivity.
     */
    public final int variant;
    public final Object target;
    /**
     * Flag word captured from the original call. invoke ORs in the lowest bit before passing it
     * on, so 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;
    /**
     * Arguments arrive as target, flags, variant, which is not the order the fields are declared
     * in.
     */
    public ActivityContentLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final NoResult instance = NoResult.INSTANCE;
        final Object target = this.target;
        final int changedFlags = this.changedFlags;
        final int variant = this.variant;
        final ComposerHandle composer = (ComposerHandle)p0;
        // The second argument must be an Integer; any other type fails this cast with
        // ClassCastException.
        final Integer n = (Integer)p1;
        // variant selects which composable is restarted with the stored receiver
        switch (variant) {
            default: {
                // The result is discarded. The call only makes a null second argument fail with
                // NullPointerException before the composable runs.
                n.intValue();
                final SettingCompanion companion = SettingActivity.Companion;
                ((SettingActivity)target).UserIdText(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 7: {
                n.intValue();
                final int stable = OpenActivity.$stable;
                ((OpenActivity)target).OpenPageContent(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 6: {
                n.intValue();
                final ComposeUtils companion2 = HistoryActivity.Companion;
                ((HistoryActivity)target).Greeting(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 5: {
                n.intValue();
                final FlowLauncher companion3 = FlowActivity.Companion;
                ((FlowActivity)target).FlowComposeContent(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 4: {
                n.intValue();
                ((CategoryPageFragment)target).ComposeContent(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 3: {
                n.intValue();
                final androidx.lifecycle.MutableLiveData readyFlag = FindPageFragment.readyFlag;
                ((FindPageFragment)target).renderScreen(composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 2: {
                n.intValue();
                // Cases 2, 1 and 0 pass target as an argument to a static composable, while the
                // higher cases call a method on target itself.
                ShortPlayComposablesKt.ItemCard((AlertDialogConfig)target, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 1: {
                // getClass likewise fails on a null Integer, which has the same effect as intValue
                // in the other branches.
                n.getClass();
                ShortPlayComposablesKt.ToastHost((ComposeModifier)target, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 0: {
                n.intValue();
                PlayerComposables.RotatingIconButton((ComposeValue)target, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
        }
    }
}

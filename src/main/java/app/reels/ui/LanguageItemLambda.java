/*
 * Replays one of three composable calls with stored arguments when invoked with a composer:
 * PlayerComposables.ActionButtons, AppUtils.HistoryRow or LanguageActivity.ItemLanguage. The
 * generic constructor serves variants 0 and 1. The LanguageActivity constructor fixes variant 2,
 * which reaches the default branch. Fields are typed loosely as Object and CallableBase, so each
 * branch casts them to what its callee needs. A mismatch between the variant and the stored types
 * fails with ClassCastException.
 */
package app.reels.ui;

import app.core.CallableBase;
import app.core.EventParam;
import app.core.NoResult;
import app.functions.ComposeCallback;
import app.functions.ComposeValue;
import app.functions.ContextHolder;
import app.modifier.ComposeModifier;
import app.player.ui.PlayerComposables;
import app.runtime.ComposeStates;
import app.runtime.ComposerHandle;
import app.util2.AppUtils;
import com.cybelor.reels.activity.LanguageActivity;

public final class LanguageItemLambda implements ContextHolder
{
    public final int variant;
    public final CallableBase callback;
    public final Object value;
    public final int changedFlags;
    public final Object target;
    public final boolean flag;
    /**
     * Pass variant 0 for HistoryRow, where value must be an EventParam and the callback a
     * ComposeCallback. Pass 1 for ActionButtons, where both value and callback must be
     * ComposeValue.
     */
    public LanguageItemLambda(final ComposeModifier composeModifier, final boolean b, final Object o, final CallableBase o2, final int n, final int variant) {
        this.variant = variant;
        this.target = composeModifier;
        this.flag = b;
        this.value = o;
        this.callback = o2;
        this.changedFlags = n;
    }
    
    /**
     * The language string goes into value and the ComposeValue into callback. invoke later casts
     * them back to String and ComposeValue for ItemLanguage.
     */
    public LanguageItemLambda(final LanguageActivity languageActivity, final String value, final boolean flag, final ComposeValue composeValue, final int changedFlags) {
        this.variant = 2;
        this.target = languageActivity;
        this.value = value;
        this.flag = flag;
        this.callback = composeValue;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final NoResult instance = NoResult.INSTANCE;
        final Object target = this.target;
        final CallableBase callback = this.callback;
        final Object value = this.value;
        final int changedFlags = this.changedFlags;
        final int variant = this.variant;
        final boolean flag = this.flag;
        final ComposerHandle composer = (ComposerHandle)p0;
        final Integer n = (Integer)p1;
        switch (variant) {
            case 1: {
                // getClass and intValue both serve only to reject a null Integer; the number
                // itself is never used.
                n.getClass();
                // The flag word gains its lowest bit before adjustFlags, so 0 becomes 1 and 3
                // stays 3.
                PlayerComposables.ActionButtons((ComposeModifier)target, flag, (ComposeValue)value, (ComposeValue)callback, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            case 0: {
                n.getClass();
                AppUtils.HistoryRow((ComposeModifier)target, flag, (EventParam)value, (ComposeCallback)callback, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
            // Any variant other than 0 or 1 lands here and treats target as a LanguageActivity.
            default: {
                n.intValue();
                final int stable = LanguageActivity.$stable;
                ((LanguageActivity)target).ItemLanguage((String)value, flag, (ComposeValue)callback, composer, ComposeStates.adjustFlags(changedFlags | 0x1));
                return instance;
            }
        }
    }
}

/*
 * Replays either EpisodeComposables.EpisodeList or MembershipScreensKt.SettingsItem with a stored
 * index, payload and callback when invoked with a composer. The payload is held as Serializable,
 * which both String and ArrayList implement, and the callback as CallableBase. Each branch casts
 * them to the types its callee takes.
 */
package app.reels.ui;

import app.core.CallableBase;
import app.core.NoResult;
import app.episodes.EpisodeComposables;
import app.functions.ComposeCallback;
import app.functions.ComposeValue;
import app.functions.ContextHolder;
import app.runtime.ComposeStates;
import app.runtime.ComposerHandle;
import java.io.Serializable;
import java.util.ArrayList;

public final class ListActionLambda implements ContextHolder
{
    public final int variant;
    public final int index;
    public final Serializable payload;
    public final CallableBase callback;
    public final int changedFlags;
    /**
     * Variant 0 requires an ArrayList payload and a ComposeCallback. Any other value requires a
     * String payload and a ComposeValue, otherwise invoke fails with ClassCastException.
     */
    public ListActionLambda(final int index, final Serializable payload, final CallableBase callback, final int changedFlags, final int variant) {
        this.variant = variant;
        this.index = index;
        this.payload = payload;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final ComposerHandle composer = (ComposerHandle)o;
        ((Integer)o2).getClass();
        switch (variant) {
            default: {
                // The flag word gets its lowest bit set before adjustFlags, so 8 becomes 9.
                MembershipScreensKt.SettingsItem(this.index, (String)this.payload, (ComposeValue)this.callback, composer, ComposeStates.adjustFlags(this.changedFlags | 0x1));
                return NoResult.INSTANCE;
            }
            case 0: {
                EpisodeComposables.EpisodeList(this.index, (ArrayList)this.payload, (ComposeCallback)this.callback, composer, ComposeStates.adjustFlags(this.changedFlags | 0x1));
                return NoResult.INSTANCE;
            }
        }
    }
}

/*
 * Re-invokes AppUtils.SectionTitle with a captured boolean, the supplied composer and the captured
 * flags with the lowest bit set, then returns NoResult.INSTANCE.
 */
package app.reels.ui;

import app.core.NoResult;
import app.functions.ContextHolder;
import app.runtime.ComposeStates;
import app.runtime.ComposerHandle;
import app.util2.AppUtils;

public final class BooleanActionLambda implements ContextHolder
{
    public final boolean flag;
    public final int changedFlags;
    public BooleanActionLambda(final boolean flag, final int changedFlags) {
        this.flag = flag;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposerHandle composer = (ComposerHandle)o;
        ((Integer)o2).getClass();
        // The Integer argument is only cast and null-checked above. The call uses changedFlags
        // with bit 1 added instead, so 2 becomes 3.
        AppUtils.SectionTitle(this.flag, composer, ComposeStates.adjustFlags(this.changedFlags | 0x1));
        return NoResult.INSTANCE;
    }
}

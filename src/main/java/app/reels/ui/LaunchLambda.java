/*
 * When invoked, calls TaskBuilders.launch on the stored TaskScope with either a StateLaunchBlock
 * or a StateFollowUpBlock. Both blocks are built from the same EventParam and BooleanState. invoke
 * returns NoResult.INSTANCE after the launch call.
 */
package app.reels.ui;

import app.core.EventParam;
import app.core.NoResult;
import app.functions.ComposeValue;
import app.runtime.BooleanState;
import app.tasks.TaskScope;
import app.tasks.builders.TaskBuilders;

public final class LaunchLambda implements ComposeValue
{
    public final TaskScope content;
    public final EventParam stateHolder;
    /**
     * 0 selects StateLaunchBlock; every other value selects StateFollowUpBlock.
     */
    public final int variant;
    public final BooleanState state;
    public LaunchLambda(final TaskScope c, final EventParam o, final BooleanState state, final int variant) {
        this.variant = variant;
        this.content = c;
        this.stateHolder = o;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                // Each invoke builds a fresh block and calls launch again, so repeated calls are
                // not merged here; they all share the same stateHolder and state.
                final StateFollowUpBlock followUpBlock = new StateFollowUpBlock(this.stateHolder, this.state, null);
                TaskBuilders.launch(this.content, null, null, followUpBlock, 3);
                return NoResult.INSTANCE;
            }
            case 0: {
                final StateLaunchBlock launchBlock = new StateLaunchBlock(this.stateHolder, this.state, null);
                TaskBuilders.launch(this.content, null, null, launchBlock, 3);
                return NoResult.INSTANCE;
            }
        }
    }
}

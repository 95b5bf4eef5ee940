/*
 * Applies a chosen playback speed. invoke first writes the speed into the shared BooleanState. It
 * then launches, in the given scope on the worker dispatcher, a VideoSpeedDelay task that carries
 * the same speed and the onSpeedChanged callback.
 */
package app.reels.ui;

import app.core.NoResult;
import app.functions.ComposeCallback;
import app.functions.ComposeValue;
import app.runtime.BooleanState;
import app.tasks.TaskDispatchers;
import app.tasks.TaskScope;
import app.tasks.builders.TaskBuilders;
import app.tasks.builders.TaskDefaults;
import app.tasks.builders.TaskDispatcher;
import app.tasks.context.TaskContextElement;
import com.cybelor.reels.data.VideoSpeedEnum;

public final class VideoSpeedLambda implements ComposeValue
{
    public final ComposeCallback onSpeedChanged;
    public final VideoSpeedEnum speed;
    public final BooleanState speedState;
    public final TaskScope scope;
    public VideoSpeedLambda(final VideoSpeedEnum speed, final TaskScope scope, final BooleanState speedState, final ComposeCallback onSpeedChanged) {
        this.speed = speed;
        this.scope = scope;
        this.speedState = speedState;
        this.onSpeedChanged = onSpeedChanged;
    }
    
    @Override
    public final Object invoke() {
        // The state update happens during invoke itself, before the launch call, so the new speed
        // is stored whatever the launched task later does.
        this.speedState.setValue(this.speed);
        final TaskContextElement defaultContext = TaskDefaults.CONTEXT;
        final TaskDispatcher dispatcher = TaskDispatchers.WORKER;
        // A new VideoSpeedDelay is built on every call, holding onSpeedChanged and speed, with
        // null as its third argument.
        final VideoSpeedDelay videoSpeedDelay = new VideoSpeedDelay(this.onSpeedChanged, this.speed, null);
        TaskBuilders.launch(this.scope, dispatcher, null, videoSpeedDelay, 2);
        return NoResult.INSTANCE;
    }
}

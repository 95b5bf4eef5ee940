package app.reels.ui;

import com.cybelor.reels.data.VideoSpeedEnum;
import core.Unit;
import functions.NoArgFunction;
import functions.OneArgFunction;
import runtime.BooleanState;

/**
 * Both cases behave identically. The speed is read when invoked, not when built, so the latest
 * selection is sent. A null state value is passed on as null.
 */
public final class VideoSpeedCallback implements NoArgFunction {
    public final OneArgFunction onSpeedChange;
    public final BooleanState speedState;
    public final int caseIndex;

    public VideoSpeedCallback(OneArgFunction function1, BooleanState mutableState, int n) {
        this.caseIndex = n;
        this.onSpeedChange = function1;
        this.speedState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                VideoSpeedEnum videoSpeedEnum = (VideoSpeedEnum) speedState.getValue();
                onSpeedChange.invoke(videoSpeedEnum);
                return Unit.INSTANCE;
            }
            default:
                break;
        }
        VideoSpeedEnum videoSpeedEnum = (VideoSpeedEnum) speedState.getValue();
        onSpeedChange.invoke(videoSpeedEnum);
        return Unit.INSTANCE;
    }
}

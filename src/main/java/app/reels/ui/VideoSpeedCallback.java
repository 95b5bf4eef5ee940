/*
 * Reports the current video speed. invoke reads the VideoSpeedEnum from speedState at call time
 * and passes it to onSpeedChange, so the listener gets the latest value, not one captured at
 * construction. The case 0 branch and the fall-through path run the same steps, so caseIndex does
 * not change the outcome.
 */
package app.reels.ui;

import androidx.compose.runtime.MutableState;
import com.cybelor.reels.data.VideoSpeedEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoSpeedCallback implements Function0<Unit> {
    public final Function1 onSpeedChange;
    public final MutableState speedState;
    public final int caseIndex;

    public VideoSpeedCallback(Function1 function1, MutableState mutableState, int n) {
        this.caseIndex = n;
        this.onSpeedChange = function1;
        this.speedState = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0: {
                // The cast requires the state to hold a VideoSpeedEnum or null; any other value
                // throws ClassCastException.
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

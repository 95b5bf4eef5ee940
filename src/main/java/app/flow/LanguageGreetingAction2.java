/*
 * Writes a fixed index into the language screen's shared selection state when invoked, marking
 * that option as selected.
 */
package app.flow;

import com.cybelor.reels.activity.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 更新语言选择页当前选中的下标。
 */
public final class LanguageGreetingAction2 implements Function0 {
    public final int index;
    public final aoaa.aeaaaoeea_2 state;

    public LanguageGreetingAction2(aoaa.aeaaaoeea_2 state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shares the same state holder that the confirm action reads later.
        LanguageActivity._access$Greeting$lambda$3(this.state, this.index);
        return Unit.INSTANCE;
    }
}

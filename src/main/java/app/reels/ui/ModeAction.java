/*
 * A composer callback that replays one LabeledControl call with the modifier, enabled flag, label,
 * value bounds and change callback it captured at construction.
 */
package app.reels.ui;

import controls.ControlComposables;
import core.Unit;
import functions.ComposeValue;
import functions.ContextHolder;
import modifier.ComposeModifier;
import runtime.ComposeStates;
import runtime.Composer;

public final class ModeAction implements ContextHolder {
    public final ComposeModifier strategy;
    public final boolean enabled;
    public final String label;
    public final int minValue;
    public final int maxValue;
    public final ComposeValue onChange;
    public final int flags;

    public ModeAction(ComposeModifier strategy, boolean enabled, String label, int minValue, int maxValue, ComposeValue onChange, int flags) {
        this.strategy = strategy;
        this.enabled = enabled;
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        // The next line throws if the second argument is not a non-null Integer; the incoming
        // value is otherwise ignored.
        Composer c = (Composer) composer;
        ((Integer) changedObj).getClass();
        // Uses the stored flags with bit 0 set, for example 4 becomes 5, rather than the caller's
        // mask.
        int changed = ComposeStates.updateChangedFlags(flags | 1);

        ControlComposables.LabeledControl(strategy, enabled, label, minValue, maxValue, onChange, c, changed);
        return Unit.INSTANCE;
    }
}

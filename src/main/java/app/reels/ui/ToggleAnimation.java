/*
 * Runs one of three actions chosen by mode. Mode 0 clears a state flag and then calls the
 * callback. Mode 1 animates the state's value from where it is to 2000 over 300 ms. Any other mode
 * either finishes that slide or returns to the origin. The first constructor always gives mode 0,
 * while the second accepts any mode.
 */
package app.reels.ui;

import android.animation.ValueAnimator;
import core.Unit;
import functions.ComposeValue;
import geometry.PackedOffset;
import app.player.ui.PlayerComposables;
import runtime.BooleanState;

public final class ToggleAnimation implements ComposeValue {
    public final int mode;

    public final ComposeValue onFinish;
    public final BooleanState progress;

    public ToggleAnimation(ComposeValue dismiss, BooleanState revisedPanels) {
        this.mode = 0;

        this.onFinish = dismiss;
        this.progress = revisedPanels;
    }

    public ToggleAnimation(BooleanState panels, ComposeValue emptyCallback, int mode) {
        this.mode = mode;

        this.progress = panels;
        this.onFinish = emptyCallback;
    }

    @Override
    public final Object invoke() {
        var unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // The state is cleared before the callback runs, so the callback already sees
                // false.
                progress.setValue(Boolean.FALSE);

                onFinish.invoke();
                break;
            }
            case 1: {
                long raw = PlayerComposables.unpackValue(progress);
                float current = PackedOffset.unpackFloat(raw);

                ValueAnimator animator = ValueAnimator.ofFloat(current, 2000.0f);
                animator.setDuration(300L);
                animator.addUpdateListener(new ValueAnimationListener(0, progress));
                // onFinish is handed to the end listener instead of being called here.
                animator.addListener(new AnimatorEndListener(this.onFinish, 0));
                animator.start();
                break;
            }
            default: {
                long raw = PlayerComposables.unpackValue(progress);
                float current = PackedOffset.unpackFloat(raw);
                // A value of exactly 0 leaves nothing to animate, so no animator starts and
                // onFinish is not passed anywhere.
                if (current != 0.0f) {
                    float duration = PackedOffset.unpackFloat(((PackedOffset) progress.getValue()).packedValue);
                    // Past 300 the slide completes to 2000; otherwise it returns to the origin
                    // over as many milliseconds as the current value, e.g. 150.7 truncates to 150
                    // ms, and with no end listener, so onFinish is not passed on.
                    if (duration > 300.0f) {
                        float remaining = 2000.0f;

                        ValueAnimator animator = ValueAnimator.ofFloat(current, remaining);
                        animator.setDuration(300L);
                        animator.addUpdateListener(new ValueAnimationListener(1, progress));
                        animator.addListener(new AnimatorEndListener(this.onFinish, 1));
                        animator.start();
                    } else {
                        float target = PackedOffset.unpackFloat(PackedOffset.ORIGIN);

                        ValueAnimator animator = ValueAnimator.ofFloat(current, target);
                        animator.setDuration((long) current);
                        animator.addUpdateListener(new ValueAnimationListener(2, progress));
                        animator.start();
                    }
                }
                break;
            }
        }
        return unit;
    }
}

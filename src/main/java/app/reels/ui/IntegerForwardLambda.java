/*
 * Wraps a fixed int and a target. When invoked with no arguments, it hands the boxed int either to
 * a ComposeCallback or to a BooleanState, and always returns NoResult.INSTANCE.
 */
package app.reels.ui;

import app.core.NoResult;
import app.functions.ComposeCallback;
import app.functions.ComposeValue;
import app.runtime.BooleanState;

public final class IntegerForwardLambda implements ComposeValue
{
    public final Object target;
    public final int variant;
    public final int value;
    /**
     * For callback targets, variant must be 0, 1 or 2. Any other value reaches the default branch,
     * which casts target to BooleanState.
     */
    public IntegerForwardLambda(final int value, final int variant, final ComposeCallback composeCallback) {
        this.variant = variant;
        this.target = composeCallback;
        this.value = value;
    }
    
    /**
     * Fixes variant at 3, so invoke takes the default branch and stores the value into the state
     * with setValue.
     */
    public IntegerForwardLambda(final int value, final BooleanState booleanState) {
        this.variant = 3;
        this.value = value;
        this.target = booleanState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                final Integer n = this.value;
                ((BooleanState)this.target).setValue(n);
                return NoResult.INSTANCE;
            }
            // Cases 2, 1 and 0 behave the same. Each boxes value, for example 5 into Integer 5,
            // and passes it to the callback, discarding what the callback returns.
            case 2: {
                final Integer n2 = this.value;
                ((ComposeCallback)this.target).invoke(n2);
                return NoResult.INSTANCE;
            }
            case 1: {
                final Integer n3 = this.value;
                ((ComposeCallback)this.target).invoke(n3);
                return NoResult.INSTANCE;
            }
            case 0: {
                final Integer n4 = this.value;
                ((ComposeCallback)this.target).invoke(n4);
                return NoResult.INSTANCE;
            }
        }
    }
}

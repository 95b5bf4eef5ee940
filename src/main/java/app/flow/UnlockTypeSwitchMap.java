/*
 * Builds at class load the table UnlockDramaAction reads, indexed by AdState ordinal: slot 2 holds
 * 1, slot 3 holds 2, and others 0. A NoSuchFieldError is caught, leaving that slot 0.
 */
package app.flow;

import ads.admob.AdState;

/**
 * Maps AdState ordinals to the branch numbers used by UnlockDramaAction.
 */
public abstract class UnlockTypeSwitchMap {
    public static final int[] $SwitchMap$ads$admob$AdState;

    static {
        int[] is = new int[AdState.values().length];
        try {
            AdState state = AdState.INIT;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdState state = AdState.INIT;
            is[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$admob$AdState = is;
    }
}

/*
 * Builds, once at class load, the table UnlockAdAction reads: slot 2 holds 1, slot 3 holds 2, and
 * every other slot keeps 0. If AdState.INIT is missing at run time, NoSuchFieldError is caught and
 * that slot stays 0.
 */
package app.flow;

import ads.admob.AdState;

/**
 * Maps AdState ordinals to the branch numbers used by UnlockAdAction.
 */
public abstract class AdSwitchMap {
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

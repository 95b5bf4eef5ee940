/*
 * Builds a table from the ordinal of each listed ApiModule constant to a case number from 1 to 7,
 * so a switch over that enum can branch on the stored int.
 */
package app.reels;

import com.cybelor.reels.data.ApiModule;

/**
 * Ordinal lookup table for switches over ApiModule.
 */
public abstract class ApiModuleSwitchMap {
    public static final int[] $SwitchMap$com$cream$reels$data$ApiModule;

    static {
        // The table is sized to values().length so every ordinal has a slot, and constants not
        // assigned below keep 0.
        int[] map = new int[ApiModule.values().length];
        try {
            // Each store has its own try, so a constant that is missing at run time drops only its
            // own entry and the rest of the table still builds.
            map[ApiModule.NOTIFY_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.FEED_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.HOME_HOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.HOME_BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.PLAY_BACK_RECOMMEND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.PLAY_END_RECOMMEND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiModule.HOME_ALL_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cream$reels$data$ApiModule = map;
    }
}

/*
 * Builds a table sized to PlayState.values() that maps slots 0 to 4 to labels 1 to 5, for use by
 * switch statements over PlayState.
 */
package app.episode;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$episode$PlayState;

    static {
        int[] map = new int[PlayState.values().length];
        // Each slot is set in its own try block, so a NoSuchFieldError on one entry leaves that
        // slot 0 and the rest still filled.
        try {
            PlayState state = PlayState.INIT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlayState state = PlayState.INIT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlayState state = PlayState.INIT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlayState state = PlayState.INIT;
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlayState state = PlayState.INIT;
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$episode$PlayState = map;
    }
}

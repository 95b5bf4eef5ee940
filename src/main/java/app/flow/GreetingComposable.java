/*
 * Composable body, shared as one INSTANCE, that draws the AppPreferences display value as 16 sp
 * text. When the lowest two bits of changed equal 2 and ooaeoooae() returns true, it calls
 * eaeeoaeo() instead and draws nothing.
 */
package app.flow;

import androidx.compose.material3.eeoeaaa_2;
import app.player.ui.PlayerComposables;
import com.cybelor.reels.AppPreferences;

public final class GreetingComposable implements aaaoaoao.eaoaa_2 {
    public static final GreetingComposable INSTANCE = new GreetingComposable();

    @Override
    public final Object invoke(Object composer, Object changed) {
        aoaa.aaaeeeoaoa_2 composer2 = (aoaa.aaaeeeoaoa_2) composer;
        aoaa.eeeeeaeaea_2 composerImpl;
        // Example: changed 6 gives 6 & 3 = 2, so the check runs; changed 1 gives 1, so the text is
        // drawn.
        if (((((Number) changed).intValue() & 3) == 2) && (composerImpl = (aoaa.eeeeeaeaea_2) composer2).ooaeoooae()) {
            composerImpl.eaeeoaeo();
        } else {
            String text = String.valueOf(AppPreferences.getDisplayValue());
            long fontSize = PlayerComposables.spToTextUnit(16);
            eeoeaaa_2.aaaeaoeo(text, null, oaaeaea.aeaeooeooe_2.eaaooaoeo, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3456, 0, 131058);
        }
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

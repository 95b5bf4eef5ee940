/*
 * Composable body that draws LanguageActivity.Greeting with the theme flag fixed at construction,
 * passing 0 as its changed value. Like GreetingComposable, it calls eaeeoaeo() instead when
 * changed & 3 is 2 and ooaeoooae() returns true.
 */
package app.flow;

import com.cybelor.reels.activity.LanguageActivity;

public final class LanguageGreetingAction implements aaaoaoao.eaoaa_2 {
    public final LanguageActivity $activity;
    public final boolean $isDarkTheme;

    public LanguageGreetingAction(LanguageActivity languageActivity, boolean darkMode) {
        this.$activity = languageActivity;
        this.$isDarkTheme = darkMode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        aoaa.aaaeeeoaoa_2 composer2 = (aoaa.aaaeeeoaoa_2) composer;
        aoaa.eeeeeaeaea_2 composerImpl;
        if (((((Number) changed).intValue() & 3) == 2) && (composerImpl = (aoaa.eeeeeaeaea_2) composer2).ooaeoooae()) {
            composerImpl.eaeeoaeo();
        } else {
            this.$activity.Greeting(this.$isDarkTheme, composer2, 0);
        }
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

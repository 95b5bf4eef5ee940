/*
 * Captured call that re-runs LanguageActivity.Greeting with the theme flag and pageIndex fixed at
 * construction. The incoming changed value is unboxed but not used for the call.
 */
package app.flow;

import com.cybelor.reels.activity.LanguageActivity;

public final class GreetingContent implements aaaoaoao.eaoaa_2 {
    public final LanguageActivity $activity;
    public final boolean $isDarkTheme;
    public final int $pageIndex;

    public GreetingContent(LanguageActivity languageActivity, boolean darkMode, int i) {
        this.$activity = languageActivity;
        this.$isDarkTheme = darkMode;
        this.$pageIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        aoaa.aaaeeeoaoa_2 composer2 = (aoaa.aaaeeeoaoa_2) obj;
        ((Integer) changed).intValue();
        int stable = LanguageActivity.$stable;
        // pageIndex gets its lowest bit set before ooeae; for example 4 becomes 5.
        int updatedChanged = aoaa.eaaooaoeo_2.ooeae(this.$pageIndex | 1);
        this.$activity.Greeting(this.$isDarkTheme, composer2, updatedChanged);
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

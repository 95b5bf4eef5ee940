/*
 * Captured call that re-runs LanguageActivity.LanguagePageTitleBar with every argument stored at
 * construction: modifier, title, subtitle, showNext, the back and next actions, and the changed
 * and default bit sets. Only the changed bits are altered on the way.
 */
package app.flow;

import com.cybelor.reels.activity.LanguageActivity;

public final class LanguageTitleBarContent implements aaaoaoao.eaoaa_2 {
    public final LanguageActivity $activity;
    public final aeeaooe.eaaaeo_2 $modifier;
    public final String $title;
    public final String $subtitle;
    public final boolean $showNext;
    public final aaaoaoao.aaaeaoeo_2 $onBack;
    public final aaaoaoao.aaaeaoeo_2 $onNext;
    public final int $changed;
    public final int $default;

    public LanguageTitleBarContent(LanguageActivity languageActivity, aeeaooe.eaaaeo_2 modifier, String str, String str2, boolean z, aaaoaoao.aaaeaoeo_2 onBack, aaaoaoao.aaaeaoeo_2 onNext, int i, int i2) {
        this.$activity = languageActivity;
        this.$modifier = modifier;
        this.$title = str;
        this.$subtitle = str2;
        this.$showNext = z;
        this.$onBack = onBack;
        this.$onNext = onNext;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        aoaa.aaaeeeoaoa_2 composer2 = (aoaa.aaaeeeoaoa_2) obj;
        ((Integer) changed).intValue();
        int stable = LanguageActivity.$stable;
        // The lowest bit of the stored changed value is set and passed through ooeae; for example
        // 6 becomes 7. The default bits pass through as they are, and the incoming changed
        // argument is discarded.
        int updatedChanged = aoaa.eaaooaoeo_2.ooeae(this.$changed | 1);
        this.$activity.LanguagePageTitleBar(this.$modifier, this.$title, this.$subtitle, this.$showNext, this.$onBack, this.$onNext, composer2, updatedChanged,
                this.$default);
        return oeooaae.ooaaoo_2.aaaeaoeo;
    }
}

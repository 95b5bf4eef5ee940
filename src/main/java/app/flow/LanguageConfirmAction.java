/*
 * Confirms the language choice on the language screen. It reads the selected index from the shared
 * state holder, takes that entry's locale from the option list and passes it, with the confirmed
 * flag, to the activity's confirm step.
 */
package app.flow;

import com.cybelor.reels.activity.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Locale;

/**
 * 按当前选中的下标取出语言并确认。
 */
public final class LanguageConfirmAction implements Function0 {
    public final LanguageActivity activity;
    public final boolean confirmed;
    public final List locales;
    public final aoaa.aeaaaoeea_2 indexState;

    public LanguageConfirmAction(LanguageActivity activity, List locales, boolean confirmed, aoaa.aeaaaoeea_2 indexState) {
        this.activity = activity;
        this.locales = locales;
        this.confirmed = confirmed;
        this.indexState = indexState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is read at call time, not at construction, so it reflects the latest
        // selection.
        int idx = LanguageActivity._access$Greeting$lambda$2(this.indexState);
        // The index must lie within the list, or get throws; each element must be a
        // LanguageOption.
        Locale locale = ((LanguageOption) this.locales.get(idx)).locale;
        LanguageActivity._access$onConfirm(this.activity, locale, this.confirmed);
        return Unit.INSTANCE;
    }
}

/*
 * Provides the composable content of the opening screen. Index 0 draws a linear progress bar bound
 * to the activity's progress value, and any other index draws the page content. Both skip
 * recomposition under the same condition.
 */
package app.flow;

import app.reels.ui.ShortPlayComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.cybelor.reels.activity.OpenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * OpenActivity 的 Compose 内容：0 为开屏进度视图，其余为页面内容。
 */
public final class OpenContentAction implements Function2 {
    public final int caseIndex;
    public final OpenActivity activity;

    public OpenContentAction(OpenActivity openActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = openActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // is skipping. Otherwise, for example with bits 0, the content is drawn again.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The progress value is read from the activity on each composition.
                    ShortPlayComposablesKt.LinearProgress(androidx.compose.foundation.layout.eeeoooa_2.eoooeea(androidx.compose.foundation.layout.eeeoooa_2.aooaooee(androidx.compose.ui.Modifier.Companion, 9), 292), this.activity.getMProgress(), composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The page content receives 0 as its changed flags.
                    this.activity.OpenPageContent(composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

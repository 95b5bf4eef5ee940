/*
 * Wraps a no-argument action so that a click first does any analytics tied to caseIndex and then
 * runs the action. Every branch invokes onAction exactly once and returns Unit. Only branches 13
 * and 15 log anything, each sending a named event with one key-value pair through EventReporter
 * before the action runs. The instance has no mutable fields, so one object can be invoked
 * repeatedly.
 */
package app.reels.ui;

import app.explore.FindPageFragment;
import com.cybelor.reels.EventReporter;
import com.cybelor.reels.activity.LanguageActivity;
import com.cybelor.reels.activity.SettingActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.flow.SettingCompanion;

public final class ClickTrackingLambda implements Function0<Unit> {
    /**
     * The action run by every branch; if it is null, each invoke throws.
     */
    public final Function0 onAction;
    /**
     * Selects the branch; any value outside 0 to 21 lands in the default branch, which still runs
     * the action.
     */
    public final int caseIndex;

    public ClickTrackingLambda(Function0 function0, int n) {
        this.onAction = function0;
        this.caseIndex = n;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 closure = this.onAction;
        // Branches 0 to 12, 14, 16 and 17 only run the action.
        switch (this.caseIndex) {
            case 0: {
                closure.invoke();
                return unit;
            }
            case 1: {
                closure.invoke();
                return unit;
            }
            case 2: {
                closure.invoke();
                return unit;
            }
            case 3: {
                closure.invoke();
                return unit;
            }
            case 4: {
                closure.invoke();
                return unit;
            }
            case 5: {
                closure.invoke();
                return unit;
            }
            case 6: {
                closure.invoke();
                return unit;
            }
            case 7: {
                closure.invoke();
                return unit;
            }
            case 8: {
                closure.invoke();
                return unit;
            }
            case 9: {
                closure.invoke();
                return unit;
            }
            case 10: {
                closure.invoke();
                return unit;
            }
            case 11: {
                closure.invoke();
                return unit;
            }
            case 12: {
                closure.invoke();
                return unit;
            }
            case 13: {
                // Logs evaluate_click with evaluate=close before running the action, so the event
                // is recorded even if the action then throws.
                EventReporter.INSTANCE.logParamEvent("evaluate_click", new Pair("evaluate", "close"));
                closure.invoke();
                return unit;
            }
            case 14: {
                closure.invoke();
                return unit;
            }
            case 15: {
                // Logs opinion_click with click_type=reject ahead of the action, in the same order
                // as branch 13.
                EventReporter.INSTANCE.logParamEvent("opinion_click", new Pair("click_type", "reject"));
                closure.invoke();
                return unit;
            }
            case 16: {
                closure.invoke();
                return unit;
            }
            case 17: {
                closure.invoke();
                return unit;
            }
            case 18: {
                androidx.lifecycle.MutableLiveData<Boolean> l2 = FindPageFragment.readyFlag;
                closure.invoke();
                return unit;
            }
            case 19: {
                int stable = LanguageActivity.$stable;
                closure.invoke();
                return unit;
            }
            case 20: {
                int stable = LanguageActivity.$stable;
                closure.invoke();
                return unit;
            }
            case 21: {
                int stable = LanguageActivity.$stable;
                closure.invoke();
                return unit;
            }
            default: {
                SettingCompanion companion = SettingActivity.Companion;
                closure.invoke();
                return unit;
            }
        }
    }
}

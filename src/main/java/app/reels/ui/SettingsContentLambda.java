/*
 * Stores the arguments of one of six composable calls and replays them when invoked with a
 * Composer and an Integer. Three untyped slots, contextValue, callback and argument, are cast per
 * case. Cases 0 to 2 hand a modifier and the stored functions to CommonWidgets or DragContainers.
 * Cases 3 and 4 call methods on a captured fragment, and every other caseIndex calls SettingItem
 * on a captured SettingActivity. Every branch sets bit 0 of changedBits before updateChangedFlags.
 * A slot of the wrong type throws ClassCastException when invoked, not when constructed.
 */
package app.reels.ui;

import app.explore.ExplorePageFragment;
import app.explore.FindPageFragment;
import com.cybelor.reels.activity.SettingActivity;
import content.ComposableContent;
import core.FunctionMarker;
import core.Unit;
import functions.NoArgFunction;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import runtime.ChangedFlags;
import runtime.Composer;
import settings.SettingCompanion;
import ui.UiModifier;
import widgets.CommonWidgets;

import java.util.List;

public final class SettingsContentLambda implements TwoArgFunction {
    public final int caseIndex;
    public final Object contextValue;
    public final FunctionMarker callback;
    public final Object argument;
    public final int changedBits;

    /**
     * Puts the NoArgFunction into callback and obj2 into argument; caseIndex comes from the last
     * int and changedBits from the one before it.
     */
    public SettingsContentLambda(Object obj, NoArgFunction function0, FunctionMarker obj2, int n, int n2) {
        this.caseIndex = n2;
        this.contextValue = obj;
        this.callback = function0;
        this.argument = obj2;
        this.changedBits = n;
    }

    /**
     * Fills the same fields, but takes argument second and callback third; the two overloads
     * differ only in the order and static type of those parameters.
     */
    public SettingsContentLambda(Object obj, Object obj2, FunctionMarker obj3, int n, int n2) {
        this.caseIndex = n2;
        this.contextValue = obj;
        this.argument = obj2;
        this.callback = obj3;
        this.changedBits = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        FunctionMarker closure = this.callback;
        Object data = this.argument;
        Object context = this.contextValue;
        int synth = this.changedBits;
        int type = this.caseIndex;
        Composer comp = (Composer) p0;
        // The cast happens before the switch, so a non-Integer second argument fails in every
        // branch.
        Integer intValue = (Integer) p1;
        switch (type) {
            case 0: {
                intValue.getClass();
                int bits = ChangedFlags.updateChangedFlags(synth | 1);
                // In case 0, argument is the message text and callback is the function passed to
                // ToastMessage.
                String message = (String) data;
                NoArgFunction callback = (NoArgFunction) closure;
                CommonWidgets.ToastMessage((UiModifier) context, message, callback, comp, bits);
                return unit;
            }
            case 1: {
                intValue.getClass();
                int bits = ChangedFlags.updateChangedFlags(synth | 1);
                ComposableContent composable = (ComposableContent) data;
                CommonWidgets.DismissableDialog((UiModifier) context, (NoArgFunction) closure, composable, comp, bits);
                return unit;
            }
            case 2: {
                intValue.getClass();
                int bits = ChangedFlags.updateChangedFlags(synth | 1);
                // Case 2 swaps the roles: callback holds the composable content and argument holds
                // the one-argument function.
                ComposableContent composable = (ComposableContent) closure;
                DragContainers.DragHorizontalContainer((UiModifier) context, (OneArgFunction) data, composable, comp, bits);
                return unit;
            }
            case 3: {
                intValue.intValue();
                androidx.lifecycle.MutableLiveData l2 = FindPageFragment.lifecycleState;
                // Case 3 expects contextValue to be a FindPageFragment, argument a List and
                // callback a two-argument function.
                int bits = ChangedFlags.updateChangedFlags(synth | 1);
                ((FindPageFragment) context).renderBanners((List) data, (TwoArgFunction) closure, comp, bits);
                return unit;
            }
            case 4: {
                intValue.intValue();
                // Case 4 passes callback first and argument second, both as no-argument functions,
                // to the fragment's Content.
                int bits = ChangedFlags.updateChangedFlags(synth | 1);
                ((ExplorePageFragment) context).Content((NoArgFunction) closure, (NoArgFunction) data, comp, bits);
                return unit;
            }
            default:
                break;
        }
        // Reached for any caseIndex above 4 or below 0, since the switch only has cases 0 to 4.
        intValue.intValue();
        SettingCompanion companion = SettingActivity.Companion;
        int bits = ChangedFlags.updateChangedFlags(synth | 1);
        ((SettingActivity) context).SettingItem((String) data, (NoArgFunction) closure, comp, bits);
        return unit;
    }
}

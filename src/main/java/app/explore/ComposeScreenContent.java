/*
 * Renders one of several Compose screen bodies for a stored target object, chosen by the integer
 * kind fixed at construction. The composer and change flags arrive as the two arguments of invoke,
 * and every branch either skips its group or draws its content, then returns the Unit singleton.
 * The target is cast to a different type in each branch (find page fragment, explore screen,
 * loading screen, action panel or one of several activities), so a target whose type does not
 * match its kind fails with a ClassCastException only when invoked. Any kind outside 0 to 7 falls
 * through to the settings branch.
 */
package app.explore;

import androidx.compose.foundation.layout.FillElement;

import widgets.LoadingLayout;

import com.cybelor.reels.activity.CollectActivity;
import com.cybelor.reels.activity.FlowActivity;
import com.cybelor.reels.activity.HistoryActivity;
import com.cybelor.reels.activity.MainActivity;
import com.cybelor.reels.activity.SettingActivity;

/**
 * Both fields are final and set once, so an instance always draws the same screen for the same
 * target.
 */
public final class ComposeScreenContent implements functions.ContextHolder {
    /**
     * Selects the branch in invoke; values 0 to 7 have their own case and every other value uses
     * the settings branch.
     */
    public final int kind;
    /**
     * The object a branch renders or reads state from; its runtime type must match what the chosen
     * kind casts it to.
     */
    public final Object target;

    public ComposeScreenContent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Each kind renders a different screen; when the low bits of the change mask equal 2
    // and the composer may skip, the group is skipped instead.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0, 1, 5 and 6 only forward the composer to a method on the target with zero change
        // flags, while the others build a LoadingBox or cached callbacks themselves.
        switch (kind) {
            case 0:
                {
                    // The first argument is the active composer and the second argument holds the
                    // change flags as a boxed number.
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    // Worked example: flags 6 give 6 & 3 = 2, so the group may be skipped; flags 7
                    // give 3, so it always renders. Because of the short-circuit, composerImpl is
                    // assigned and isSkipping is asked only when the low bits are 2.
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        // Skipping leaves the previously composed output in place instead of
                        // re-running the content.
                        composerImpl.skipToGroupEnd();
                    } else {
                        ((FindPageFragment) this.target).renderScreen($composer, 0);
                    }
                    // The result carries no data; callers get the Unit singleton whether the group
                    // was skipped or drawn.
                    return core.Unit.INSTANCE;
                }
            case 1:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ((ExploreScreen) this.target).Content($composer, 0);
                    }
                    return core.Unit.INSTANCE;
                }
            case 2:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The fill modifier is the first argument to LoadingBox, and the loading
                        // flag and tips are read from the screen each time this branch runs, so
                        // every redraw uses their current values.
                        FillElement fillElement = androidx.compose.foundation.layout.eeeoooa_2.eeeoooa;
                        LoadingScreen screen = (LoadingScreen) this.target;
                        // The body is passed through ComposableBlocks.remember with a fixed key
                        // and the composer, wrapping a kind-1 LoadingBody around this screen.
                        LoadingLayout.LoadingBox(fillElement, (Boolean) screen.showLoading.getValue(),
                                (widgets.TipsContent) screen.tipsContent.getValue(),
                                composables.ComposableBlocks.remember(-761476900, new widgets.LoadingBody(screen, 1), $composer),
                                $composer, 3078, 0);
                    }
                    return core.Unit.INSTANCE;
                }
            case 3:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        runtime.ComposerImpl composer = (runtime.ComposerImpl) $composer;
                        // Each callback is cached in its own replace group, so the two remembered
                        // slots never share a value.
                        composer.startReplaceGroup(1854904928);
                        ActionPanel panel = (ActionPanel) this.target;
                        // changed records the panel in the composer and reports whether it differs
                        // from the panel seen on the last composition.
                        boolean changed = composer.changed(panel);
                        Object first = composer.rememberedValue();
                        runtime.EmptyMarker empty = runtime.ComposerDefaults.EMPTY;
                        // A new callback is built only when the panel changed or the slot still
                        // holds the empty marker, as on first composition; otherwise the cached
                        // instance is reused, so the panel gets the same callback object across
                        // redraws.
                        if (changed || first == empty) {
                            // Kind 2 and kind 3 of PanelAction distinguish the first action from
                            // the second around the same panel.
                            first = new PanelAction(panel, 2);
                            composer.updateRememberedValue(first);
                        }
                        functions.ComposeValue firstAction = (functions.ComposeValue) first;
                        // Each startReplaceGroup must be paired with an endGroup before the next
                        // group starts, or the composer's group structure no longer lines up
                        // between compositions.
                        composer.endGroup(false);
                        composer.startReplaceGroup(1854943251);
                        // Same caching rule as the first group, checked again for this group's own
                        // slot.
                        boolean changedAgain = composer.changed(panel);
                        Object second = composer.rememberedValue();
                        if (changedAgain || second == empty) {
                            second = new PanelAction(panel, 3);
                            composer.updateRememberedValue(second);
                        }
                        functions.ComposeValue secondAction = (functions.ComposeValue) second;
                        composer.endGroup(false);
                        // Both cached callbacks go to the panel's content, with zero change flags.
                        panel.Content(firstAction, secondAction, composer, 0);
                    }
                    return core.Unit.INSTANCE;
                }
            case 4:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The collect activity passes no modifier, a false loading flag and no
                        // tips content, so only the remembered activity body supplies the content.
                        LoadingLayout.LoadingBox(null, false, null,
                                composables.ComposableBlocks.remember(1435989108,
                                new screens.ActivityBody((CollectActivity) this.target, 1), $composer),
                                $composer, 3072, 7);
                    }
                    return core.Unit.INSTANCE;
                }
            case 5:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ((FlowActivity) this.target).FlowComposeContent($composer, 0);
                    }
                    return core.Unit.INSTANCE;
                }
            case 6:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ((HistoryActivity) this.target).Greeting($composer, 0);
                    }
                    return core.Unit.INSTANCE;
                }
            case 7:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        MainActivity activity = (MainActivity) this.target;
                        // Loading flag and tips come from static accessors on the main activity,
                        // and the body is the shared static mainBody block instead of a block
                        // remembered here.
                        LoadingLayout.LoadingBox(null, MainActivity._access$isShowLoading(activity),
                                MainActivity._access$getTipsContent(activity), screens.ScreenBlocks.mainBody, $composer,
                                3072, 1);
                    }
                    return core.Unit.INSTANCE;
                }
            default:
                {
                    runtime.Composer $composer = (runtime.Composer) p1;
                    runtime.ComposerImpl composerImpl;
                    if ((((Number) p2).intValue() & 3) == 2
                            && (composerImpl = (runtime.ComposerImpl) $composer).isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Builds the settings modifier from the fill modifier combined with the
                        // surface colour and rectangle shape, then decorates it with the standard
                        // insets and a SideSpec.
                        modifiers.ModifierChain modifier = modifiers.ModifierHelpers.decorate(androidx.compose.foundation.aaaeaoeo_2.aooaooee(androidx.compose.foundation.layout.eeeoooa_2.eeeoooa,
                                graphics.Palette.surface, graphics.Shapes.rectangle),
                                insets.InsetDefaults.standard, new sides.SideSpec(3, 10));
                        SettingActivity activity = (SettingActivity) this.target;
                        // Loading state is read through the settings activity's accessors; the
                        // body wraps the activity in a kind-2 LoadingBody, while the loading
                        // screen branch uses kind 1.
                        LoadingLayout.LoadingBox(modifier, SettingActivity._access$isShowLoading(activity),
                                SettingActivity._access$getTipsContent(activity),
                                composables.ComposableBlocks.remember(-1864615896, new widgets.LoadingBody(activity, 2), $composer),
                                $composer, 3072, 0);
                    }
                    return core.Unit.INSTANCE;
                }
        }
    }
}

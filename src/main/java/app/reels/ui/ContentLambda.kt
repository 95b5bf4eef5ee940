/*
 * Runs one of three composable bodies chosen by kind, taking a scope as p1, the composer as p2 and
 * a change bitmask as p3, and always returning Unit. capturedValue is cast differently per kind: a
 * String for kind 0, a ProfileHost for kind 1 and a SettingActivity for any other kind. A wrong
 * pairing of kind and value therefore throws ClassCastException when invoked. Kinds 1 and 2 skip
 * their work when the composer reports nothing changed, while kind 0 always emits.
 */
package app.reels.ui

import animation.VisibilityScope
import com.cybelor.reels.activity.SettingActivity
import com.cybelor.reels.data.api.UserInfoBean
import functions.ComposeCallback
import functions.ComposeValue
import graphics.ColorValues
import groups.GroupSupport
import modifier.Modifiers
import profile.ProfileHost
import profile.ProfileLambda
import app.callbacks.ProviderFactory
import runtime.ComposerSlots
import runtime.UiComposer
import runtime.UiComposerImpl
import shape.RoundedShapes

/**
 * kind is fixed at construction, so one instance always runs the same branch.
 */
class ContentLambda(val capturedValue: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val textColor = ColorValues.withAlpha(ColorValues.FOREGROUND, 0.8f)
                // The background color at 0.38 alpha and a shape rounded at 100 percent feed this
                // call, and the next call takes its result with 12 for both remaining arguments.
                val background = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                    Modifiers.NONE,
                    ColorValues.withAlpha(ColorValues.BACKGROUND, 0.38f),
                    RoundedShapes.ofPercent(100)
                )
                val padding = 12f
                val modifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeoooaoo(background, padding, padding)
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    capturedValue as String, modifier, textColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131064
                )
                Unit
            }
            1 -> {
                p1 as androidx.compose.foundation.layout.aooaooee_2
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                // nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val host = capturedValue as ProfileHost
                    val userInfo = host.userInfoState.getValue() as UserInfoBean?
                    val impl = composer as UiComposerImpl
                    // Each startReplaceGroup is closed by endGroup(false) before the next group
                    // opens. The integer keys must stay the same across compositions for the
                    // remembered slots to be found again.
                    impl.startReplaceGroup(-104727602)
                    var firstValue = impl.rememberedValue()
                    val empty = ComposerSlots.EMPTY
                    // Only the first composition finds the slot EMPTY and stores a new
                    // ProviderFactory(3). Later passes reuse it, so both providers keep their
                    // identity across recompositions.
                    if (firstValue === empty) {
                        firstValue = ProviderFactory(3)
                        impl.updateRememberedValue(firstValue)
                    }
                    val firstProvider = firstValue as ComposeValue
                    var secondValue = GroupSupport.nextRememberedValue(impl, false, -104721438)
                    if (secondValue === empty) {
                        secondValue = ProviderFactory(3)
                        impl.updateRememberedValue(secondValue)
                    }
                    val secondProvider = secondValue as ComposeValue
                    impl.endGroup(false)
                    impl.startReplaceGroup(-104699314)
                    val hostChanged = impl.changed(host)
                    var actionValue = impl.rememberedValue()
                    // Unlike the providers, the callback is rebuilt whenever the host differs from
                    // the previous composition, so it never holds a stale host.
                    if (hostChanged || actionValue === empty) {
                        actionValue = ProfileLambda(host, 1)
                        impl.updateRememberedValue(actionValue)
                    }
                    val onAction = actionValue as ComposeCallback
                    impl.endGroup(false)
                    ProfileSection.render(userInfo, firstProvider, secondProvider, onAction, host.stateHolder, impl, 432)
                }
                Unit
            }
            else -> {
                p1 as androidx.compose.foundation.layout.aooaooee_2
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                // nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The user info comes from the activity's accessor rather than from a state
                    // read, as in kind 1.
                    val activity = capturedValue as SettingActivity
                    activity.PageContent(SettingActivity.`_access$getUserInfo`(activity), composer, 0)
                }
                Unit
            }
        }
    }
}

package app.reels.ui

import androidx.compose.foundation.layout.FillElement
import animation.AnimatedVisibilityScope
import annotated.AnnotatedBuilder
import annotated.SpanStyle
import collections.Lists
import com.cybelor.reels.AppConfig
import com.cybelor.reels.data.DramaRemoteConfig
import composition.LayoutNodes
import font.FontWeights
import graphics.ColorValue
import graphics.Colors
import kit.ComposeKit
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.Spacers
import measure.ContentScales
import measure.Materializers
import model.ContentInfo
import modifier.Alignments
import modifier.ModifierCompanion
import node.NodeSetters
import player.DialogDismissAction
import player.DialogResultAction
import player.PlayerViewModel
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.SkippableUpdater
import runtime.SlotMarkers
import runtime.Updater
import shapes.Shapes
import textstyle.TextAlignment
import widgets.Clicks
import widgets.Images

// Two composable bodies share this class: variant 0 draws the reward card, any other value the player overlay.
class UnlockDialogContent(
    @JvmField val payload: Any?,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val extra: Any?,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the scope, p2 the Composer and p3 the changed flags; both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val empty = SlotMarkers.EMPTY
        val extra = this.extra
        val payload = this.payload
        val modifierRoot = ModifierCompanion.INSTANCE
        when (variant) {
            0 -> {
                p1 as AnimatedVisibilityScope
                // p3 is converted to Int but never read, so unlike the other branch this body has
                // no skip check and runs in full on every call. A p3 that is not a Number throws
                // here.
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val cardModifier = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                    androidx.compose.foundation.layout.eeeoooa_2.eoooeea(modifierRoot, 310f),
                    Colors.fromArgb(4279834905L), Shapes.rounded(20)
                )
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(733328855)
                val topStart = Alignments.TOP_START
                val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, impl, 0)
                impl.startReplaceGroup(-1323940314)
                val keyHash = impl.currentCompositeKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = NodeSetters.CONSTRUCTOR
                val content = Materializers.modifierMaterializerOf(cardModifier)
                impl.startReusableNode()
                // A node is created only while inserting; on recomposition the existing node is
                // reused and only the setters below run.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                Updater.set(setMeasurePolicy, impl, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                Updater.set(setLocals, impl, locals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                // The key hash is written only on first insertion or when it differs from the
                // remembered one, so an unchanged node skips this setter.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutNodes.materializeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                val fillMax: FillElement = androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo
                val center = Alignments.CENTER
                val columnModifier = boxScope.aaaeaoeo(fillMax, center)
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                impl.startReplaceGroup(-483455358)
                val top = Arrangements.TOP
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl, 48)
                impl.startReplaceGroup(-1323940314)
                val columnKeyHash = impl.currentCompositeKeyHash
                val columnLocals = impl.currentCompositionLocalMap()
                val columnContent = Materializers.modifierMaterializerOf(columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set(setMeasurePolicy, impl, columnPolicy)
                Updater.set(setLocals, impl, columnLocals)
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    LayoutNodes.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                LayoutNodes.materializeContent(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
                val titleModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                    androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(modifierRoot, 13f, 0.0f, 2),
                    0.0f, 28f, 0.0f, 0.0f, 13
                )
                val title = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952050)
                val white = ColorValue.WHITE
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    title, titleModifier, white, ComposeKit.sp(16),
                    null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null,
                    impl, 3504, 0, 130544
                )
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755010, impl, 0),
                    null, null, null, 0.0f, null, impl, 48, 124
                )
                // This closes the title column, so the next box becomes a sibling of the column
                // inside the outer card box rather than a child of it.
                LayoutNodes.endNode(impl, false, true, false, false)
                val backgroundModifier = boxScope.aaaeaoeo(fillMax, center)
                impl.startReplaceGroup(733328855)
                val innerBoxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, impl, 0)
                impl.startReplaceGroup(-1323940314)
                val innerKeyHash = impl.currentCompositeKeyHash
                val innerLocals = impl.currentCompositionLocalMap()
                val innerContent = Materializers.modifierMaterializerOf(backgroundModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set(setMeasurePolicy, impl, innerBoxPolicy)
                Updater.set(setLocals, impl, innerLocals)
                if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                    LayoutNodes.updateKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                LayoutNodes.materializeContent(0, innerContent, SkippableUpdater(impl), impl, 2058660585)
                val imageModifier = boxScope.aaaeaoeo(fillMax, center)
                val fill = ContentScales.FILL
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755011, impl, 0),
                    imageModifier, null, fill, 0.0f, null, impl, 24624, 104
                )
                val contentModifier = boxScope.aaaeaoeo(
                    androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                        androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(fillMax, 19f, 0.0f, 2),
                        0.0f, 26f, 0.0f, 16f, 5
                    ),
                    center
                )
                impl.startReplaceGroup(-483455358)
                val contentPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl, 48)
                impl.startReplaceGroup(-1323940314)
                val contentKeyHash = impl.currentCompositeKeyHash
                val contentLocals = impl.currentCompositionLocalMap()
                val contentBody = Materializers.modifierMaterializerOf(contentModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set(setMeasurePolicy, impl, contentPolicy)
                Updater.set(setLocals, impl, contentLocals)
                if (impl.inserting || impl.rememberedValue() != contentKeyHash) {
                    LayoutNodes.updateKeyHash(contentKeyHash, impl, contentKeyHash, setKeyHash)
                }
                LayoutNodes.materializeContent(0, contentBody, SkippableUpdater(impl), impl, 2058660585)
                // This group stays open around the whole text build and is closed only after
                // build(). The lead and tail spans each sit in their own nested group, while the
                // count span does not.
                impl.startReplaceGroup(484651731)
                val builder = AnnotatedBuilder()
                impl.startReplaceGroup(484652915)
                val leadStyle = builder.pushStyle(
                    SpanStyle(
                        white, ComposeKit.sp(14), null,
                        null, null, null, null, 0L, null, null, null, 0L, null, null, 65532
                    )
                )
                // pop runs in finally so the pushed style is removed even if the string lookup
                // throws, which keeps later pushes at the right nesting level.
                try {
                    builder.append(com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952047))
                } finally {
                    builder.pop(leadStyle)
                }
                impl.end(false)
                val countStyle = builder.pushStyle(
                    SpanStyle(
                        Colors.fromArgb(4294941824L),
                        ComposeKit.sp(14), FontWeights.BOLD, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65528
                    )
                )
                try {
                    // The config is read on every pass through this body rather than remembered,
                    // so the count follows whatever remoteConfig() returns at that time.
                    val config: DramaRemoteConfig? = AppConfig.remoteConfig()
                    // defaults to 10 when the remote config or its value is missing
                    val giftEpisodes = config?.give_ep ?: 10
                    builder.append(giftEpisodes.toString())
                } finally {
                    builder.pop(countStyle)
                }
                impl.startReplaceGroup(484668627)
                val tailStyle = builder.pushStyle(
                    SpanStyle(
                        white, ComposeKit.sp(14), null,
                        null, null, null, null, 0L, null, null, null, 0L, null, null, 65532
                    )
                )
                try {
                    builder.append(com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952048))
                } finally {
                    builder.pop(tailStyle)
                }
                impl.end(false)
                val message = builder.build()
                impl.end(false)
                androidx.compose.material3.eeoeaaa_2.aooaooee(
                    message, null, 0L, 0L, null, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, null, null, impl, 0, 0,
                    261630
                )
                Spacers.spacer(androidx.compose.foundation.layout.eeeoooa_2.aooaooee(modifierRoot, 11f), impl)
                val buttonModifier = androidx.compose.foundation.layout.eeeoooa_2.aooaooee(fillMax, 50f)
                val buttonLabel = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131951862)
                val buttonTextSize = ComposeKit.sp(18)
                impl.startReplaceGroup(484690382)
                // In this branch payload must be a Function1 and extra a MutableState; any other
                // type fails with ClassCastException.
                val onClaim = payload as Function1<*, *>
                val claimChanged = impl.changed(onClaim)
                var claimAction = impl.rememberedValue()
                // The claim action is rebuilt only when onClaim changes or nothing is stored yet.
                // Otherwise the same instance is reused, so the button receives a stable callback
                // across recompositions.
                if (claimChanged || claimAction === empty) {
                    claimAction = ClaimAction(0, onClaim, extra as MutableState<*>)
                    impl.updateRememberedValue(claimAction)
                }
                val claimCallback = claimAction as Function0<*>
                impl.end(false)
                RewardDialogs.actionButton(buttonModifier, buttonLabel, buttonTextSize, 0.0f, claimCallback, impl, 390, 8)
                Spacers.spacer(androidx.compose.foundation.layout.eeeoooa_2.aooaooee(modifierRoot, 8f), impl)
                impl.startReplaceGroup(484702624)
                val onDismiss = this.onDismiss
                val dismissChanged = impl.changed(onDismiss)
                var dismissAction = impl.rememberedValue()
                // This follows the same rule, keyed on onDismiss alone.
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = CallbackAction(onDismiss, 15)
                    impl.updateRememberedValue(dismissAction)
                }
                val dismissCallback = dismissAction as Function0<*>
                impl.end(false)
                val dismissModifier = Clicks.clickable(modifierRoot, null, null, dismissCallback, 7)
                val dismissLabel = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952249)
                val dismissTextSize = ComposeKit.sp(14)
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    dismissLabel, dismissModifier,
                    ColorValue.withAlpha(white, 0.5f), dismissTextSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, impl, 3456, 0, 131056
                )
                // These three calls close, in reverse order of opening, the content column, the
                // inner box and the outer card box. Dropping or reordering one leaves the node
                // tree unbalanced.
                LayoutNodes.endNode(impl, false, true, false, false)
                LayoutNodes.endNode(impl, false, true, false, false)
                LayoutNodes.endNode(impl, false, true, false, false)
                return unit
            }
            else -> {
                val boxScope = p1 as androidx.compose.foundation.layout.aooaooee_2
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Bits 6 of the incoming flags say whether the caller already knows if boxScope
                // changed. When both are clear, the scope is compared here and 4 (changed) or 2
                // (same) is added. For example, flags of 16 with an equal scope become 18.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(boxScope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Masking with 0x13 gives 18 only when the scope is marked same (2), the 16 bit is
                // set and the 1 bit is clear. Only then does a skipping composer jump to the group
                // end, and nothing below runs. For example, 18 and 0x13 is 18, which skips, while
                // 20 and 0x13 is 16, which does not.
                if ((flags and 0x13) == 18) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.skipping) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val fillMax: FillElement = androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo
                val overlayModifier = boxScope.aaaeaoeo(fillMax, Alignments.CENTER)
                // There are exactly two stops: transparent first, then black at 40% alpha.
                val gradientColors = arrayOfNulls<ColorValue>(2)
                val transparent = ColorValue.TRANSPARENT
                gradientColors[0] = ColorValue(transparent)
                val dimmedBlack = ColorValue.withAlpha(ColorValue.BLACK, 0.4f)
                gradientColors[1] = ColorValue(dimmedBlack)
                val backgroundModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeoooaoo(
                    androidx.compose.foundation.aaaeaoeo_2.aaaeaoeo(
                        overlayModifier,
                        com.moloco.sdk.internal.services.usertracker.aaaeaoeo_2.ooaaoo(Lists.of(*gradientColors)),
                        null, 6
                    ),
                    16f, 72f
                )
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(733328855)
                val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.TOP_START, false, impl, 0)
                impl.startReplaceGroup(-1323940314)
                val keyHash = impl.currentCompositeKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = NodeSetters.CONSTRUCTOR
                val content = Materializers.modifierMaterializerOf(backgroundModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                Updater.set(setMeasurePolicy, impl, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                Updater.set(setLocals, impl, locals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutNodes.materializeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                // In this branch payload must be a PlayerViewModel and extra a Function0, or the
                // cast throws.
                val viewModel = payload as PlayerViewModel
                val info: ContentInfo? = viewModel.currentInfo()
                impl.startReplaceGroup(-1025702315)
                // With no current info the box gets no column, so the title and description appear
                // only for non-null info.
                if (info != null) {
                    val infoModifier = androidx.compose.foundation.layout.eeeoooa_2.eoooeea(modifierRoot, 220f)
                    impl.startReplaceGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.TOP,
                        Alignments.START, impl, 0
                    )
                    impl.startReplaceGroup(-1323940314)
                    val columnKeyHash = impl.currentCompositeKeyHash
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnContent = Materializers.modifierMaterializerOf(infoModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(setMeasurePolicy, impl, columnPolicy)
                    Updater.set(setLocals, impl, columnLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        LayoutNodes.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    LayoutNodes.materializeContent(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
                    val white = ColorValue.WHITE
                    val titleSize = ComposeKit.sp(18)
                    androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                        info.title, fillMax, white,
                        titleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, impl,
                        3504, 3120, 120816
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.eeeoooa_2.aooaooee(modifierRoot, 10f), impl)
                    val descriptionColor = ColorValue.withAlpha(white, 0.74f)
                    val descriptionSize = ComposeKit.sp(14)
                    androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                        info.description, fillMax, descriptionColor, descriptionSize,
                        null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, impl, 3504,
                        3120, 120816
                    )
                    LayoutNodes.endNode(impl, false, true, false, false)
                }
                LayoutNodes.endNode(impl, false, false, true, false)
                impl.end(false)
                val controlsModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                    boxScope.aaaeaoeo(modifierRoot, Alignments.BOTTOM_CENTER), 0.0f, 0.0f, 0.0f, 84f, 7
                )
                // controlsVisible and dialogVisible must hold Booleans; a null or any other value
                // throws at the cast.
                val controlsVisible = viewModel.controlsVisible.value as Boolean
                val onExtra = extra as Function0<*>
                // The bottom bar gets the constructor's onDismiss and this branch's extra as its
                // two callbacks.
                ComposeKit.bottomBar(controlsModifier, controlsVisible, this.onDismiss, onExtra, impl, 0)
                // The confirm dialog is composed only while dialogVisible is true. Both of its
                // callbacks are remembered per viewModel instance, so a different view model gets
                // new ones.
                if (viewModel.dialogVisible.value as Boolean) {
                    impl.startReplaceGroup(500280730)
                    val dismissChanged = impl.changedInstance(viewModel)
                    var dismissAction = impl.rememberedValue()
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = DialogDismissAction(viewModel, 1)
                        impl.updateRememberedValue(dismissAction)
                    }
                    val dismissCallback = dismissAction as Function0<*>
                    impl.end(false)
                    impl.startReplaceGroup(500286057)
                    val resultChanged = impl.changedInstance(viewModel)
                    var resultAction = impl.rememberedValue()
                    if (resultChanged || resultAction === empty) {
                        resultAction = DialogResultAction(viewModel, 1)
                        impl.updateRememberedValue(resultAction)
                    }
                    val resultCallback = resultAction as Function1<*, *>
                    impl.end(false)
                    RewardDialogs.confirmDialog(dismissCallback, resultCallback, impl, 0)
                }
                return unit
            }
        }
    }
}

/*
 * Draws the reward card for UnlockDialogContent's variant 0 as a Function3 that is called with an
 * AnimatedVisibilityScope, a composer and an int. The card is a rounded box holding two children:
 * a title column with an image, and a second box that layers a filled background image under a
 * column with a message, a claim button and a dismiss text. Every layout node is built in the same
 * order: open groups, get a measure policy, create or reuse the node, set its policy, locals and
 * key hash, and materialize its modifier before any children are emitted. LayoutNodes.endNode then
 * closes the node. The payload supplies the claim callback and extra supplies the state that
 * ClaimAction receives, while onDismiss backs the dismiss text. Both callback objects are kept in
 * the composer's remembered slots, so recompositions reuse them until their inputs change.
 */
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

// Two composable bodies shared this class: variant 0 draws the reward card (kept here as it was lowered); any
// other value was the player overlay, which UnlockDialogContent.kt draws in plain Compose.
class UnlockDialogContent(
    @JvmField val payload: Any?,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val extra: Any?,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The method returns Unit for every variant, but only variant 0 emits UI, so any other value
     * composes nothing here. p2 must be the composer and payload must be a Function1, or the casts
     * below throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        // SlotMarkers.EMPTY is compared by identity below to tell a slot that holds no remembered
        // value yet from one that does.
        val empty = SlotMarkers.EMPTY
        val extra = this.extra
        val payload = this.payload
        val modifierRoot = ModifierCompanion.INSTANCE
        when (variant) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The card's outer modifier is modifierRoot passed through eeeoooa_2.eoooeea with
                // 310f, then through aaaeaoeo_2.aooaooee with a colour and a 20-unit rounded shape
                // from Shapes.
                val cardModifier = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                    androidx.compose.foundation.layout.eeeoooa_2.eoooeea(modifierRoot, 310f),
                    Colors.fromArgb(4279834905L), Shapes.rounded(20)
                )
                // The cast is needed because node creation and remembered-slot access below are
                // called on ComposerImpl, not on the Composer interface.
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(733328855)
                val topStart = Alignments.TOP_START
                val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, impl, 0)
                impl.startReplaceGroup(-1323940314)
                val keyHash = impl.currentCompositeKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = NodeSetters.CONSTRUCTOR
                val content = Materializers.modifierMaterializerOf(cardModifier)
                // On first composition (inserting) a new node is built from
                // NodeSetters.CONSTRUCTOR, and on recomposition the node already at this position
                // is reused, so both branches leave one node ready to configure.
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
                // The key hash is rewritten only when the node is new or the remembered value
                // differs from the current hash, so an unchanged node skips the update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // The card modifier is applied to the box node before its children are emitted,
                // and the column that follows becomes its first child.
                LayoutNodes.materializeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                val fillMax: FillElement = androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo
                val center = Alignments.CENTER
                // The title column takes fillMax and is centred through boxScope.
                val columnModifier = boxScope.aaaeaoeo(fillMax, center)
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                impl.startReplaceGroup(-483455358)
                val top = Arrangements.TOP
                // Column children are stacked from the top and centred horizontally.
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
                // The title comes from a string resource and is drawn in white at 16sp with
                // TextAlignment(3).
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
                // This closes only the title column while the outer box stays open, so the
                // background box below becomes the outer box's second child.
                LayoutNodes.endNode(impl, false, true, false, false)
                // This uses the same fillMax and center as the title column, so both children
                // cover the same area of the card.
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
                // ContentScales.FILL stretches the background image to the inner box's bounds,
                // beneath the content column that is added next.
                val fill = ContentScales.FILL
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755011, impl, 0),
                    imageModifier, null, fill, 0.0f, null, impl, 24624, 104
                )
                // The content column starts from fillMax, is shaped by aaaeaoeo_2.eoooeea with 19f
                // and aaaeaoeo_2.aoeeoeaoea with 26f and 16f, and is then centred in the box.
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
                impl.startReplaceGroup(484651731)
                // The message is one annotated string built from three spans: lead text, gift
                // count and tail text. Each span's style is pushed before its text and popped
                // right after it.
                val builder = AnnotatedBuilder()
                impl.startReplaceGroup(484652915)
                val leadStyle = builder.pushStyle(
                    SpanStyle(
                        white, ComposeKit.sp(14), null,
                        null, null, null, null, 0L, null, null, null, 0L, null, null, 65532
                    )
                )
                // The finally block pops the style even if append throws, which keeps the
                // builder's style stack balanced for the spans that follow.
                try {
                    builder.append(com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952047))
                } finally {
                    builder.pop(leadStyle)
                }
                impl.end(false)
                // The count span differs from the white spans around it in colour and bold weight,
                // and its push is not wrapped in its own replace group, unlike the lead and tail
                // spans.
                val countStyle = builder.pushStyle(
                    SpanStyle(
                        Colors.fromArgb(4294941824L),
                        ComposeKit.sp(14), FontWeights.BOLD, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65528
                    )
                )
                try {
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
                // build() runs after all three pops, and the end that follows closes the group
                // opened just before the builder was created.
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
                val onClaim = payload as Function1<*, *>
                // A new ClaimAction is made only when the payload callback differs from the last
                // composition or the slot is still EMPTY. Otherwise the remembered instance is
                // reused, so the button keeps the same callback object across recompositions.
                val claimChanged = impl.changed(onClaim)
                var claimAction = impl.rememberedValue()
                if (claimChanged || claimAction === empty) {
                    // extra must be a MutableState, and ClaimAction receives variant 0, the claim
                    // callback and that state.
                    claimAction = ClaimAction(0, onClaim, extra as MutableState<*>)
                    impl.updateRememberedValue(claimAction)
                }
                val claimCallback = claimAction as Function0<*>
                impl.end(false)
                // The claim button spans fillMax at a height of 50f and carries an 18sp label.
                RewardDialogs.actionButton(buttonModifier, buttonLabel, buttonTextSize, 0.0f, claimCallback, impl, 390, 8)
                Spacers.spacer(androidx.compose.foundation.layout.eeeoooa_2.aooaooee(modifierRoot, 8f), impl)
                impl.startReplaceGroup(484702624)
                val onDismiss = this.onDismiss
                val dismissChanged = impl.changed(onDismiss)
                var dismissAction = impl.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    // CallbackAction wraps onDismiss with kind 15 and is remembered the same way
                    // as the claim action, but keyed on onDismiss.
                    dismissAction = CallbackAction(onDismiss, 15)
                    impl.updateRememberedValue(dismissAction)
                }
                val dismissCallback = dismissAction as Function0<*>
                impl.end(false)
                // The dismiss control is a clickable text rather than a button, drawn in white at
                // half alpha and 14sp.
                val dismissModifier = Clicks.clickable(modifierRoot, null, null, dismissCallback, 7)
                val dismissLabel = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(impl, 2131952249)
                val dismissTextSize = ComposeKit.sp(14)
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    dismissLabel, dismissModifier,
                    ColorValue.withAlpha(white, 0.5f), dismissTextSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, impl, 3456, 0, 131056
                )
                // These three calls close, innermost first, the content column, the inner
                // background box and the outer card box. Dropping one would leave a node open in
                // the composer.
                LayoutNodes.endNode(impl, false, true, false, false)
                LayoutNodes.endNode(impl, false, true, false, false)
                LayoutNodes.endNode(impl, false, true, false, false)
                return unit
            }
        }
        return unit
    }
}

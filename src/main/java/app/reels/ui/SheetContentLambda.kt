/*
 * Provides three composable bodies behind one ContentLambda, picked by the kind fixed at
 * construction. Kind 0 emits a rounded, bordered panel box holding a row with an image and a
 * title. It then emits a bottom-aligned box holding a cropped image and a clickable button row.
 * Kind 1 emits a column with an image, two texts, a spacer and an action button, and any other
 * kind returns a clickable modifier instead of Unit. Each body casts the three invoke arguments
 * itself, so the caller must pass the scope or modifier, the composer and the flags that match
 * kind. The only shared state is callback, which kinds 0 and 1 remember as a CallbackLambda in the
 * composition and the last kind hands straight to the clickable.
 */
package app.reels.ui

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.FillElement
import animation.VisibilityScope
import collections.Lists
import foundation.Clickables
import foundation.Images
import functions.ComposeValue
import functions.ContentLambda
import graphics.ColorValue
import graphics.Colors
import graphics.SolidFill
import helpers.ComposeSteps
import interaction.InteractionSourceState
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowScopeModifiers
import layout.Spacers
import measure.ContentScales
import measure.LayoutMaterializer
import node.NodeOps
import runtime.ComposerApi
import runtime.ComposerCore
import runtime.NodeUpdateScope
import runtime.NodeUpdater
import runtime.RememberSentinel
import shape.CornerShapes
import text.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import unit.TextUnits

/**
 * Composable content lambdas; [kind] selects which body runs:
 * 0 for the sheet content, 1 for the animated overlay, anything else for the clickable modifier.
 */
class SheetContentLambda(
    @JvmField val callback: ComposeValue,
    @JvmField val kind: Int,
) : ContentLambda {

    /**
     * Dispatches on kind at every call, so one instance always runs the same body. The result is
     * Unit for kinds 0 and 1 and a modifier otherwise, so callers must cast the result by the kind
     * they built. Each cast throws if an argument has the wrong type, and for kind 0 that includes
     * the scope type.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any = when (kind) {
        0 -> {
            val scope = arg1 as androidx.compose.foundation.layout.aooaooee_2
            val composer = arg2 as ComposerApi
            val flags = (arg3 as Number).toInt()

            // When the caller left bits 1–2 of flags clear (mask 6), the composer decides whether
            // scope changed: 4 is or-ed in when it did and 2 when it did not. Any bits the caller
            // did set are kept as given.
            val changedFlags = if (flags and 6 == 0) {
                flags or if ((composer as ComposerCore).changed(scope)) 4 else 2
            } else {
                flags
            }

            // Skip recomposition only when the inputs are unchanged and the composer allows it
            if (changedFlags and 19 != 18 || !(composer as ComposerCore).isSkipping()) {
                // Base modifier that the title, overlay, drag hint and label modifiers below are
                // built on; fillModifier is the separate base for the panel, row and images.
                val modifier = EmptyModifier.instance
                // Reused as the base of the panel chain, the header row, the full-size overlay
                // image and the button chain, so each starts from the same value rather than from
                // the previous result.
                val fillModifier: FillElement = androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo
                val horizontalPadding = androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    fillModifier,
                    13f,
                    0f,
                    2,
                )
                val panelColor = ColorValue.black
                val cornerRadius = 20f
                // The panel background and the border below both use the 20f corner radius, so the
                // fill and the 1-wide outline follow the same rounded edge.
                val panelModifier = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                    horizontalPadding,
                    panelColor,
                    CornerShapes.rounded(cornerRadius),
                )
                val panelBorderColor = Colors.fromArgb(4293107477L)
                val panelBorderShape = CornerShapes.rounded(cornerRadius)
                val panelBorder = SolidFill(panelBorderColor)
                // The border element is chained onto the panel modifier with then, so it comes
                // after the background in the chain. The combined modifier is what the panel box
                // materializes below.
                val panelBorderModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                    panelModifier.then(BorderModifierNodeElement(1f, panelBorder, panelBorderShape)),
                    0f,
                    0f,
                    0f,
                    100f,
                    7,
                )

                val composerCore = composer as ComposerCore
                // Opens the panel box's outer group; it is matched by the second of the two
                // endNodes calls after the title text.
                composerCore.startReplaceableGroup(733328855)
                val boxAlignment = Alignments.topStart
                val panelPolicy = BoxPolicies.rememberBoxPolicy(
                    boxAlignment,
                    false,
                    composerCore,
                    0,
                )
                composerCore.startReplaceableGroup(-1323940314)
                // The key hash and the local map are read before the node starts, and the setters
                // below push them into the node.
                val panelKeyHash = composerCore.compoundKeyHash
                val panelLocals = composerCore.currentCompositionLocalMap()
                val nodeFactory = NodeOps.nodeFactory
                val panelContent = LayoutMaterializer.materializerOf(panelBorderModifier)
                // Inserting means this position has no node yet, so one is built from nodeFactory;
                // on recomposition the node that already exists is reused.
                composerCore.startReusableNode()
                if (composerCore.inserting) {
                    composerCore.createNode(nodeFactory)
                } else {
                    composerCore.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                // The measure policy and the locals go through NodeUpdater.set on each pass,
                // whether the node was created or reused.
                NodeUpdater.set(setMeasurePolicy, composerCore, panelPolicy)
                val setCompositionLocals = NodeOps.setCompositionLocals
                NodeUpdater.set(setCompositionLocals, composerCore, panelLocals)
                val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                // The key hash is written on insertion, or when the stored value differs from the
                // current hash; an unchanged hash on recomposition skips the call.
                if (composerCore.inserting || composerCore.rememberedValue() != panelKeyHash) {
                    ComposeSteps.applyCompositeKeyHash(panelKeyHash, composerCore, panelKeyHash, setCompositeKeyHash)
                }
                // Runs the materializer built from the panel modifier against this node before any
                // child is emitted, so the modifier applies to the node that holds the row.
                ComposeSteps.runMaterializer(
                    0,
                    panelContent,
                    NodeUpdateScope(composerCore),
                    composerCore,
                    2058660585,
                )

                val padding = 10f
                // The header row starts from fillModifier with padding 10f, and the same padding
                // value is reused for the label text near the end.
                val fullWidthRow = androidx.compose.foundation.layout.aaaeaoeo_2.oooa(
                    fillModifier,
                    padding,
                )
                val rowAlignment = Alignments.centerVertically
                composerCore.startReplaceableGroup(693286680)
                // Row policy with start arrangement and vertical centering; it is remembered and
                // then set on the row node in the same sequence as the panel box.
                val arrangedRow = RowPolicies.rememberRowPolicy(
                    Arrangements.start,
                    rowAlignment,
                    composerCore,
                    48,
                )
                composerCore.startReplaceableGroup(-1323940314)
                val rowKeyHash = composerCore.compoundKeyHash
                val rowLocals = composerCore.currentCompositionLocalMap()
                val rowContent = LayoutMaterializer.materializerOf(fullWidthRow)
                composerCore.startReusableNode()
                if (composerCore.inserting) {
                    composerCore.createNode(nodeFactory)
                } else {
                    composerCore.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composerCore, arrangedRow)
                NodeUpdater.set(setCompositionLocals, composerCore, rowLocals)
                if (composerCore.inserting || composerCore.rememberedValue() != rowKeyHash) {
                    ComposeSteps.applyCompositeKeyHash(rowKeyHash, composerCore, rowKeyHash, setCompositeKeyHash)
                }
                ComposeSteps.runMaterializer(
                    0,
                    rowContent,
                    NodeUpdateScope(composerCore),
                    composerCore,
                    2058660585,
                )

                // First child of the row, passed no modifier, so its size comes from the image
                // call itself; the resource id is used as given.
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755058, composerCore, 0),
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composerCore,
                    48,
                    124,
                )

                // The title's modifier comes from RowScopeModifiers.weight on the empty base. It
                // is the second child of the row after the image, drawn in white at 18 sp.
                val titleModifier = RowScopeModifiers.weight(modifier)
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(
                        composerCore,
                        2131952495,
                    ),
                    titleModifier,
                    ColorValue.white,
                    TextUnits.sp(18),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerCore,
                    3456,
                    0,
                    130544,
                )

                // Two endNodes calls close the row and then the panel box, matching the two
                // layouts opened above; removing either would leave the composer's groups
                // unbalanced.
                ComposeSteps.endNodes(composerCore, false, true, false, false)
                ComposeSteps.endNodes(composerCore, false, true, false, false)

                val bottomAlignment = Alignments.bottomCenter
                // The second box is placed through scope with bottomCenter alignment, so it is
                // positioned within the parent scope and not inside the panel just closed.
                val overlayModifier = androidx.compose.foundation.layout.eeeoooa_2.aooaooee(
                    scope.aaaeaoeo(modifier, bottomAlignment),
                    134f,
                )

                // Same box policy arguments as the panel, topStart and false, so children of this
                // box stack from the top start corner.
                composerCore.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicies.rememberBoxPolicy(
                    boxAlignment,
                    false,
                    composerCore,
                    0,
                )
                composerCore.startReplaceableGroup(-1323940314)
                val boxKeyHash = composerCore.compoundKeyHash
                val boxLocals = composerCore.currentCompositionLocalMap()
                val boxContent = LayoutMaterializer.materializerOf(overlayModifier)
                composerCore.startReusableNode()
                if (composerCore.inserting) {
                    composerCore.createNode(nodeFactory)
                } else {
                    composerCore.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composerCore, boxPolicy)
                NodeUpdater.set(setCompositionLocals, composerCore, boxLocals)
                if (composerCore.inserting || composerCore.rememberedValue() != boxKeyHash) {
                    ComposeSteps.applyCompositeKeyHash(boxKeyHash, composerCore, boxKeyHash, setCompositeKeyHash)
                }
                ComposeSteps.runMaterializer(
                    0,
                    boxContent,
                    NodeUpdateScope(composerCore),
                    composerCore,
                    2058660585,
                )

                // A scope value taken from the layout package is used below to align the button;
                // it is not the scope argument received by this body.
                val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                // Background image of the overlay box: it fills via fillModifier and is scaled
                // with ContentScales.crop, and the button row emitted next sits above it.
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755017, composerCore, 0),
                    fillModifier,
                    null,
                    ContentScales.crop,
                    0.0f,
                    null,
                    composerCore,
                    25008,
                    104,
                )

                // The button modifier starts from fillModifier, is aligned to bottomCenter through
                // boxScope and is further wrapped with 85f, 35f and 23f values.
                val buttonModifier = androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    boxScope.aaaeaoeo(
                        androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                            androidx.compose.foundation.layout.eeeoooa_2.aooaooee(fillModifier, 85f),
                            0f,
                            0f,
                            0f,
                            35f,
                            7,
                        ),
                        bottomAlignment,
                    ),
                    23f,
                    0f,
                    2,
                )
                // The two colors are wrapped into ColorValue and turned into a list for the brush
                // call; their order is kept in the list.
                val gradientColors = arrayOf(
                    ColorValue(Colors.fromArgb(4292121094L)),
                    ColorValue(Colors.fromArgb(4294620206L)),
                )
                // The brush background is drawn with CornerShapes.roundedPercent(100), so both
                // ends of the button are fully rounded.
                val backgroundBrush = androidx.compose.foundation.aaaeaoeo_2.aaaeaoeo(
                    buttonModifier,
                    com.moloco.sdk.internal.services.usertracker.aaaeaoeo_2.eeooooa(
                        Lists.listOf(gradientColors),
                    ),
                    CornerShapes.roundedPercent(100),
                    4,
                )
                // Group that holds the remembered click action; it is closed by end(false) right
                // after the lookup so the slot stays at a fixed position.
                composerCore.startReplaceableGroup(1009417160)
                val actionFunction = callback
                val cacheInvalid = composerCore.changed(actionFunction)
                val cachedAction = composerCore.rememberedValue()
                // A new CallbackLambda(callback, 8) is made and stored when callback changed or
                // the slot is still empty. Otherwise the stored instance is reused. For example,
                // the first pass finds the empty sentinel and stores a new instance, a later pass
                // with the same callback gets that instance back, and a new callback replaces it.
                val clickAction = if (cacheInvalid || cachedAction === RememberSentinel.empty) {
                    CallbackLambda(actionFunction, 8).also { fresh ->
                        composerCore.updateRememberedValue(fresh)
                    }
                } else {
                    cachedAction
                }
                // The remembered value is cast to ComposeValue, which holds because only
                // CallbackLambda instances are ever written to this slot.
                val dragHandleAction = clickAction as ComposeValue
                composerCore.end(false)
                // The clickable is applied on top of the brush modifier, so the whole rounded
                // button area triggers the remembered action.
                val clickable = Clickables.clickable(
                    backgroundBrush,
                    null,
                    null,
                    dragHandleAction,
                    7,
                )
                val centerArrangement = Arrangements.center
                composerCore.startReplaceableGroup(693286680)
                // Centered arrangement with vertical centering, so the hint image and the label
                // inside the button sit in the middle of the pill.
                val buttonPolicy = RowPolicies.rememberRowPolicy(
                    centerArrangement,
                    rowAlignment,
                    composerCore,
                    54,
                )
                composerCore.startReplaceableGroup(-1323940314)
                val buttonKeyHash = composerCore.compoundKeyHash
                val buttonLocals = composerCore.currentCompositionLocalMap()
                val buttonContent = LayoutMaterializer.materializerOf(clickable)
                composerCore.startReusableNode()
                if (composerCore.inserting) {
                    composerCore.createNode(nodeFactory)
                } else {
                    composerCore.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composerCore, buttonPolicy)
                NodeUpdater.set(setCompositionLocals, composerCore, buttonLocals)
                if (composerCore.inserting || composerCore.rememberedValue() != buttonKeyHash) {
                    ComposeSteps.applyCompositeKeyHash(buttonKeyHash, composerCore, buttonKeyHash, setCompositeKeyHash)
                }
                ComposeSteps.runMaterializer(
                    0,
                    buttonContent,
                    NodeUpdateScope(composerCore),
                    composerCore,
                    2058660585,
                )

                // The hint image gets 30f on the empty base, and the same base feeds the label
                // padding below.
                val dragHintModifier = androidx.compose.foundation.layout.eeeoooa_2.eaoaa(
                    modifier,
                    30f,
                )
                Images.image(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131231388, composerCore, 0),
                    dragHintModifier,
                    null,
                    null,
                    0.0f,
                    null,
                    composerCore,
                    432,
                    120,
                )
                // The label shares the 10f padding used by the header row and is drawn at 18 sp in
                // a color made from a fixed ARGB value.
                val label = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composerCore, 2131951860)
                val labelSize = TextUnits.sp(18)
                val labelColor = Colors.fromArgb(4282263078L)
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    label,
                    androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                        modifier,
                        padding,
                        0f,
                        0f,
                        0f,
                        14,
                    ),
                    labelColor,
                    labelSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerCore,
                    3504,
                    0,
                    131056,
                )

                // These two endNodes calls close the button row and then the overlay box. Kind 0
                // opens four layouts and closes four.
                ComposeSteps.endNodes(composerCore, false, true, false, false)
                ComposeSteps.endNodes(composerCore, false, true, false, false)
            } else {
                (composer as ComposerCore).skipToGroupEnd()
            }

            Unit
        }

        // Unlike kind 0, this body does not read the flags or call skipToGroupEnd, so it emits its
        // whole tree on every invocation.
        1 -> {
            // The scope is only cast, which makes the call throw when a caller passes some other
            // type; no member of it is used.
            arg1 as VisibilityScope
            val composer = arg2 as ComposerApi
            (arg3 as Number).toInt()

            val modifier = EmptyModifier.instance
            // Outer modifier with 322f on the empty base; the brush and the 18f rounded corners
            // are layered on top of it.
            val outerModifier = androidx.compose.foundation.layout.eeeoooa_2.eoooeea(
                modifier,
                322f,
            )
            // The two colors are listed in order, a fixed ARGB value and black, and feed the
            // second brush call, which differs from kind 0's.
            val overlayColors = arrayOf(
                ColorValue(Colors.fromArgb(4279834905L)),
                ColorValue(ColorValue.black),
            )
            val overlayModifier = androidx.compose.foundation.aaaeaoeo_2.aaaeaoeo(
                outerModifier,
                com.moloco.sdk.internal.services.usertracker.aaaeaoeo_2.ooaaoo(
                    Lists.listOf(overlayColors),
                ),
                CornerShapes.rounded(18f),
                4,
            )
            // The content modifier wraps the brush modifier, and the column node below
            // materializes it.
            val contentModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                overlayModifier,
                0f,
                24f,
                0f,
                43f,
                5,
            )

            val centeredAlignment = Alignments.centerHorizontally
            val composerCore = composer as ComposerCore
            // Opens the only layout in this body, a column with top arrangement and horizontal
            // centering; it is closed by the single endNodes near the end.
            composerCore.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.rememberColumnPolicy(
                Arrangements.top,
                centeredAlignment,
                composerCore,
                48,
            )
            composerCore.startReplaceableGroup(-1323940314)
            val columnKeyHash = composerCore.compoundKeyHash
            val columnLocals = composerCore.currentCompositionLocalMap()
            val nodeFactory = NodeOps.nodeFactory
            // Same node sequence as in kind 0: create or reuse the node, set the measure policy
            // and locals, write the key hash only if new or changed, then run the materializer.
            val columnContent = LayoutMaterializer.materializerOf(contentModifier)
            composerCore.startReusableNode()
            if (composerCore.inserting) {
                composerCore.createNode(nodeFactory)
            } else {
                composerCore.useNode()
            }
            NodeUpdater.set(NodeOps.setMeasurePolicy, composerCore, columnPolicy)
            NodeUpdater.set(NodeOps.setCompositionLocals, composerCore, columnLocals)
            val setCompositeKeyHash = NodeOps.setCompositeKeyHash
            if (composerCore.inserting || composerCore.rememberedValue() != columnKeyHash) {
                ComposeSteps.applyCompositeKeyHash(columnKeyHash, composerCore, columnKeyHash, setCompositeKeyHash)
            }
            ComposeSteps.runMaterializer(
                0,
                columnContent,
                NodeUpdateScope(composerCore),
                composerCore,
                2058660585,
            )

            // The first column child is an image with no modifier, followed by the title, the
            // subtitle, a spacer and the button in that order.
            Images.image(
                com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755052, composerCore, 0),
                null,
                null,
                null,
                0.0f,
                null,
                composerCore,
                48,
                124,
            )
            // The title and subtitle both nest one wrap call inside another, and they use
            // different values: 28f and 6f for the title, 10f and 14f for the subtitle.
            val titleModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    modifier,
                    28f,
                    0f,
                    2,
                ),
                0f,
                6f,
                0f,
                0f,
                13,
            )
            val title = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composerCore, 2131952348)
            val textColor = ColorValue.white
            // The title is drawn in white at 18 sp, and the subtitle at 16 sp shares the same
            // textColor and alignment value.
            androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                title,
                titleModifier,
                textColor,
                TextUnits.sp(18),
                null,
                null,
                null,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerCore,
                3504,
                0,
                130544,
            )
            val subtitleModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    modifier,
                    10f,
                    0f,
                    2,
                ),
                0f,
                14f,
                0f,
                0f,
                13,
            )
            androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composerCore, 2131952347),
                subtitleModifier,
                textColor,
                TextUnits.sp(16),
                null,
                null,
                null,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerCore,
                3504,
                0,
                130544,
            )
            // The spacer of 25f on the empty base separates the texts from the button.
            Spacers.spacer(
                androidx.compose.foundation.layout.eeeoooa_2.aooaooee(modifier, 25f),
                composerCore,
            )
            // Unlike the other modifiers, this chain starts from a layout-package value instead of
            // the empty base, then adds 26f and 50f.
            val labelModifier = androidx.compose.foundation.layout.eeeoooa_2.aooaooee(
                androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo,
                    26f,
                    0f,
                    2,
                ),
                50f,
            )
            val buttonLabel = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composerCore, 2131951934)
            val buttonTextSize = TextUnits.sp(18)
            // Same remember pattern as in kind 0, but with its own group key and CallbackLambda
            // kind 16. A new instance is created when callback changes or the slot is empty, and
            // the stored one is reused otherwise.
            composerCore.startReplaceableGroup(363997718)
            val actionFunction = callback
            val cacheInvalid = composerCore.changed(actionFunction)
            val cachedAction = composerCore.rememberedValue()
            val clickAction = if (cacheInvalid || cachedAction === RememberSentinel.empty) {
                CallbackLambda(actionFunction, 16).also { fresh ->
                    composerCore.updateRememberedValue(fresh)
                }
            } else {
                cachedAction
            }
            val buttonAction = clickAction as ComposeValue
            composerCore.end(false)
            // ActionButtons.actionButton receives the modifier, the label, an 18 sp size, 0f and
            // the remembered action. The button's tap goes through that action.
            ActionButtons.actionButton(
                labelModifier,
                buttonLabel,
                buttonTextSize,
                0f,
                buttonAction,
                composerCore,
                390,
                8,
            )

            // Closes the column opened above; each layout opened in this body has one matching
            // close.
            ComposeSteps.endNodes(composerCore, false, true, false, false)
            Unit
        }

        else -> {
            // Here arg1 is a modifier to extend, not a scope, and the flags are cast but unused.
            val modifier = arg1 as UiModifier
            val composer = arg2 as ComposerApi
            (arg3 as Number).toInt()

            val composerCore = composer as ComposerCore
            // Two nested groups are opened, one for the whole body and one for the remembered
            // source, and each is closed by its own end(false).
            composerCore.startReplaceableGroup(-1195711234)
            composerCore.startReplaceableGroup(1058201689)
            val rememberedState = composerCore.rememberedValue()
            // The interaction source is remembered with no changed check, so one
            // InteractionSourceState is created on the first pass and returned on every later pass
            // at this position.
            val interactionSource = if (
                rememberedState === RememberSentinel.empty
            ) {
                InteractionSourceState().also { created ->
                    composerCore.updateRememberedValue(created)
                }
            } else {
                rememberedState
            }
            // The cast holds because the only value ever written to this slot is an
            // InteractionSourceState.
            val source = interactionSource as InteractionSourceState
            composerCore.end(false)
            // Unlike kinds 0 and 1, this passes callback directly to the clickable without
            // wrapping it in a CallbackLambda.
            val pressedModifier = Clickables.clickableWithSource(
                modifier,
                source,
                null,
                false,
                callback,
                28,
            )
            // Closes the outer group before returning, so the composer's groups are balanced when
            // the modifier goes back to the caller.
            composerCore.end(false)
            // Returns the modifier as the result of invoke, so callers of this kind get a
            // UiModifier instead of Unit.
            pressedModifier
        }
    }
}

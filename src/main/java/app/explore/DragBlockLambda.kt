/*
 * Builds the composable content for a screen driven by a FindPageFragment through one
 * ContentLambda class, whose kind, fixed at construction, picks one of four branches in invoke.
 * The fallback branch lays out a three-column grid with two animated layers, and one of them hosts
 * a DragBlockLambda of kind 2 for the selected item. The GridItemScope branch draws a faded image
 * with a shade, then a header and, when the view model has items, a section whose clickable block
 * hosts a DragBlockLambda of kind 0. Every branch drives the composer by hand, so each group start
 * and node start must keep its matching end.
 */
package app.explore

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt

import basics.UnitResult
import basics.ValuePair
import callbacks.Callback
import callbacks.ContentLambda
import callbacks.EffectCallback
import callbacks.ItemCallback
import cards.Cards
import collections.ListUtils
import colors.ColorValue
import composition.Composables
import composition.ComposerConstants
import composition.EmptyMarker
import composition.MutableValueState
import composition.NodeUpdater
import composition.UiComposer
import composition.UiComposerImpl
import composition.ValueState
import controls.ClickableBox
import controls.ClickableBoxContent
import draw.AlphaModifiers
import grids.Grids
import helpers.GroupHelpers
import images.ImageViews
import layoutnode.Materializers
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.LayoutDefaults
import layouts.Spacers
import lazygrid.FixedCells
import lazygrid.GridItemScope
import lazygrid.GridStates
import materialize.ComposableLambdas
import models.ContentItem
import modifiers.Alignments
import modifiers.ModifierCompanion
import nodes.NodeOps
import preview.Previews
import shapes.CornerShape
import units.Units
import visibility.VisibilityScope

/**
 * One instance serves one branch: kind is read on every invoke, and any value other than 0, 1 or 2
 * falls through to the grid branch. The fragment is the only data the branches share; it keys
 * every remembered click callback and is passed on to nested lambdas.
 */
class DragBlockLambda(
    val state: FindPageFragment,
    val kind: Int,
) : ContentLambda {

    /**
     * Returns UnitResult.VALUE from every branch. The receiver is cast to the scope each branch
     * expects, so a lambda built with one kind and invoked with another receiver type fails at the
     * cast. The composer and change flags must be the values the caller's composition supplies.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? =
        when (kind) {
            // Renders a single fixed-size card and is reached as the content lambda of the block
            // section built in kind 1.
            0 -> {
                receiver as androidx.compose.foundation.layout.aooaooee_2
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Skips only when the flags masked with 0x11 equal 16 (bit 4 set, bit 0 clear) and
                // the composer also reports it can skip; changed = 16 skips, while 17 or 0 always
                // recomposes.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Both modifier and shape are rebuilt on every recomposition; only the click
                    // callback below is remembered.
                    val cardModifier = SizeKt.aooaooee(ModifierCompanion.EMPTY, 240f)
                    val cardShape = LayoutDefaults.rounded(10f)
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startGroup(1297540012)
                    val fragment = state
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var rememberedClick = composerImpl.rememberedValue()
                    // rememberedValue returns EMPTY the first time this slot is visited, so the
                    // callback is built once and then reused. It is rebuilt when a different
                    // fragment instance arrives, so that clicks never go to a stale fragment.
                    if (fragmentChanged || rememberedClick === ComposerConstants.EMPTY) {
                        rememberedClick = FindPageAction(fragment, 5)
                        composerImpl.updateRememberedValue(rememberedClick)
                    }
                    val onCardClick = rememberedClick as Callback
                    composerImpl.endGroup(false)
                    // The trailing 24582 and 238 are change and default masks passed straight
                    // through to Cards.card; edit them together with the argument list, not alone.
                    Cards.card(
                        cardModifier, null, null, false, cardShape, null, null, false, onCardClick,
                        composerImpl, 24582, 238
                    )
                }
                UnitResult.VALUE
            }

            // Lays out one grid cell: an outer box holding an inner box with the faded image and
            // its shade, then a column with the header and an optional block section.
            1 -> {
                receiver as GridItemScope
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Same skip rule as kind 0: skipping needs the masked flags to equal 16 and the
                // composer to allow skipping.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.EMPTY
                    // Reused as a modifier on several nodes below, so changing it widens or
                    // narrows the outer box, the image, the shade, the header and the block
                    // together.
                    val fillMaxWidth: FillElement = SizeKt.aaaeaoeo
                    val composerImpl = composer as UiComposerImpl

                    // Outer box node
                    composerImpl.startGroup(733328855)
                    // The alignment and the node factory taken here are reused by the inner box
                    // and the column that follow.
                    val topStart = Alignments.TOP_START
                    val outerBoxPolicy = BoxPolicies.rememberBoxPolicy(topStart, false, composerImpl, 0)
                    composerImpl.startGroup(-1323940314)
                    val outerKeyHash = composerImpl.compoundKeyHash
                    val outerLocals = composerImpl.currentLocalValues()
                    val nodeFactory = NodeOps.CONSTRUCTOR
                    val outerContent = Materializers.materializerOf(fillMaxWidth)
                    // Each node follows the same fixed order: start a reusable node, create it on
                    // insert or reuse the existing one, set measure policy and local values,
                    // update the key hash, then materialize the modifier. Reordering these steps
                    // breaks node reuse.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
                    Composables.setNodeValue(setMeasurePolicy, composerImpl, outerBoxPolicy)
                    val setLocalValues = NodeOps.SET_LOCAL_VALUES
                    Composables.setNodeValue(setLocalValues, composerImpl, outerLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is written on first insertion, or when the value remembered in
                    // this slot no longer matches the current compound key hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
                        GroupHelpers.updateKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    // Materialization runs through a NodeUpdater that wraps this composer, so the
                    // modifier is applied to the node just created or reused.
                    GroupHelpers.materialize(0, outerContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
                    composerImpl.startGroup(2087175965)
                    var rememberedImage = composerImpl.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    // Created once with a structural equality policy and no key, so the same state
                    // object survives every recomposition of this cell.
                    if (rememberedImage === empty) {
                        rememberedImage = Composables.mutableState("", EmptyMarker.STRUCTURAL_POLICY)
                        composerImpl.updateRememberedValue(rememberedImage)
                    }
                    // The same state object is read for the image below and also passed into the
                    // header's content lambda, so both work from one value.
                    val imageState: ValueState = rememberedImage as MutableValueState
                    composerImpl.endGroup(false)

                    // Inner box node with the image and its bottom shade
                    composerImpl.startGroup(733328855)
                    // Uses the same top-start box policy as the outer box; the shade relies on the
                    // box scope to align itself at the bottom.
                    val innerBoxPolicy = BoxPolicies.rememberBoxPolicy(topStart, false, composerImpl, 0)
                    composerImpl.startGroup(-1323940314)
                    val innerKeyHash = composerImpl.compoundKeyHash
                    val innerLocals = composerImpl.currentLocalValues()
                    val innerContent = Materializers.materializerOf(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Composables.setNodeValue(setMeasurePolicy, composerImpl, innerBoxPolicy)
                    Composables.setNodeValue(setLocalValues, composerImpl, innerLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        GroupHelpers.updateKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    GroupHelpers.materialize(0, innerContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                    // The image is drawn at alpha 0.3, then takes fillMaxWidth, and then
                    // SizeKt.aooaooee is applied with 650f.
                    val imageModifier = SizeKt.aooaooee(
                        AlphaModifiers.alpha(modifier, 0.3f).then(fillMaxWidth),
                        650f
                    )
                    val largeSpacing = 30f
                    val zero = 0f
                    if (largeSpacing.compareTo(zero) > 0) {
                        largeSpacing.compareTo(zero)
                    }
                    // The first two values of the corner shape come from largeSpacing, so changing
                    // that value also changes the top padding of the block section further down.
                    val clippedImage = androidx.compose.ui.graphics.aaaeaoeo_2.aaaeaoeo(
                        imageModifier,
                        CornerShape(largeSpacing, largeSpacing, 0f, true)
                    )
                    // Renders whatever string the shared image state currently holds; a write to
                    // that state recomposes this call.
                    ImageViews.image(imageState.value as String, clippedImage, composerImpl, 1573296)
                    val shadeModifier = SizeKt.aooaooee(
                        boxScope.aaaeaoeo(fillMaxWidth, Alignments.BOTTOM_CENTER),
                        50f
                    )
                    // The color list runs from a fully transparent copy of BASE to BASE itself,
                    // and the shade spacer is filled with a background built from that list.
                    val shadeColors = arrayOfNulls<ColorValue>(2)
                    val baseColor = ColorValue.BASE
                    val clearColor = ColorValue.withAlpha(baseColor, 0.0f)
                    shadeColors[0] = ColorValue(clearColor)
                    shadeColors[1] = ColorValue(baseColor)
                    // The spacer takes the full width, is aligned to BOTTOM_CENTER within the
                    // inner box and gets 50f through SizeKt.aooaooee, so the shade lies over the
                    // lower part of the image.
                    Spacers.spacer(
                        BackgroundKt.aaaeaoeo(
                            shadeModifier,
                            com.moloco.sdk.internal.services.usertracker.aaaeaoeo_2.ooaaoo(ListUtils.listOf(*shadeColors)),
                            null,
                            6
                        ),
                        composerImpl
                    )
                    // Closes the inner box's node and groups so that the column that follows
                    // becomes a sibling of the inner box inside the outer box.
                    GroupHelpers.endGroups(composerImpl, false, true, false, false)

                    // Column node with the header and the optional block section
                    composerImpl.startGroup(-483455358)
                    val top = LayoutDefaults.TOP
                    val start = Alignments.START
                    val columnPolicy = ColumnPolicies.rememberColumnPolicy(top, start, composerImpl, 0)
                    composerImpl.startGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentLocalValues()
                    val columnContent = Materializers.materializerOf(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Composables.setNodeValue(setMeasurePolicy, composerImpl, columnPolicy)
                    Composables.setNodeValue(setLocalValues, composerImpl, columnLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        GroupHelpers.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    GroupHelpers.materialize(0, columnContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
                    // The header is fillMaxWidth padded with a single 100f value passed to
                    // PaddingKt.aoeeoeaoea; the last argument 13 is that helper's mask of
                    // defaulted parameters.
                    val headerModifier = PaddingKt.aoeeoeaoea(fillMaxWidth, 0.0f, 100f, 0.0f, 0.0f, 13)
                    composerImpl.startGroup(1363496067)
                    val fragment = state
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var rememberedHeaderClick = composerImpl.rememberedValue()
                    // The header callback is FindPageAction kind 3. Like the other click
                    // callbacks, it is rebuilt when the fragment instance changes or the slot is
                    // still empty.
                    if (fragmentChanged || rememberedHeaderClick === empty) {
                        rememberedHeaderClick = FindPageAction(fragment, 3)
                        composerImpl.updateRememberedValue(rememberedHeaderClick)
                    }
                    val onHeaderClick = rememberedHeaderClick as Callback
                    composerImpl.endGroup(false)
                    // The header content is remembered under its own key and receives the fragment
                    // and the shared image state, so it can work with the same image the cell
                    // draws.
                    ClickableBox.clickableBox(
                        headerModifier,
                        onHeaderClick,
                        ComposableLambdas.rememberLambda(-1205546480, ClickableBoxContent(3, fragment, imageState), composerImpl),
                        composerImpl,
                        390
                    )
                    // This group is opened even when the list is empty, so the slot table keeps
                    // the same shape whether or not the section is emitted.
                    composerImpl.startGroup(1363510936)
                    val viewModel = fragment.viewModel
                    // The section is emitted only when viewModel.items is non-empty; an empty list
                    // leaves just the image and the header in the cell.
                    if (!viewModel.items.isEmpty()) {
                        val sidePadding = 16f
                        // 16f is applied through PaddingKt.eoooeea, then the 30f shared with the
                        // image corners goes through PaddingKt.aoeeoeaoea, and fillMaxWidth is
                        // added last.
                        val sectionModifier = PaddingKt.aoeeoeaoea(
                            PaddingKt.eoooeea(modifier, sidePadding, 0.0f, 2),
                            0.0f,
                            largeSpacing,
                            0.0f,
                            0.0f,
                            13
                        ).then(fillMaxWidth)
                        composerImpl.startGroup(-483455358)
                        val sectionPolicy = ColumnPolicies.rememberColumnPolicy(top, start, composerImpl, 0)
                        composerImpl.startGroup(-1323940314)
                        val sectionKeyHash = composerImpl.compoundKeyHash
                        val sectionLocals = composerImpl.currentLocalValues()
                        val sectionContent = Materializers.materializerOf(sectionModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Composables.setNodeValue(setMeasurePolicy, composerImpl, sectionPolicy)
                        Composables.setNodeValue(setLocalValues, composerImpl, sectionLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != sectionKeyHash) {
                            GroupHelpers.updateKeyHash(sectionKeyHash, composerImpl, sectionKeyHash, setKeyHash)
                        }
                        GroupHelpers.materialize(0, sectionContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
                        // Resolves a resource string through the composer, which makes the title a
                        // value read during composition.
                        val title = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composerImpl, 2131951878)
                        val titleSize = Units.sp(18)
                        TextKt.aaaeaoeo(
                            title, null, ColorValue.TEXT, titleSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                        )
                        Spacers.spacer(SizeKt.aooaooee(modifier, 14f), composerImpl)
                        composerImpl.startGroup(-60607546)
                        // The block callback is FindPageAction kind 4 and follows the same rebuild
                        // rule based on the fragment.
                        val fragmentChangedForBlock = composerImpl.changedInstance(fragment)
                        var rememberedBlockClick = composerImpl.rememberedValue()
                        if (fragmentChangedForBlock || rememberedBlockClick === empty) {
                            rememberedBlockClick = FindPageAction(fragment, 4)
                            composerImpl.updateRememberedValue(rememberedBlockClick)
                        }
                        val onBlockClick = rememberedBlockClick as Callback
                        composerImpl.endGroup(false)
                        // The block content is a DragBlockLambda of kind 0, so the card from that
                        // branch renders inside this clickable box.
                        ClickableBox.clickableBox(
                            fillMaxWidth,
                            onBlockClick,
                            ComposableLambdas.rememberLambda(-1522784993, DragBlockLambda(fragment, 0), composerImpl),
                            composerImpl,
                            390
                        )
                        Spacers.spacer(SizeKt.aooaooee(modifier, sidePadding), composerImpl)
                        // These four ends close the section column's groups and node in reverse
                        // order of opening; the true argument marks the one that ends a node.
                        composerImpl.endGroup(false)
                        composerImpl.endGroup(true)
                        composerImpl.endGroup(false)
                        composerImpl.endGroup(false)
                    }
                    // Unwinds what is still open from the column and the outer box. Any node added
                    // above needs a matching end here, or the groups that follow shift out of
                    // place.
                    GroupHelpers.endGroups(composerImpl, false, false, true, false)
                    GroupHelpers.endGroups(composerImpl, false, false, true, false)
                    composerImpl.endGroup(false)
                }
                UnitResult.VALUE
            }

            2 -> {
                // Shows the preview for the current selection and emits nothing when
                // FindViewModel.selectedItem is null; the change flags are read but never used for
                // skipping.
                receiver as VisibilityScope
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                // Reads the selection directly at each composition instead of taking it from the
                // caller, so it reflects the value held at that moment.
                val selection = FindViewModel.selectedItem.value as ValuePair?
                if (selection != null) {
                    val item = selection.first as ContentItem
                    // The second half of the pair must be a Number; it is narrowed to an Int
                    // position for the preview.
                    val position = (selection.second as Number).toInt()
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startGroup(972862797)
                    val fragment = state
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var rememberedDismiss = composerImpl.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    // The dismiss callback is FindPageAction kind 7, keyed on the fragment
                    // instance.
                    if (fragmentChanged || rememberedDismiss === empty) {
                        rememberedDismiss = FindPageAction(fragment, 7)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Callback
                    composerImpl.endGroup(false)
                    composerImpl.startGroup(972877167)
                    // The entry callback is keyed on the selection pair rather than the fragment,
                    // so choosing a different item builds a new EntryAction around that pair.
                    val selectionChanged = composerImpl.changedInstance(selection)
                    var rememberedEntry = composerImpl.rememberedValue()
                    if (selectionChanged || rememberedEntry === empty) {
                        rememberedEntry = EntryAction(selection, 0)
                        composerImpl.updateRememberedValue(rememberedEntry)
                    }
                    val onEntry = rememberedEntry as ItemCallback
                    composerImpl.endGroup(false)
                    // Passes 0 as the change flags, so itemPreview gets no hint that its inputs
                    // are unchanged.
                    Previews.itemPreview(item, position, onDismiss, onEntry, composerImpl, 0)
                }
                UnitResult.VALUE
            }

            else -> {
                val boxScope = receiver as androidx.compose.foundation.layout.aooaooee_2
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // When the low flags (mask 6) are unset, the box scope is compared and 4 (changed)
                // or 2 (same) is ORed in. For example, changed = 16 with an unchanged scope gives
                // dirty = 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as UiComposerImpl).changed(boxScope)) 4 else 2)
                } else {
                    changed
                }
                // Skips when dirty masked with 0x13 is 18. Dirty 18 skips, while 20 (scope
                // changed) gives 16 and recomposes.
                if ((dirty and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The grid state is remembered by the helper, so scroll position survives
                    // recomposition and is shared by the grid, the derived states and the preview
                    // check.
                    val gridState = GridStates.rememberGridState(composer)
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startGroup(602245146)
                    var rememberedOverlay = composerImpl.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (rememberedOverlay === empty) {
                        // Both derived states are built once around the same grid state;
                        // GridStateCheck kind 0 drives the overlay and kind 1 drives the scroll
                        // flag.
                        rememberedOverlay = Composables.derivedState(GridStateCheck(gridState, 0))
                        composerImpl.updateRememberedValue(rememberedOverlay)
                    }
                    val overlayVisible = rememberedOverlay as ValueState
                    // The helper moves to the next slot inside group 602245146, so both derived
                    // states live under that one group, which ends afterward.
                    var rememberedFlag = GroupHelpers.nextRememberedValue(composerImpl, false, 602251770)
                    if (rememberedFlag === empty) {
                        rememberedFlag = Composables.derivedState(GridStateCheck(gridState, 1))
                        composerImpl.updateRememberedValue(rememberedFlag)
                    }
                    val scrollFlag = rememberedFlag as ValueState
                    composerImpl.endGroup(false)
                    // Reading the flag here subscribes this branch to it; its value then serves as
                    // the effect key.
                    val flagValue = scrollFlag.value as Boolean
                    composerImpl.startGroup(602258553)
                    var rememberedEffect = composerImpl.rememberedValue()
                    // The effect body is created once and holds the scroll flag state, not a
                    // snapshot of its value.
                    if (rememberedEffect === empty) {
                        rememberedEffect = ScrollStateEffect(scrollFlag, null)
                        composerImpl.updateRememberedValue(rememberedEffect)
                    }
                    val scrollEffect = rememberedEffect as EffectCallback
                    composerImpl.endGroup(false)
                    // The effect is keyed by flagValue, so it is relaunched whenever the scroll
                    // flag changes and left alone otherwise.
                    Composables.launchEffect(scrollEffect, composerImpl, flagValue)
                    // Three fixed columns; the grid fills the available size and is clipped with a
                    // 14f rounded shape.
                    val cells = FixedCells(3)
                    val modifier = ModifierCompanion.EMPTY
                    val fillMaxSize: FillElement = SizeKt.eeeoooa
                    val gridShape = LayoutDefaults.rounded(14f)
                    composerImpl.startGroup(602277341)
                    val fragment = state
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var rememberedContent = composerImpl.rememberedValue()
                    // The grid content callback is FindPageAction kind 2, rebuilt only when the
                    // fragment instance changes.
                    if (fragmentChanged || rememberedContent === empty) {
                        rememberedContent = FindPageAction(fragment, 2)
                        composerImpl.updateRememberedValue(rememberedContent)
                    }
                    val gridContent = rememberedContent as Callback
                    composerImpl.endGroup(false)
                    // 196656 and 472 are change and default masks that match this argument list;
                    // they must be updated whenever the arguments are.
                    Grids.verticalGrid(
                        cells, fillMaxSize, gridState, null, false, gridShape, null, null,
                        false, gridContent, composerImpl, 196656, 472
                    )
                    // The overlay follows the derived state from GridStateCheck kind 0 and is
                    // centered over the full width of the box.
                    val showOverlay = overlayVisible.value as Boolean
                    val fillMaxWidth: FillElement = SizeKt.aaaeaoeo
                    AnimatedVisibilityKt.aooaooee(
                        showOverlay,
                        boxScope.aaaeaoeo(fillMaxWidth, Alignments.CENTER), null, null, null,
                        StaticContents.OVERLAY, composerImpl, 196608, 28
                    )
                    // The preview sits at the bottom center across the full width.
                    val previewModifier = boxScope.aaaeaoeo(modifier, Alignments.BOTTOM_CENTER)
                        .then(fillMaxWidth)
                    // The preview shows only while an item is selected and the grid is not being
                    // scrolled, so a scroll hides it without clearing the selection. Its content
                    // is a DragBlockLambda of kind 2, which reads the selection again and renders
                    // nothing if it is null.
                    AnimatedVisibilityKt.aooaooee(
                        (FindViewModel.selectedItem.value as ValuePair?) != null
                                && !gridState.scrollableState.isScrollInProgress,
                        previewModifier, null, null, null,
                        ComposableLambdas.rememberLambda(1146341795, DragBlockLambda(fragment, 2), composerImpl),
                        composerImpl,
                        196608, 28
                    )
                }
                // Every branch ends here with UnitResult.VALUE; the composable output is produced
                // only through the calls on the composer.
                UnitResult.VALUE
            }
        }
}

/*
 * Draws one of two Compose bodies chosen by kind. Kind 0 builds a panel: a back handler, a
 * full-size clickable background, then a column holding a header row and a grid. Any other kind
 * draws one selectable speed cell. Both bodies cache each lambda in the composer slot. They read
 * the slot with oeeaaeae, compare it with the empty marker aoaa.aoeaeoaae_2.aaaeaoeo, and store a
 * new instance with oaaaaeaa only when a captured input changed. The untyped fields mean different
 * things per kind: for 0, value is the close action, model the grid model and state the title
 * String; otherwise value is the cell's VideoSpeedEnum, model a controller and state holds the
 * selected speed.
 */
package app.reels.ui

import androidx.compose.foundation.layout.FillElement
import com.cybelor.reels.data.VideoSpeedEnum

/**
 * Every field except callback is typed Any and cast inside invoke. A kind paired with fields of
 * the wrong types fails with ClassCastException during composition, not at construction.
 */
class SpeedOptionContent(
    @JvmField val value: Any,
    @JvmField val model: Any,
    @JvmField val callback: aaaoaoao.eaaooaoeo_2,
    @JvmField val state: Any,
    @JvmField val kind: Int,
) : aaaoaoao.oooa_2 {
    /**
     * Both branches return oeooaae.ooaaoo_2.aaaeaoeo. Scope, composer and change flags arrive
     * untyped, and each branch casts them to the types it expects.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? =
        when (kind) {
            // Speed panel shown inside AnimatedVisibility: header with close action and title, then the speed grid
            0 -> {
                // The cast only checks the scope type; the scope is not used afterwards.
                scope as aeoaaeeo.aoeaeoaae_2
                val composerParam = composerArg as aoaa.aaaeeeoaoa_2
                (changedArg as Number).toInt()
                val composer = composerParam as aoaa.eeeeeaeaea_2
                composer.oaoooaooe(364437824)
                val onClose = value as aaaoaoao.aaaeaoeo_2
                val closeChanged = composer.eaoaa(onClose)
                var backAction = composer.oeeaaeae()
                val empty = aoaa.aoeaeoaae_2.aaaeaoeo
                // The back action wraps onClose with tag 6. It is rebuilt only when eaoaa reports
                // onClose as changed or the slot is still empty, so recompositions pass the same
                // instance to aaeoaa.
                if (closeChanged || backAction === empty) {
                    backAction = WrappedAction(onClose, 6)
                    composer.oaaaaeaa(backAction)
                }
                val backCallback = backAction as aaaoaoao.aaaeaoeo_2
                // Closes the group opened before onClose was checked. Opens and closes in this
                // body are paired in order, so adding or dropping one shifts every later slot
                // read.
                composer.eaaeaaa(false)
                eeeoaeee.aaaeaoeo_2.aaeoaa(false, backCallback, composer, 0)
                val base = aeeaooe.aoeaeoaae_2.eeeeeaeaea
                val fillElement: FillElement = androidx.compose.foundation.layout.eeeoooa_2.eeeoooa
                // The full-size FillElement gets the value built from 4279110925L together with
                // oaaeaea.oeaaeeoe_2.aaaeaoeo, before any click handling is attached.
                val background = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                    fillElement,
                    oaaeaea.oeaaeeoe_2.eaaooaoeo(4279110925L), oaaeaea.oeaaeeoe_2.aaaeaoeo
                )
                composer.oaoooaooe(364443937)
                var blockAction = composer.oeeaaeae()
                // blockAction captures no inputs, so it is created once with tag 3 and then always
                // reused from the slot.
                if (blockAction === empty) {
                    blockAction = aeoea.aaaeaoeo_2(3)
                    composer.oaaaaeaa(blockAction)
                }
                val blockCallback = blockAction as aaaoaoao.aaaeaoeo_2
                composer.eaaeaaa(false)
                // blockCallback is attached to the whole background modifier, so it wraps the box
                // that holds every other part of the panel.
                val boxModifier = ModifierUtils.onClick(background, blockCallback)

                // Outer box node
                composer.oaoooaooe(733328855)
                val boxPolicy = ooaaoo.oeeae_2.eeeoooa(aeeaooe.aaaeaoeo_2.eeeeeaeaea, false, composer, 0)
                composer.oaoooaooe(-1323940314)
                val boxHash = composer.eeeoaeeaoo
                val boxLocals = composer.aaaeeeoaoa()
                val factory = oeoeaooo.eoooeea_2.aooaooee
                val boxContent = eaaeeoaae.aeao_2.aoeeoeaoea(boxModifier)
                composer.aeaaaoeea()
                // eaeeoaeo_3 picks between building a new node through factory and reusing the
                // current one. The policy and locals are then written in either case.
                if (composer.eaeeoaeo_3) {
                    composer.aoeaeoaae(factory)
                } else {
                    composer.aooeaoa()
                }
                val setPolicy = oeoeaooo.eoooeea_2.eaoaa
                aoaa.eaaooaoeo_2.eaeaooo(setPolicy, composer, boxPolicy)
                val setLocals = oeoeaooo.eoooeea_2.aeeaao
                aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, boxLocals)
                val setHash = oeoeaooo.eoooeea_2.eoooeea
                // The hash is written only when the node is new or the stored value differs from
                // boxHash. Unchanged recompositions skip that write.
                if (composer.eaeeoaeo_3 || composer.oeeaaeae() != boxHash) {
                    aeeaoa.aaaeaoeo_2.eeaaaaae(boxHash, composer, boxHash, setHash)
                }
                aeeaoa.aaaeaoeo_2.eeooooa(0, boxContent, aoaa.eoaeaooea_2(composer), composer, 2058660585)

                // Column node
                val columnBase = aeeaooe.oeeae_2.aooaooee(
                    fillElement, aaeaeeoooa.aeoaaeeo_2.eeaaaaae,
                    ooaaoo.oaeeoo_2(3, 11)
                )
                // One value feeds both padding-style calls: the second of the four values to
                // aoeeoeaoea, then the first value to eoooeea. Changing it moves both offsets
                // together.
                val spacing = 16f
                val columnModifier = androidx.compose.foundation.layout.aaaeaoeo_2.eoooeea(
                    androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                        columnBase,
                        0.0f, spacing, 0.0f, 0.0f, 13
                    ), spacing, 0.0f, 2
                )
                composer.oaoooaooe(-483455358)
                val columnPolicy = ooaaoo.aeoaaeeo_2.aaaeaoeo(
                    ooaaoo.eoeao_2.aooaooee,
                    aeeaooe.aaaeaoeo_2.eoeaeoaa, composer, 0
                )
                composer.oaoooaooe(-1323940314)
                val columnHash = composer.eeeoaeeaoo
                val columnLocals = composer.aaaeeeoaoa()
                val columnContent = eaaeeoaae.aeao_2.aoeeoeaoea(columnModifier)
                composer.aeaaaoeea()
                if (composer.eaeeoaeo_3) {
                    composer.aoeaeoaae(factory)
                } else {
                    composer.aooeaoa()
                }
                aoaa.eaaooaoeo_2.eaeaooo(setPolicy, composer, columnPolicy)
                aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, columnLocals)
                if (composer.eaeeoaeo_3 || composer.oeeaaeae() != columnHash) {
                    aeeaoa.aaaeaoeo_2.eeaaaaae(columnHash, composer, columnHash, setHash)
                }
                aeeaoa.aaaeaoeo_2.eeooooa(0, columnContent, aoaa.eoaeaooea_2(composer), composer, 2058660585)

                // Header row: close icon and title
                composer.oaoooaooe(-2001776194)
                // onClose is checked again in its own group, so the header keeps a separate cached
                // WrappedAction with tag 7, distinct from the back action's tag 6.
                val closeChangedAgain = composer.eaoaa(onClose)
                var headerAction = composer.oeeaaeae()
                if (closeChangedAgain || headerAction === empty) {
                    headerAction = WrappedAction(onClose, 7)
                    composer.oaaaaeaa(headerAction)
                }
                val headerCallback = headerAction as aaaoaoao.aaaeaoeo_2
                composer.eaaeaaa(false)
                // headerCallback goes on the modifier of the whole row, so the title area shares
                // the click target with the icon.
                val rowModifier = aeeaeaeae.eaaooaoeo_2.oooa(base, null, null, headerCallback, 7)
                val rowAlignment = aeeaooe.aaaeaoeo_2.ooaeoooae
                composer.oaoooaooe(693286680)
                val rowPolicy = ooaaoo.aoaa_2.aaaeaoeo(ooaaoo.eoeao_2.aaaeaoeo, rowAlignment, composer, 48)
                composer.oaoooaooe(-1323940314)
                val rowHash = composer.eeeoaeeaoo
                val rowLocals = composer.aaaeeeoaoa()
                val rowContent = eaaeeoaae.aeao_2.aoeeoeaoea(rowModifier)
                composer.aeaaaoeea()
                if (composer.eaeeoaeo_3) {
                    composer.aoeaeoaae(factory)
                } else {
                    composer.aooeaoa()
                }
                aoaa.eaaooaoeo_2.eaeaooo(setPolicy, composer, rowPolicy)
                aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, rowLocals)
                if (composer.eaeeoaeo_3 || composer.oeeaaeae() != rowHash) {
                    aeeaoa.aaaeaoeo_2.eeaaaaae(rowHash, composer, rowHash, setHash)
                }
                aeeaoa.aaaeaoeo_2.eeooooa(0, rowContent, aoaa.eoaeaooea_2(composer), composer, 2058660585)
                // The icon comes from resource 2131755020 through the glide-package helper, and
                // the composer is passed through.
                aeeaeaeae.aoeaeoaae_2.aaaeaoeo(
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131755020, composer, 0),
                    null, null, null, 0.0f, null, composer, 48, 124
                )
                val titleModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                    base, 17f,
                    0.0f, 0.0f, 0.0f, 14
                )
                val titleColor = oaaeaea.aeaeooeooe_2.eaaooaoeo
                val titleSize = oeoo.aaaeaoeo_2.aeeeoaeo(16)
                val titleWeight = oeeoeooeea.aoeeoeaoea_2.aeaeooeooe
                // For kind 0, state must be a String; it is shown as the title with size 16 and
                // weight aeaeooeooe.
                androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                    state as String, titleModifier, titleColor, titleSize,
                    null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112,
                    0, 131024
                )
                // These four closes unwind the header row and its enclosing groups. The false,
                // true, false, false order matches the arguments that eoaoeaae takes for the later
                // nodes.
                composer.eaaeaaa(false)
                composer.eaaeaaa(true)
                composer.eaaeaaa(false)
                composer.eaaeaaa(false)

                // Speed grid
                val gridCells = ooaeoooae.aaaeaoeo_2(3)
                val gridModifier = ooaaoo.aeaeooeooe_2.aaaeaoeo(
                    androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo,
                    1.0f
                )
                val verticalSpacing = ooaaoo.eoeao_2.oooa(14)
                val horizontalSpacing = ooaaoo.eoeao_2.oooa(8)
                composer.oaoooaooe(-2001748870)
                val gridModel = model as aoeeoeooao.eaaeaaa_2
                val modelChanged = composer.aoeoooaoo(gridModel)
                val onSpeed = callback
                // model is compared with aoeoooaoo and onSpeed with eaoaa. The results are or-ed,
                // so a change in either rebuilds SpeedGridContent.
                val changed = modelChanged or composer.eaoaa(onSpeed)
                var gridContent = composer.oeeaaeae()
                if (changed || gridContent === empty) {
                    gridContent = SpeedGridContent(1, gridModel, onSpeed)
                    composer.oaaaaeaa(gridContent)
                }
                val gridCallback = gridContent as aaaoaoao.eaaooaoeo_2
                composer.eaaeaaa(false)
                eeeeeaoe.eoooeea_2.aaaeaoeo(
                    gridCells, gridModifier, null, null, false, verticalSpacing, horizontalSpacing, null, false,
                    gridCallback, composer, 1769472, 412
                )
                // Closes the column and then the outer box, the reverse of the order they were
                // opened.
                aeeaoa.aaaeaoeo_2.eoaoeaae(composer, false, true, false, false)
                aeeaoa.aaaeaoeo_2.eoaoeaae(composer, false, true, false, false)
                oeooaae.ooaaoo_2.aaaeaoeo
            }

            // One speed cell of the grid
            else -> {
                scope as ooaeoooae.aaaeeeoaoa_2
                val composerParam = composerArg as aoaa.aaaeeeoaoa_2
                val changedFlags = (changedArg as Number).toInt()
                // The flags are masked with 0x11 (17). For example, flags 18 give 18 and 17 = 16,
                // so if ooaeoooae() is true the whole cell is skipped via eaeeoaeo. Flags 17 give
                // 17, and the cell is always drawn.
                if ((changedFlags and 0x11) == 16 && (composerParam as aoaa.eeeeeaeaea_2).ooaeoooae()) {
                    composerParam.eaeeoaeo()
                } else {
                    val base = aeeaooe.aoeaeoaae_2.eeeeeaeaea
                    // The cell starts from size value 36, then is combined with
                    // eeeoooa_2.aaaeaoeo.
                    val cellModifier = androidx.compose.foundation.layout.eeeoooa_2.aooaooee(base, 36)
                        .eaoaa(androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo)
                    val selectedState = state as aoaa.aoeeoeooao_2
                    val selected = selectedState.value as VideoSpeedEnum
                    val speed = value as VideoSpeedEnum
                    // The background depends on whether this cell's speed equals the selected
                    // value. Equal gives the value built from 4294093603L; otherwise eaaooaoeo is
                    // used with 0.2 through aooaooee. Either way the shape is built from 6.
                    val cellBackground = androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                        cellModifier,
                        if (speed == selected) oaaeaea.oeaaeeoe_2.eaaooaoeo(4294093603L)
                        else oaaeaea.aeaeooeooe_2.aooaooee(oaaeaea.aeaeooeooe_2.eaaooaoeo, 0.2f),
                        aaeoaa.aeeaao_2.aooaooee(6)
                    )
                    val composer = composerParam as aoaa.eeeeeaeaea_2
                    composer.oaoooaooe(-801101091)
                    val speedChanged = composer.eaoaa(speed)
                    val controller = model as aooaeaooa.aeeaao_2
                    // The click lambda captures speed, controller, selectedState and onSpeed. It
                    // is rebuilt when speed or onSpeed changes by eaoaa, or controller changes by
                    // aoeoooaoo, or the slot is empty.
                    val changed = speedChanged or composer.aoeoooaoo(controller)
                    val onSpeed = callback
                    val anyChanged = changed or composer.eaoaa(onSpeed)
                    var onClick = composer.oeeaaeae()
                    if (anyChanged || onClick === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        onClick = SpeedItemClick(speed, controller, selectedState, onSpeed)
                        composer.oaaaaeaa(onClick)
                    }
                    val clickCallback = onClick as aaaoaoao.aaaeaoeo_2
                    composer.eaaeaaa(false)
                    // Wrapping cellBackground means the tappable area covers the coloured cell,
                    // not only the text.
                    val clickableModifier = aeeaeaeae.eaaooaoeo_2.oooa(cellBackground, null, null, clickCallback, 7)

                    // Cell box node
                    composer.oaoooaooe(733328855)
                    val boxPolicy = ooaaoo.oeeae_2.eeeoooa(
                        aeeaooe.aaaeaoeo_2.eeeeeaeaea, false,
                        composer, 0
                    )
                    composer.oaoooaooe(-1323940314)
                    val boxHash = composer.eeeoaeeaoo
                    val boxLocals = composer.aaaeeeoaoa()
                    val factory = oeoeaooo.eoooeea_2.aooaooee
                    val boxContent = eaaeeoaae.aeao_2.aoeeoeaoea(clickableModifier)
                    composer.aeaaaoeea()
                    if (composer.eaeeoaeo_3) {
                        composer.aoeaeoaae(factory)
                    } else {
                        composer.aooeaoa()
                    }
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.eaoaa, composer, boxPolicy)
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.aeeaao, composer, boxLocals)
                    val setHash = oeoeaooo.eoooeea_2.eoooeea
                    if (composer.eaeeoaeo_3 || composer.oeeaaeae() != boxHash) {
                        aeeaoa.aaaeaoeo_2.eeaaaaae(boxHash, composer, boxHash, setHash)
                    }
                    aeeaoa.aaaeaoeo_2.eeooooa(
                        0, boxContent, aoaa.eoaeaooea_2(composer), composer,
                        2058660585
                    )
                    val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                    // The text color inverts the background choice: the selected cell uses
                    // aooaooee and the others use eaaooaoeo. selectedState.value is read again
                    // here rather than reusing the earlier selected.
                    androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                        speed.speedName,
                        boxScope.aaaeaoeo(base, aeeaooe.aaaeaoeo_2.eeooooa),
                        if (speed == selectedState.value as VideoSpeedEnum) oaaeaea.aeaeooeooe_2.aooaooee
                        else oaaeaea.aeaeooeooe_2.eaaooaoeo, oeoo.aaaeaoeo_2.aeeeoaeo(14), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056
                    )
                    // Closes the cell box node opened just before boxPolicy was built.
                    aeeaoa.aaaeaoeo_2.eoaoeaae(composer, false, true, false, false)
                }
                // Returned on both the skipped and the drawn path.
                oeooaae.ooaaoo_2.aaaeaoeo
            }
        }
}

/*
 * Renders one of three Compose layouts, chosen by arity: a column holding a gesture-handled inner
 * column above a box that runs supplied content; a box that overlays animated panels driven by one
 * integer state; and a row of tab items built from a list of fragments. The three fields change
 * meaning per branch, so fragments is an action in the first two branches but a fragment list in
 * the third, and owner and pageIndex are cast to different types in each. Every layout node is
 * emitted in the same order: open groups, create or reuse the node, set measure policy, locals and
 * key hash, materialize the modifier, emit children, then close the groups. The Int argument
 * carries change flags, and a branch skips its whole group only when those flags and the composer
 * both allow it.
 */
package app.reels.ui

import actions.TabClickHandler
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.explore.ExploreFragment
import app.explore.HomeFragment
import app.explore.ThirdTabFragment
import com.cybelor.reels.activity.MainActivity
import composition.LayoutNodeSupport
import tabs.TabBarItem

// Composable content lambdas of the main screen; [arity] selects which one runs.
class MainScreenContent(
    val fragments: Any?,
    val owner: Any?,
    val pageIndex: Any?,
    val arity: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the panel-overlay variant: each argument lands in the field of the same name and
     * arity is fixed at 1, so invoke always takes the second branch.
     */
    constructor(
        owner: aoaa.aeaaaoeea_2,
        fragments: Function0<*>,
        pageIndex: Function1<*, *>
    ) : this(fragments, owner, pageIndex, 1)

    /**
     * p1 must be the Composer and p2 a Number of change flags; any other type fails the casts with
     * ClassCastException before anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (arity) {
            0 -> {
                val composer = p1 as Composer
                // Masking with 3 keeps the two low flag bits. For p2 = 6, 6 and 3 = 2, so the
                // column is skipped when the composer is skipping. For p2 = 7 the result is 3, so
                // it always composes.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val horizontalAlignment = aeeaooe.aaaeaoeo_2.aoaeoeae
                    // Outer column
                    composer.startReplaceableGroup(-483455358)
                    val verticalArrangement = ooaaoo.eoeao_2.aooaooee
                    // The outer and inner columns share this arrangement and alignment, so both
                    // stack their children the same way.
                    val columnPolicy = ooaaoo.aeoaaeeo_2.aaaeaoeo(verticalArrangement, horizontalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and local map are read before the node is opened, because the
                    // node must receive the values of its own position.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = oeoeaooo.eoooeea_2.aooaooee
                    val materializer = eaaeeoaae.aeao_2.aoeeoeaoea(Modifier)
                    composer.startReusableNode()
                    // On first composition the node is built from the factory. On recomposition
                    // the existing node is reused, so the setters below update it rather than
                    // replace it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = oeoeaooo.eoooeea_2.eaoaa
                    // Each setter is applied through the same helper, first the measure policy and
                    // then the composition locals.
                    aoaa.eaaooaoeo_2.eaeaooo(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = oeoeaooo.eoooeea_2.aeeaao
                    aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, localMap)
                    val setKeyHash = oeoeaooo.eoooeea_2.eoooeea
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutNodeSupport.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materializeAndStartGroup(0, materializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    val fillModifier: FillElement = androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo
                    // Padding wraps the fill element, so the gesture-handled inner column fills
                    // its parent but sits inset within it.
                    val paddedModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(fillModifier, 0.0f,
                        10, 0.0f, 15, 5)
                    // Pointer input handler, remembered per action
                    composer.startReplaceableGroup(588762124)
                    // fragments holds the action here, and it becomes the key for the remembered
                    // gesture handler below.
                    val action = fragments as Function0<*>
                    val actionChanged = composer.changed(action)
                    var gestureHandler = composer.rememberedValue()
                    // The handler is rebuilt only when the action changes or nothing has been
                    // remembered yet. Otherwise the same instance survives recompositions, so the
                    // pointer block passed below keeps its identity.
                    if (actionChanged || gestureHandler === Composer.Empty) {
                        gestureHandler = PanelGestureHandler(owner as aoaa.aoeeoeooao_2, action, null)
                        composer.updateRememberedValue(gestureHandler)
                    }
                    val gestureBlock = gestureHandler as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    // Unit is the key for the pointer block, so this call does not restart the
                    // input handling on its own; only a new gestureBlock instance does.
                    val pointerModifier = aooa.aoaeoeae_2.aaaeaoeo(paddedModifier, Unit, gestureBlock)
                    // Inner column
                    composer.startReplaceableGroup(-483455358)
                    // The inner column repeats the outer column's node steps and reuses its
                    // factory and setters, but it materializes pointerModifier, so gestures are
                    // caught only on this column.
                    val innerColumnPolicy = ooaaoo.aeoaaeeo_2.aaaeaoeo(verticalArrangement, horizontalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterializer = eaaeeoaae.aeao_2.aoeeoeaoea(pointerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    aoaa.eaaooaoeo_2.eaeaooo(setMeasurePolicy, composer, innerColumnPolicy)
                    aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, innerLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        LayoutNodeSupport.applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materializeAndStartGroup(0, innerMaterializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    // This is the only child of the inner column: a leaf with layered modifiers
                    // around a plain Modifier and no content lambda.
                    ooaaoo.eeeoooa_2.aaaeaoeo(
                        androidx.compose.foundation.aaaeaoeo_2.aooaooee(
                            androidx.compose.foundation.layout.eeeoooa_2.aooaooee(
                                androidx.compose.foundation.layout.eeeoooa_2.eoooeea(Modifier, 34), 6),
                            oaaeaea.aeaeooeooe_2.aooaooee(oaaeaea.aeaeooeooe_2.eaaooaoeo, 0.29f),
                            aaeoaa.aeeaao_2.aaaeaoeo(100)
                        ),
                        composer
                    )
                    // Closing the inner column's groups here makes the box below its sibling
                    // inside the outer column rather than its child.
                    LayoutNodeSupport.endNodeGroups(composer, false, true, false, false)
                    // Box hosting the supplied content
                    composer.startReplaceableGroup(733328855)
                    // The box materializes the unpadded fillModifier, so it sits outside the
                    // gesture-handled area.
                    val boxPolicy = ooaaoo.oeeae_2.eeeoooa(aeeaooe.aaaeaoeo_2.eeeeeaeaea, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterializer = eaaeeoaae.aeao_2.aoeeoeaoea(fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    aoaa.eaaooaoeo_2.eaeaooo(setMeasurePolicy, composer, boxPolicy)
                    aoaa.eaaooaoeo_2.eaeaooo(setLocals, composer, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        LayoutNodeSupport.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materializeAndStartGroup(0, boxMaterializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    // The box scope is handed to the content so that the supplied lambda can use
                    // scope-only modifiers.
                    val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                    (pageIndex as Function3<Any?, Any?, Any?, Any?>).invoke(boxScope, composer, 6)
                    // Two closes are needed because two nodes are still open: the first closes the
                    // box and the second closes the outer column.
                    LayoutNodeSupport.endNodeGroups(composer, false, true, false, false)
                    LayoutNodeSupport.endNodeGroups(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val panelModifier = aeeaooe.oeeae_2.aooaooee(
                        androidx.compose.foundation.layout.eeeoooa_2.eeeoooa,
                        aaeaeeoooa.aeoaaeeo_2.eeaaaaae,
                        ooaaoo.oaeeoo_2(3, 10)
                    )
                    composer.startReplaceableGroup(733328855)
                    // This box overlays the three panels below. Each panel is placed with its own
                    // alignment modifier from the box scope.
                    val boxPolicy = ooaaoo.oeeae_2.eeeoooa(aeeaooe.aaaeaoeo_2.eeeeeaeaea, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = oeoeaooo.eoooeea_2.aooaooee
                    val materializer = eaaeeoaae.aeao_2.aoeeoeaoea(panelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.eaoaa, composer, boxPolicy)
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.aeeaao, composer, localMap)
                    val setKeyHash = oeoeaooo.eoooeea_2.eoooeea
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutNodeSupport.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materializeAndStartGroup(0, materializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.aooaooee_2.aaaeaoeo
                    // The sliding panel is aligned within the box through the scope, so this
                    // modifier only works inside this box.
                    val slidePanelModifier = boxScope.aaaeaoeo(Modifier, aeeaooe.aaaeaoeo_2.ooeeo)
                    val stateHolder = owner as aoaa.aeaaaoeea_2
                    // Reading intValue during composition subscribes this group to the state, so
                    // writing a new value recomposes it and updates which panels are visible.
                    val state = stateHolder as ParcelableSnapshotMutableIntState
                    // The sliding panel shows for states 1 and 4
                    val isSelected = state.intValue == 1 || state.intValue == 4
                    composer.startReplaceableGroup(-1027831968)
                    var enterOffset = composer.rememberedValue()
                    // The offset function is remembered with no key, so one instance is created at
                    // this position and reused on every later pass.
                    if (enterOffset === Composer.Empty) {
                        enterOffset = SlideOffset(3)
                        composer.updateRememberedValue(enterOffset)
                    }
                    val enterOffsetFn = enterOffset as Function1<*, *>
                    composer.endReplaceableGroup()
                    val enterTransition = aeoaaeeo.aeoaaeeo_2.eeeoooa(enterOffsetFn)
                    composer.startReplaceableGroup(-1027830240)
                    var exitOffset = composer.rememberedValue()
                    // The exit offset follows the same one-time remember pattern, with its own
                    // group so that its slot does not clash with the enter offset.
                    if (exitOffset === Composer.Empty) {
                        exitOffset = SlideOffset(4)
                        composer.updateRememberedValue(exitOffset)
                    }
                    val exitOffsetFn = exitOffset as Function1<*, *>
                    composer.endReplaceableGroup()
                    val exitTransition = aeoaaeeo.aeoaaeeo_2.eaaooaoeo(exitOffsetFn)
                    val action = fragments as Function0<*>
                    // The first argument is the visibility flag. The content lambda receives the
                    // same action and state holder, so the panel can act on the same state that
                    // shows it.
                    androidx.compose.animation.aaaeaoeo_2.aooaooee(isSelected, slidePanelModifier, enterTransition,
                        exitTransition, null,
                        aeao.oooa_2.eeeoooa(-1353626773, SlideInPanel(0, action, stateHolder), composer),
                        composer, 200064, 16)
                    val panelAlignment = aeeaooe.aaaeaoeo_2.eeooooa
                    val secondPanelModifier = boxScope.aaaeaoeo(Modifier, panelAlignment)
                    // Visibility is decided by the single integer: 1 or 4 shows the sliding panel,
                    // 2 shows this one, 3 shows the third, and any other value, such as 0 or 5,
                    // shows none. For example, a value of 4 sets isSelected true and both equality
                    // checks false.
                    androidx.compose.animation.aaaeaoeo_2.aooaooee(state.intValue == 2, secondPanelModifier,
                        aeoaaeeo.aeoaaeeo_2.aaaeaoeo(), aeoaaeeo.aeoaaeeo_2.aooaooee(), null,
                        aeao.oooa_2.eeeoooa(324355938,
                            SecondStatePanel(pageIndex as Function1<*, *>, action, stateHolder, 0), composer),
                        composer, 200064, 16)
                    // The second and third panels use the same alignment, so they share a spot in
                    // the box. One int cannot select both at once, but an exit animation can still
                    // overlap the next enter.
                    val thirdPanelModifier = boxScope.aaaeaoeo(Modifier, panelAlignment)
                    androidx.compose.animation.aaaeaoeo_2.aooaooee(state.intValue == 3, thirdPanelModifier,
                        aeoaaeeo.aeoaaeeo_2.aaaeaoeo(), aeoaaeeo.aeoaaeeo_2.aooaooee(), null,
                        aeao.oooa_2.eeeoooa(-944314141, ThirdStatePanel(action, 1), composer),
                        composer, 200064, 16)
                    // A single close suffices because this branch opened only the box node.
                    LayoutNodeSupport.endNodeGroups(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.eeeoooa_2.eeeoooa
                    val verticalAlignment = aeeaooe.aaaeaoeo_2.ooaeoooae
                    // Row of tab items
                    composer.startReplaceableGroup(693286680)
                    // The row uses the vertical alignment from 211, so every tab item is aligned
                    // the same way across the row.
                    val rowPolicy = ooaaoo.aoaa_2.aaaeaoeo(ooaaoo.eoeao_2.aaaeaoeo, verticalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = oeoeaooo.eoooeea_2.aooaooee
                    val materializer = eaaeeoaae.aeao_2.aoeeoeaoea(fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.eaoaa, composer, rowPolicy)
                    aoaa.eaaooaoeo_2.eaeaooo(oeoeaooo.eoooeea_2.aeeaao, composer, localMap)
                    val setKeyHash = oeoeaooo.eoooeea_2.eoooeea
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutNodeSupport.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materializeAndStartGroup(0, materializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    composer.startReplaceableGroup(231955449)
                    // fragments holds the tab list here. An empty list gives an empty row, and
                    // each fragment adds at most one tab.
                    val items = fragments as ArrayList<Fragment>
                    for (fragment in items) {
                        val homeLauncher = owner as MainActivity
                        val framework = fragment
                        val selectedTab = pageIndex as ParcelableSnapshotMutableIntState
                        // A tab's selection index and click code come from its fragment's type,
                        // not its position in the list, so reordering the list moves tabs but
                        // leaves which one is selected unchanged.
                        if (fragment is HomeFragment) {
                            composer.startReplaceableGroup(-719848052)
                            val tabModifier = ooaaoo.eaeeoaeo_2.aaaeaoeo(Modifier)
                            // A tab is selected when the activity's current page equals its fixed
                            // index: 0 for the home tab, 1 for explore and 2 for the third tab.
                            val isSelected = MainActivity.`_access$initPager$lambda$9`(selectedTab) == 0
                            val label = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composer, 2131952054)
                            composer.startReplaceableGroup(-1131586971)
                            // The click handler is rebuilt only when a different activity instance
                            // arrives. Its code (1, 2 or 3) is a separate value from the selection
                            // index (0, 1 or 2).
                            val launcherChanged = composer.changedInstance(homeLauncher)
                            var onClick = composer.rememberedValue()
                            if (launcherChanged || onClick === Composer.Empty) {
                                onClick = TabClickHandler(homeLauncher, 1)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as Function0<*>
                            composer.endReplaceableGroup()
                            // After the label come two resource ids, then the remembered click
                            // action, so each tab gets its own pair.
                            TabBarItem.tabBarItem(tabModifier, isSelected, label, 2131231382, 2131231383, onClickAction,
                                composer, 0)
                            composer.endReplaceableGroup()
                        } else if (framework is ExploreFragment) {
                            composer.startReplaceableGroup(-719258618)
                            val tabModifier = ooaaoo.eaeeoaeo_2.aaaeaoeo(Modifier)
                            val isSelected = MainActivity.`_access$initPager$lambda$9`(selectedTab) == 1
                            // The explore tab follows the same steps as the home tab, with index
                            // 1, click code 2 and its own label and resource ids.
                            val label = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composer, 2131951950)
                            composer.startReplaceableGroup(-1131567771)
                            val launcherChanged = composer.changedInstance(homeLauncher)
                            var onClick = composer.rememberedValue()
                            if (launcherChanged || onClick === Composer.Empty) {
                                onClick = TabClickHandler(homeLauncher, 2)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as Function0<*>
                            composer.endReplaceableGroup()
                            TabBarItem.tabBarItem(tabModifier, isSelected, label, 2131231380, 2131231381, onClickAction,
                                composer, 0)
                            composer.endReplaceableGroup()
                        } else if (framework is ThirdTabFragment) {
                            composer.startReplaceableGroup(-718668502)
                            val tabModifier = ooaaoo.eaeeoaeo_2.aaaeaoeo(Modifier)
                            // The third tab uses index 2 and click code 3. Its replaceable group
                            // key differs from the other two, so recomposition matches each tab
                            // type to its own slots.
                            val isSelected = MainActivity.`_access$initPager$lambda$9`(selectedTab) == 2
                            val label = com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composer, 2131952179)
                            composer.startReplaceableGroup(-1131549076)
                            val launcherChanged = composer.changedInstance(homeLauncher)
                            var onClick = composer.rememberedValue()
                            if (launcherChanged || onClick === Composer.Empty) {
                                onClick = TabClickHandler(homeLauncher, 3)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as Function0<*>
                            composer.endReplaceableGroup()
                            TabBarItem.tabBarItem(tabModifier, isSelected, label, 2131231384, 2131231385, onClickAction,
                                composer, 0)
                            composer.endReplaceableGroup()
                        } else {
                            // An unmatched fragment still opens and closes an empty group of its
                            // own, so it adds nothing to the row while the group structure stays
                            // consistent from item to item.
                            composer.startReplaceableGroup(-718065273)
                            composer.endReplaceableGroup()
                        }
                    }
                    // Unlike the column and box closes, this call passes a different flag pattern.
                    // After it, one more replaceable group is closed to balance the groups opened
                    // for the row.
                    LayoutNodeSupport.endNodeGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                } else {
                    // When skipping, the whole row group is passed over, so the tab list is not
                    // read and no tab is rebuilt.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

/*
 * Renders one of two Compose bodies picked by index: 0 draws the home tab bar inside a
 * white-backed box, and any other value draws ReelsScreen for an ExploreFragment. fragment and
 * state must match the branch, a HomeFragment with a ParcelableSnapshotMutableIntState for 0 and
 * an ExploreFragment with a ComposeView otherwise, or the casts throw. Each call receives a
 * composer and a change mask, drives groups and nodes by hand, and returns Unit.
 */
package app.explore

import androidx.compose.foundation.layout.aaaeaoeo_2
import androidx.compose.foundation.layout.eeeoooa_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import callbacks.ComposeCallback
import callbacks.ContextHolder
import com.facebook.appevents.aoeaeoaae_2
import composing.ComposeContext
import composing.ComposeContextImpl
import composing.ComposeUtils
import composing.NodeUpdater
import composing.Sentinels
import groups.GroupHelpers
import lambdas.ComposableBlocks
import layouts.Materializer
import nodes.NodeOps
import reels.ReelsScreen
import shapes.BoxRules
import shapes.ShapeSpec
import tabbar.HomeTabBar
import uicore.Alignments
import uicore.Backgrounds
import widgets.Palette

class HomeTabsContent(val fragment: Fragment, val state: Any, val index: Int) : ContextHolder {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                // Skipping needs the low two bits of the mask to equal 2 and the composer to
                // agree: mask 6 gives 6 and 3 = 2 and may skip, while mask 3 gives 3 and never
                // skips.
                p1 as ComposeContext
                // nothing to redraw when the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as ComposeContextImpl).isSkipping()) {
                    p1.skipToEnd()
                } else {
                    val modifier = aaaeaoeo_2.aoeeoeaoea(
                        Backgrounds.apply(eeeoooa_2.aaaeaoeo, Palette.White, ShapeSpec(3, 11)),
                        0.0f, 20.0f, 0.0f, 0.0f, 13
                    )
                    val composer = p1 as ComposeContextImpl
                    // The groups opened here and before startNode stay open until closeGroups at
                    // the end, so the starts and ends must stay balanced across any edit.
                    composer.startGroup(733328855)
                    val measureRule = BoxRules.remember(Alignments.DEFAULT, false, composer, 0)
                    composer.startGroup(-1323940314)
                    val keyHash = composer.keyHash
                    val locals = composer.currentLocals()
                    val factory = NodeOps.CONSTRUCTOR
                    val materializer = Materializer.of(modifier)
                    composer.startNode()
                    // A node is created only on first insertion; on recomposition the existing one
                    // is reused and just updated below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(NodeOps.SET_MEASURE_POLICY, composer, measureRule)
                    ComposeUtils.update(NodeOps.SET_LOCALS, composer, locals)
                    val keyHashSetter = NodeOps.SET_KEY_HASH
                    // The key hash is written only when inserting or when the remembered value
                    // differs, avoiding a redundant update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    GroupHelpers.materialize(0, materializer, NodeUpdater(composer), composer, 2058660585)
                    // The selected index comes from state; any other state type throws on this
                    // cast.
                    val selected = (state as ParcelableSnapshotMutableIntState).eoooeea()
                    composer.startGroup(207564162)
                    val homeFragment = fragment as HomeFragment
                    // Each tab's titleRes goes through aoeaeoaae_2.eoeaeoaa inside its own group,
                    // so the title list follows the length of tabs at this composition.
                    val item = homeFragment.tabs.map {
                        aoeaeoaae_2.eoeaeoaa(composer, (it.titleRes as Number).toInt())
                    }
                    composer.endGroup(false)
                    composer.startGroup(207565884)
                    val changed = composer.changed(homeFragment)
                    var onTabClick = composer.rememberedValue()
                    // the click handler is remembered until the fragment changes
                    if (changed || onTabClick === Sentinels.EMPTY) {
                        // Sentinels.EMPTY means nothing has been remembered yet, so the first
                        // composition always builds the handler.
                        onTabClick = PagerNavigator(homeFragment, 1)
                        composer.updateRemembered(onTabClick)
                    }
                    composer.endGroup(false)
                    HomeTabBar.show(selected, item, onTabClick as ComposeCallback, composer, 0)
                    GroupHelpers.closeGroups(composer, false, true, false, false)
                }
            }
            else -> {
                p1 as ComposeContext
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as ComposeContextImpl).isSkipping()) {
                    p1.skipToEnd()
                } else {
                    // Any index other than 0 lands here, so fragment must be an ExploreFragment.
                    val exploreFragment = fragment as ExploreFragment
                    // flagHolder and stateHolder are read as they stand at this composition, and
                    // the content block is remembered under a fixed key with the fragment and the
                    // ComposeView taken from state.
                    ReelsScreen.show(
                        null,
                        exploreFragment.flagHolder.value,
                        exploreFragment.stateHolder.value,
                        ComposableBlocks.remember(
                            -1081640481,
                            ExploreComposeBlock(exploreFragment, state as ComposeView),
                            p1
                        ),
                        p1,
                        3072,
                        1
                    )
                }
            }
        }
        // Returns Unit on every path, the skipped ones included.
        return Unit
    }
}

/*
 * Runs one of many unrelated zero-argument actions behind a single Function0, with the integer
 * kind choosing which branch of invoke runs. Each branch casts target and arg to the types it
 * needs, so they must match the kind or the cast throws ClassCastException. Most branches only
 * cause side effects and return Unit. The branches that build something (a descriptor, provider
 * list, file, bounds, point or render result) assign it to result, and that value is returned.
 * Kinds not matched by any earlier branch fall through to the final dispatcher forwarding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.lifecycle.eeeeeaeaea_2

import collection.IdentitySet
import collection.NodeVector

import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.oeee_2

import compat.ViewCompatState

import consumers.ValueConsumer

import dispatch.DispatchRequest
import dispatch.DispatchTarget
import dispatch.Dispatcher

import editing.EditorAction
import editing.EditorCommand
import editing.EditorValue

import geometry.Bounds
import geometry.Point

import graphics.DrawSurface

import helpers.StyleResolver

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import layout.LayoutLocals

import locals.LocalReaderNode

import metrics.SizeBox

import modifier.ModifierNode

import node.Coordinator
import node.DelegatingNode
import node.LayerOwner
import node.LookaheadCoordinates
import node.LookaheadPass
import node.NodeTraversal
import node.OwnerLookup
import node.PlacementSpec
import node.PlacementTask
import node.SemanticsModifierNode
import node.TailNode

import observers.ScopedObserver

import owners.CoordinatesOwner

import platform.AccessibilityDelegate
import platform.CompositionAttachListener
import platform.NodeEntry
import platform.ScrollObservation
import platform.ViewDetachListener
import platform.ViewLifecycleObserver

import points.PointPacking

import rendering.RenderRequest
import rendering.RenderResult
import rendering.RenderStyle

import runtime.ChangeRecorder
import runtime.MutableValueState
import runtime.ReadableState

import selection.FieldSelectionController
import selection.HandlePositions
import selection.SelectionController

import semantics.SemanticsConfig

import serializers.EnumTypeDescriptor
import serializers.EnumTypeSerializer

import settings.DisplaySettings

import shapes.BoundsFactory

import sources.ValueSource

import storage.StoreSpec

import textfield.FieldState
import textfield.HandleKind

import textmodel.StyledText
import textmodel.TextSpan

import units.SizeConversions

/**
 * kind, target and arg are fixed at construction. Each invoke call rereads the live state
 * reachable from them, so the same instance can run again and see new values.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns Unit unless the selected branch overwrites result. Kinds 19, 22 and 23 can return
     * null or an unspecified point where their inputs are absent.
     */
    override fun invoke(): Any? {
        var result: Any? = Unit

        when (kind) {
            0 -> {
                (target as CallbackHolder).callback.invoke(arg as CallbackArgument)
            }

            1 -> {
                val composeView = target as AndroidComposeView
                val androidViewHolder = arg as AndroidViewHolder
                // The holder leaves the view hierarchy first, then both lookup maps are cleared so
                // the holder and its layout node no longer reference each other.
                composeView.androidViewsHandler.removeViewInLayout(androidViewHolder)

                val androidViewsHandler = composeView.androidViewsHandler

                val layoutNodeToHolder = androidViewsHandler.layoutNodeToHolder

                // The layout node removed here is reused as the key for the reverse map below.
                // Keeping this order lets one removal feed the other without a separate lookup.
                val holderToLayoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(androidViewHolder)

                layoutNodeToHolder.remove(holderToLayoutNode)

                // Restores the default accessibility importance on the detached holder.
                androidViewHolder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            }

            2 -> {
                val job = target as ScrollObservation
                val horizontalRange = job.horizontalRange
                val verticalRange = job.verticalRange
                val oldX = job.oldX
                val oldY = job.oldY

                // A delta exists only when both a range and a previously stored value are present.
                // On the first run oldX is null, so the delta is 0, nothing is reported, and only
                // a baseline is recorded at the end. Example: oldX 100 and a range that now
                // returns 130 gives deltaX 30.
                val deltaX = if (horizontalRange != null && oldX != null) {
                    ((horizontalRange.value as Function0<*>).invoke() as Number).toFloat() - oldX
                } else {
                    0.0f
                }

                val deltaY = if (verticalRange != null && oldY != null) {
                    ((verticalRange.value as Function0<*>).invoke() as Number).toFloat() - oldY
                } else {
                    0.0f
                }

                // Accessibility is notified only when at least one axis actually moved.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val nodeId = job.nodeId
                    val delegate = arg as AccessibilityDelegate
                    val virtualViewId = delegate.toVirtualViewId(nodeId)
                    val focusedEntry = delegate.currentNodes().get(delegate.focusedVirtualViewId) as NodeEntry?

                    if (focusedEntry != null) {
                        // An IllegalStateException from refreshing the focused node's screen
                        // bounds is swallowed. This lets the invalidate and subtree notification
                        // below still run.
                        try {
                            delegate.focusedNodeInfo?.setBoundsInScreen(delegate.boundsInScreen(focusedEntry))
                        } catch (e: IllegalStateException) {
                        }
                    }

                    delegate.view.invalidate()

                    // The node is looked up again by virtual id after invalidation. Ranges are
                    // stored and the subtree notified only if the entry, its semantics node and
                    // its layout node are all present.
                    val entry = delegate.currentNodes().get(virtualViewId) as NodeEntry?

                    if (entry != null) {
                        val semanticsNode = entry.node
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                if (horizontalRange != null) {
                                    delegate.horizontalRanges.put(virtualViewId, horizontalRange)
                                }

                                if (verticalRange != null) {
                                    delegate.verticalRanges.put(virtualViewId, verticalRange)
                                }

                                delegate.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }

                // The new baseline is stored whenever a range exists, even when no delta was
                // reported. The next run therefore compares against the latest value.
                if (horizontalRange != null) {
                    job.oldX = (horizontalRange.value as Function0<*>).invoke() as Float?
                }

                if (verticalRange != null) {
                    job.oldY = (verticalRange.value as Function0<*>).invoke() as Float?
                }
            }

            3 -> (target as AbstractComposeView).removeOnAttachStateChangeListener(
                arg as CompositionAttachListener,
            )
            4 -> (target as eeeeeaeaea_2).eeeoooa(arg as ViewLifecycleObserver)
            5 -> {
                // Builds a descriptor named by arg whose element count equals the number of
                // serializer values. Each value's name is then added through aoeeoeaoea in the
                // order of the values array, and the descriptor is returned.
                val serializer = target as EnumTypeSerializer
                val values = serializer.values
                val length = values.size
                val name = arg as String
                val descriptor: PluginGeneratedSerialDescriptor = EnumTypeDescriptor(name, length)
                for (value in values) {
                    descriptor.aoeeoeaoea(value.name, false)
                }
                result = descriptor
            }
            6 -> (target as ValueConsumer).accept(arg)
            7 -> {
                val arraySet = target as IdentitySet
                val values = arraySet.values
                val size = arraySet.size
                // Only the first size slots of the backing array are visited. Each element is
                // passed to the change recorder in array order.
                for (i in 0 until size) {
                    val element = values[i] as Any

                    (arg as ChangeRecorder).record(element)
                }
            }

            8 -> {
                val animatorMap = ViewCompatState.animatorMap
                val frameLayout = target as FrameLayout
                val attachedToWindow = frameLayout.isAttachedToWindow
                val newViewSize = arg as com.moloco.sdk.internal.aeeaao_2
                // When the layout is already attached, aaaeaoeo is applied immediately. Otherwise
                // the same layout and value are handed to an attach-state listener instead.
                if (attachedToWindow) {
                    com.moloco.sdk.internal.aeeaao_2.aaaeaoeo(newViewSize, frameLayout)
                } else {
                    frameLayout.addOnAttachStateChangeListener(
                        com.moloco.sdk.internal.eaaooaoeo_2(frameLayout, newViewSize, frameLayout),
                    )
                }
            }

            9 -> {
                // Returns a two-element list. Both providers are built from the same context and
                // from aaaeaoeo, which is read separately for each provider.
                val provider = arg as com.moloco.sdk.internal.ilrd.eeaaaaae_2
                val scope = provider.aaaeaoeo
                val context = target as Context
                val firstProvider = com.moloco.sdk.internal.ilrd.provider.eaaooaoeo_2(context, scope)
                val secondScope = provider.aaaeaoeo
                result =
                    listOf<com.moloco.sdk.internal.ilrd.eeeeeaeaea_2>(
                        firstProvider,
                        com.moloco.sdk.internal.ilrd.provider.oooa_2(context, secondScope),
                    )
            }

            // Forwards the initialization status in arg to the listener in target.
            10 -> (target as MolocoInitializationListener).onMolocoInitializationStatus(arg as MolocoInitStatus)
            // Unregisters the given detach listener from the view. Kind 3 does the same for a
            // compose view with its attach listener.
            11 -> (target as View).removeOnAttachStateChangeListener(arg as ViewDetachListener)
            12 -> (target as eeeeeaeaea_2).eeeoooa(arg as ScopedObserver)
            13 -> {
                // Returns a new loader built from the target string plus the scope and renderer
                // read from the holder in arg.
                val adHolder = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.eeeoooa_2
                val scope = adHolder.eeeeeaeaea
                val ad = target as String
                val renderer = adHolder.aeoaaeeo
                result =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.aooaooee_2(
                        ad,
                        scope,
                        renderer,
                    )
            }

            // Passes the string in arg to the single-argument function in target and discards its
            // return value.
            14 -> (target as Function1<String, Any?>).invoke(arg as String)
            15 -> {
                // Flattens the groups of the wrapper into one result. collected and the two click
                // lists span all groups, while linearPerGroup and otherPerGroup get exactly one
                // list per group. That keeps their indices aligned with the groups even when a
                // group contributes nothing. A null wrapper still yields a result, with every list
                // empty.
                target as oeee_2
                val collected = ArrayList<Any?>()
                val clickPrimary = ArrayList<Any?>()
                val clickSecondary = ArrayList<Any?>()
                val linearPerGroup = ArrayList<Any?>()
                val otherPerGroup = ArrayList<Any?>()
                val wrapper = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.aoeaeoaae_2?
                if (wrapper != null) {
                    val iterator = wrapper.eeeoooa.iterator()
                    while (iterator.hasNext()) {
                        val group = iterator.next() as List<*>
                        val linearItems = ArrayList<Any?>()
                        val otherItems = ArrayList<Any?>()
                        val matching = ArrayList<Any?>()
                        // Keep only entries whose key is missing or blank.
                        for (item in group) {
                            val key = (item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.aoeeoeaoea_2).eaaooaoeo
                            if (key == null || key.isBlank()) {
                                matching.add(item)
                            }
                        }
                        // Linear content feeds collected, both click lists and the group's linear
                        // list. The continue skips the second type test. Content of type eoeao_2
                        // feeds only the group's other list, and any other content is ignored.
                        for (element in matching) {
                            val content = (element as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.aoeeoeaoea_2).aeeaao
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.aoeaeoaae_2) {
                                val linear = content.aaaeaoeo
                                collected.addAll(linear.eaaooaoeo)
                                val clicks = linear.aeeaao
                                if (clicks != null) {
                                    clickPrimary.addAll(clicks.aooaooee)
                                    clickSecondary.addAll(clicks.eeeoooa)
                                }
                                linearItems.addAll(linear.eaoaa)
                                continue
                            }
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.eoeao_2) {
                                otherItems.addAll(content.aaaeaoeo)
                            }
                        }
                        linearPerGroup.add(linearItems)
                        otherPerGroup.add(otherItems)
                    }
                }
                // The click holder is created with null as its first argument and the two
                // accumulated lists as the rest.
                val clicks = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.aaaeaoeo_2(
                    null,
                    clickPrimary,
                    clickSecondary,
                )
                result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.aaaeeeoaoa_2(
                    collected,
                    clicks,
                    linearPerGroup,
                    otherPerGroup,
                )
            }

            16 -> {
                // Copies the source's current value into the shared reference so the caller can
                // read it after invoke returns.
                val current = (arg as ValueSource).current()
                (target as Ref.ObjectRef<Any?>).element = current
            }
            17 -> {
                val context = target as Context
                val name = (arg as StoreSpec).name
                // Example: a spec named settings resolves to
                // filesDir/datastore/settings.preferences_pb under the application context's files
                // directory.
                val fileName = "$name.preferences_pb"
                val filesDir = context.applicationContext.filesDir
                result = File(filesDir, "datastore/$fileName")
            }
            18 -> {
                // Reads the value stored under LayoutLocals.defaultKey from the node in arg and
                // writes it into the shared reference in target.
                val key = LayoutLocals.defaultKey
                val value = NodeTraversal.readLocal(arg as LocalReaderNode, key)
                (target as Ref.ObjectRef<Any?>).element = value
            }
            19 -> {
                // A bounds value passed in target wins. Only when it is null are bounds derived
                // from the owner's coordinates, with origin zero and the coordinates' size. The
                // result stays null if no coordinates are available.
                val bounds = target as Bounds?
                result = null
                if (bounds == null) {
                    val coordinates = (arg as CoordinatesOwner).coordinatesOrNull()
                    if (coordinates != null) {
                        val size = SizeConversions.toSize(coordinates.size())
                        result = BoundsFactory.fromOriginAndSize(Point.ZERO, size)
                    }
                } else {
                    result = bounds
                }
            }
            20 -> {
                val amlm = target as EditorValue
                val listDataMessage = arg as MutableValueState
                // The state is overwritten only when the selection range or the composition
                // differs from the stored value. Text content is not compared, so a value
                // differing only in text leaves the state unchanged.
                if (!TextSpan.sameRange(
                        amlm.selection,
                        (listDataMessage.value as EditorValue).selection,
                    ) || amlm.composition != (listDataMessage.value as EditorValue).composition
                ) {
                    listDataMessage.value = amlm
                }
            }
            21 -> {
                val fieldState = target as FieldState
                val actionCode = (arg as EditorCommand).actionCode
                val action = EditorAction(actionCode)
                // Wraps the command's action code in an EditorAction, runs the field's action
                // handler, and always reports the action as handled by returning true.
                fieldState.onAction.invoke(action)
                result = true
            }
            22 -> {
                val size = ((arg as MutableValueState).value as SizeBox).packed
                val selectable = target as SelectionController
                val anchor = selectable.currentSelection()

                // With no selection or no handle being dragged, the point is unspecified. The
                // start and end handles use their own end of the selection. A cursor handle is
                // rejected with an exception.
                val point = if (anchor == null) {
                    Point.UNSPECIFIED
                } else {
                    when (selectable.draggingHandle()) {
                        null -> Point.UNSPECIFIED

                        HandleKind.SELECTION_START -> {
                            HandlePositions.positionOf(selectable, size, anchor.start)
                        }

                        HandleKind.SELECTION_END -> {
                            HandlePositions.positionOf(selectable, size, anchor.end)
                        }

                        HandleKind.CURSOR -> {
                            throw IllegalStateException("SelectionContainer does not support cursor")
                        }
                    }
                }
                // The packed long is boxed as a Point for return.
                result = Point(point)
            }
            23 -> {
                val size = ((arg as MutableValueState).value as SizeBox).packed
                val position = target as FieldSelectionController
                val dragStart = position.dragStartPoint()
                val point: Long

                // Each missing input (drag start, field state, non-empty text, dragging handle,
                // layout result or current text) makes the point unspecified. Only when all are
                // present is a position computed.
                if (dragStart != null) {
                    val fieldState = position.fieldState
                    var text: StyledText? = null
                    if (fieldState != null) {
                        text = fieldState.delegate.text
                    }
                    if (text != null && text.plain.length != 0) {
                        val handle = position.draggingHandleState.value as HandleKind?
                        if (handle != null) {
                            // The selection packs the start offset in its upper 32 bits and the
                            // end in its lower 32. Example: 0x0000000300000007 gives 3 for the
                            // cursor or start handle and 7 for the end handle.
                            val rawOffset = when (handle) {
                                HandleKind.CURSOR, HandleKind.SELECTION_START -> {
                                    val selection = position.currentValue().selection
                                    val rangeMarker = TextSpan.marker
                                    selection shr 32
                                }

                                HandleKind.SELECTION_END -> {
                                    val selection = position.currentValue().selection
                                    val rangeMarker = TextSpan.marker
                                    selection and 0xFFFFFFFFL
                                }
                            }
                            val offset = rawOffset.toInt()
                            val layoutState = position.fieldState
                            val layoutResult = if (layoutState != null) layoutState.layoutResult() else null
                            if (layoutResult != null) {
                                val textState = position.fieldState
                                val currentText = if (textState != null) textState.delegate.text else null
                                if (currentText != null) {
                                    // The offset is mapped through the offset mapping into
                                    // transformed text and clamped to the current text length, so
                                    // the line lookup stays in range.
                                    val transformedOffset = position.offsetMapping.originalToTransformed(offset)
                                        .coerceIn(0, currentText.plain.length)
                                    val x = Point.xOf(layoutResult.toLocal(dragStart.packed))
                                    val textLayout = layoutResult.layout
                                    val line = textLayout.lineForOffset(transformedOffset)
                                    val lineLeft = textLayout.lineLeft(line)
                                    val lineRight = textLayout.lineRight(line)
                                    // min and max are used because the line's left edge can be
                                    // greater than its right edge, and coerceIn needs an ordered
                                    // range.
                                    val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // Too far from the line horizontally: no position.
                                    point = if (abs(x - clampedX) > (size shr 32).toInt() / 2) {
                                        Point.UNSPECIFIED
                                    } else {
                                        // The y coordinate is the vertical middle of the line.
                                        // Example: top 10 and bottom 30 give 20.
                                        val lineTop = textLayout.lineTop(line)
                                        PointPacking.pack(
                                            clampedX,
                                            (textLayout.lineBottom(line) - lineTop) / 2 + lineTop,
                                        )
                                    }
                                } else {
                                    point = Point.UNSPECIFIED
                                }
                            } else {
                                point = Point.UNSPECIFIED
                            }
                        } else {
                            point = Point.UNSPECIFIED
                        }
                    } else {
                        point = Point.UNSPECIFIED
                    }
                } else {
                    point = Point.UNSPECIFIED
                }
                result = Point(point)
            }

            24 -> {
                val nodes = (target as androidx.compose.ui.node.aaaeaoeo_2).oeoa
                // Applies semantics of every semantics node in the chain, descending into delegating nodes.
                if (((nodes.entry as ModifierNode).aggregateKindSet and 8) != 0) {
                    var modifierNode: ModifierNode? = nodes.first as TailNode?
                    while (modifierNode != null) {
                        if ((modifierNode.kindSet and 8) != 0) {
                            var current: ModifierNode? = modifierNode
                            var stack: NodeVector? = null
                            // Walks one node and the delegates it reaches depth-first. A semantics
                            // node receives the config held in arg's reference. A merging node
                            // first replaces that reference with a fresh merging config, and a
                            // clearing node marks the current config as clearing.
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    val semanticsNode = current
                                    val merging = semanticsNode.mergesDescendants()
                                    val configRef = arg as Ref.ObjectRef<Any?>
                                    if (merging) {
                                        val config = SemanticsConfig()
                                        configRef.element = config
                                        config.isMergingDescendants = true
                                    }
                                    if (semanticsNode.clearsSemantics()) {
                                        (configRef.element as SemanticsConfig).isClearing = true
                                    }
                                    semanticsNode.applySemantics(configRef.element as SemanticsConfig?)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            // A single matching delegate is followed directly
                                            // without touching the stack. From the second match
                                            // on, the pending node and each further delegate are
                                            // pushed onto a 16-slot vector that is allocated
                                            // lazily.
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // continue re-enters the loop on the single matching delegate.
                                    // Otherwise the next node is popped from the stack, or null
                                    // when the stack is empty, which ends this node's walk.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.popOrNull(stack)
                            }
                        }
                        // Moves to the next node in the chain. The outer loop ends after the last
                        // child.
                        modifierNode = modifierNode.child
                    }
                }
            }
            25 -> {
                val task = target as PlacementTask
                // Uses the lookahead placement scope when one exists and otherwise falls back to
                // the placement scope of the layout node's required owner.
                val lookahead = task.coordinator().lookahead
                var placement = lookahead?.placementScope
                if (placement == null) {
                    placement = OwnerLookup.requireOwner(task.layoutNode).placementScope
                }
                val spec = arg as PlacementSpec
                val layerBlock = spec.layerBlock
                // Without a layer block the coordinator is placed at the spec's position and
                // z-index. With one, it is placed with a layer built from that block.
                if (layerBlock == null) {
                    val coordinator = task.coordinator()
                    val position = spec.position
                    val zIndex = spec.zIndex
                    placement.placeAt(coordinator, position, zIndex)
                } else {
                    val coordinator = task.coordinator()
                    val position = spec.position
                    val zIndex = spec.zIndex
                    placement.placeWithLayer(coordinator, position, zIndex, layerBlock)
                }
            }
            26 -> {
                // Runs the placed callback, if any, with coordinates wrapping the lookahead pass
                // in arg.
                val callback = (target as LayerOwner).callbacks.placedCallback()
                if (callback != null) {
                    val pass = arg as LookaheadPass
                    callback.invoke(LookaheadCoordinates(pass))
                }
            }
            27 -> {
                val sharedLayerScope = Coordinator.sharedLayerScope
                (target as Coordinator).draw(arg as DrawSurface)
            }
            28 -> {
                // Both the style and the request source's display settings may be null. Each is
                // passed as read to the resolver and the result.
                val style = (target as ReadableState).value as RenderStyle?
                val request = arg as RenderRequest
                val settings = request.source.state.value as DisplaySettings?
                val resolver = StyleResolver(settings, style)
                result = RenderResult(request, style, resolver)
            }
            else -> {
                // Any unmatched kind forwards the target, payload and label to the request's own
                // dispatcher.
                val request = arg as DispatchRequest
                val dispatcher = request.dispatcher
                val counter = Dispatcher.counter
                val dispatchTarget = target as DispatchTarget
                val payload = request.payload
                val label = request.label
                dispatcher.process(dispatchTarget, payload, label)
            }
        }
        return result
    }
}

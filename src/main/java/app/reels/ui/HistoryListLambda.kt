/*
 * Renders one of four composable bodies, chosen by a fixed case index, and casts the two
 * constructor values to whatever types that case needs. Each call to invoke builds the body as a
 * lambda and runs it with the first argument, the composer taken from the second and the changed
 * flags taken from the third. Only indexes 0, 1 and 2 are matched directly, so every other value,
 * negative ones included, falls to the block-screen branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reels.ui

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import blockmodel.BlockCollection
import blocks.BlockController
import blocks.BlockScreen

/**
 * What viewModel and capturedValue mean depends wholly on caseIndex, so a mismatched pairing
 * throws ClassCastException when the body first composes, not at construction.
 */
class HistoryListLambda(
    @JvmField val caseIndex: Int,
    @JvmField val viewModel: Any?,
    @JvmField val capturedValue: Any?,
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The body ignores its own parameter, and p1 is forwarded only to fit the call shape.
        val content: @Composable (Any?) -> Unit = {
            when (caseIndex) {
                0 -> {
                    RatingPanel(capturedValue as MutableIntState, viewModel as () -> Unit)
                }
                1 -> {
                    val blocks = viewModel as BlockCollection
                    val context = capturedValue as Context
                    // Keying remember on blocks and context keeps the same content object across
                    // recompositions until either key changes; for example, a new BlockCollection
                    // rebuilds it.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().animateContentSize(),
                        verticalArrangement = Arrangement.spacedBy(11.dp),
                        content = remember(blocks, context) { BlockListContent(3, blocks, context) },
                    )
                }
                2 -> {
                    val controller = viewModel as BlockController
                    // A star-projected function type means no parameter or return type is checked
                    // at this cast.
                    val onBlockChange = capturedValue as Function1<*, *>
                    LazyColumn(
                        modifier = Modifier.height(240.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        content = remember(controller, onBlockChange) { BlockListContent(5, controller, onBlockChange) },
                    )
                }
                else -> {
                    val screen = viewModel as BlockScreen
                    val screenViewModel = screen.viewModel
                    // remember has no keys, so the action keeps the MutableState from the first
                    // composition, even if a later instance at this call site carries a different
                    // capturedValue.
                    val onChange = remember { StateUpdateAction(1, capturedValue as MutableState<*>) }
                    screen.BlockList(Modifier.fillMaxSize(), screenViewModel.blocks, onChange)
                }
            }
        }
        // A compiled composable lambda takes the composer and the changed flags as extra arguments.
        (content as (Any?, Composer, Int) -> Unit).invoke(p1, p2 as Composer, (p3 as Number).toInt())
        // Every branch yields Unit, which is boxed as Any? to satisfy the function type.
        return Unit
    }
}

package app.reels.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The rating sheet's effect on a chosen option: [OpinionRatingCoroutine] moves the sheet on from
 * [selected] (dislike and neutral to the link form, like to panel 2). The continuation argument is
 * the lowered suspend lambda's and is not used.
 */
class OptionSelectedEffect(
    val selected: MutableState<Int>,
    val pageState: MutableIntState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = OpinionRatingCoroutine(selected, pageState)
}

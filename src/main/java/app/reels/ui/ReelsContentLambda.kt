/*
 * Acts as one callback whose behaviour is picked by kind: 0 fills a grid with one item per
 * playback speed, 1 builds the paged main view, 2 shows the unlock error dialog, 3 fills a list
 * from the payload entries plus a footer, 4 maps image states to configured painters, and any
 * other value updates the video player views for a play state. The untyped fields payload, host
 * and listener are cast inside each branch, so the values a caller stores must match the types
 * that kind's branch expects, or a ClassCastException follows. Each branch returns Unit except
 * kind 1, which returns the root layout, and kind 4, which returns the mapped state.
 */
package app.reels.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.tracker.ViewFinder
import app.episode.PlayState
import app.episode.VideoPlayerFragment
import app.explore.FindPageFragment
import app.explore.ListIndexAccessor
import app.explore.PagerFragmentAdapter
import app.flow.FinishFlowAction
import app.flow.ListFooter
import app.image.FailedImageState
import app.image.ImageState
import app.image.LoadingImageState
import app.painter.ImagePainter
import app.player.PlayerController
import app.request.MissingDataException
import app.transformer.ReelPageTransformer
import com.bumptech.glide.Glide
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.data.VideoSpeedEnum

class ReelsContentLambda(
    val payload: Any?,
    val host: Any?,
    val listener: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as LazyGridScope
                // Adds one grid item per VideoSpeedEnum entry in declaration order; every item
                // shares the same controller, callback and state and differs only by its speed.
                for (speed in VideoSpeedEnum.entries) {
                    val callback = SpeedOptionContent(
                        speed,
                        payload as PlayerController,
                        host as (Any?) -> Any?,
                        listener as MutableState<*>,
                        1,
                    )
                    scope.item(content = callback)
                }
                return Unit
            }
            1 -> {
                val ctx = arg as Context
                // Inflated with a null parent and attachToRoot false, so the root comes back
                // unattached for the caller to place.
                val root = LayoutInflater.from(ctx).inflate(R.layout.activity_main, null, false)
                // A missing ViewPager2 fails at once, with the resource name in the message.
                val viewPager = ViewFinder.findChildView(R.id.viewpager, root) as ViewPager2?
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewpager))
                val parent = root as ConstraintLayout
                viewPager.setPageTransformer(ReelPageTransformer())
                // Keeps two pages on each side of the current one alive, so neighbouring reels
                // exist before a swipe reaches them.
                viewPager.setOffscreenPageLimit(2)
                // With saving off, the pager does not restore a saved page position when
                // recreated.
                viewPager.setSaveEnabled(false)
                val indices = payload as List<*>
                viewPager.setAdapter(PagerFragmentAdapter(host as FindPageFragment, indices, 0))
                // Start near the middle of a very large range so paging works in both directions
                viewPager.setCurrentItem(1073741823 - 1073741823 % indices.size, false)
                viewPager.registerOnPageChangeCallback(
                    app.explore.PageSelectCallback(1, indices, listener as (Any?, Any?) -> Any?),
                )
                return parent
            }
            2 -> {
                // true selects the ad_skip error state and the load-and-save title; false selects
                // ad_load_error and the plain error title.
                val isAutoPlay = arg as Boolean
                EventReporter.report(
                    "unlock_error",
                    Pair("error_state", if (isAutoPlay) "ad_skip" else "ad_load_error"),
                )
                val fragment = payload as FlowActivity
                // The loading indicator is hidden before the dialog is shown.
                fragment.showLoading(false)
                val title = fragment.getString(if (isAutoPlay) R.string.error_load_and_save else R.string.error_and_save)
                val positive = fragment.getString(R.string.retry)
                val onDismiss = host as () -> Unit
                // Both FinishFlowAction and ErrorRetry receive onDismiss, while only ErrorRetry
                // also gets the retry callback taken from listener.
                val config = SimpleDialogConfig(
                    2131755055,
                    title,
                    positive,
                    true,
                    FinishFlowAction(fragment, onDismiss, 0),
                    ErrorRetry(fragment, listener as () -> Unit, onDismiss, 1),
                )
                fragment.showDialog(config)
                return Unit
            }
            3 -> {
                val lazyKey = arg as LazyListScope
                val keys = payload as List<*>
                val count = keys.size
                // Supplies each index's content type from keys; key is null, so items are
                // identified by position.
                val keyFn = ListIndexAccessor(keys, 2)
                val activity = host as LanguageActivity
                val itemFn = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.eaaooaoeo_2(
                    keys,
                    activity,
                    listener as MutableIntState,
                    1,
                )
                lazyKey.items(count, key = null, contentType = keyFn, itemContent = itemFn)
                // The footer is added after all indexed items, so it renders last, even when keys
                // is empty.
                lazyKey.item(content = ListFooter.content)
                return Unit
            }
            4 -> {
                // Swaps in the configured images for the loading and failed states
                val input = arg as ImageState
                return when (input) {
                    is LoadingImageState -> {
                        // A null painter leaves the state as it came in; the same fallback applies
                        // to both failure painters below.
                        val copy = payload as ImagePainter?
                        if (copy != null) LoadingImageState(copy) else input
                    }
                    is FailedImageState -> {
                        val result = input.result
                        // A failure caused by MissingDataException takes the painter from host,
                        // and any other cause takes the one from listener. Example: a
                        // MissingDataException with host null returns the input unchanged, even if
                        // listener holds a painter.
                        if (result.cause is MissingDataException) {
                            val carried = host as ImagePainter?
                            if (carried != null) FailedImageState(carried, result) else input
                        } else {
                            val failure = listener as ImagePainter?
                            if (failure != null) FailedImageState(failure, result) else input
                        }
                    }
                    else -> input
                }
            }
            else -> {
                // A null state falls through to the else branch and changes nothing.
                val action = arg as PlayState?
                val fragment = payload as VideoPlayerFragment
                when (action) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. Preparing shows the cover,
                    // loaded from the coverUrl argument, together with the animation, and leaves
                    // the loading view as it was.
                    PlayState.PREPARING -> {
                        val target = fragment.binding.cover
                        Glide.with(target).load(fragment.arguments?.getString("coverUrl")).into(target)
                        target.setVisibility(0)
                        fragment.binding.lottie.setVisibility(0)
                        fragment.binding.placeholder.setVisibility(8)
                    }
                    // Playing hides every overlay so only the video shows.
                    PlayState.PLAYING -> {
                        fragment.binding.loading.setVisibility(8)
                        fragment.binding.cover.setVisibility(8)
                        fragment.binding.lottie.setVisibility(8)
                        fragment.binding.placeholder.setVisibility(8)
                    }
                    // Buffering keeps only the animation visible over the video.
                    PlayState.BUFFERING -> {
                        fragment.binding.loading.setVisibility(8)
                        fragment.binding.cover.setVisibility(8)
                        fragment.binding.lottie.setVisibility(0)
                        fragment.binding.placeholder.setVisibility(8)
                    }
                    // Paused shows only the placeholder.
                    PlayState.PAUSED -> {
                        fragment.binding.loading.setVisibility(8)
                        fragment.binding.cover.setVisibility(8)
                        fragment.binding.lottie.setVisibility(8)
                        fragment.binding.placeholder.setVisibility(0)
                    }
                    // Error hides the animation and placeholder and passes display to the
                    // fragment's error view; here host and listener must be Strings, unlike the
                    // painter or callback types other branches cast them to.
                    PlayState.ERROR -> {
                        fragment.binding.lottie.setVisibility(8)
                        fragment.binding.placeholder.setVisibility(8)
                        fragment.showErrorView(ErrorRetry(fragment, host as String, listener as String))
                    }
                    else -> {
                        // Other states leave the views unchanged
                    }
                }
                return Unit
            }
        }
    }
}

/*
 * Runs one of several actions chosen by taskId against target, which each branch casts to the type
 * that action needs, so a taskId paired with the wrong target type throws ClassCastException. Most
 * branches are one call (page change, back press, refresh, value lookup). The large branch decodes
 * an image: a bounds-only pass reads size and MIME type, EXIF orientation is read depending on
 * request.format, then config, sample size and density scaling are chosen, the full decode runs,
 * and any flip or rotation is drawn into a new bitmap. The result is returned as a DecodeOutcome
 * wrapping a BitmapDrawable.
 */
package app.reels.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.episode.EpisodeFragment
import app.explore.FindPageFragment
import app.reels.ShortPlayManager
import callback.ComposeValue
import com.chartboost.sdk.impl.i7
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.LanguageActivity
import compat.BitmapOptionsCompat
import decode.DecodeOutcome
import decode.DecodeRequest
import decode.ExifSupport
import decode.OrientationResult
import decode.PaintHolder
import decode.ResourceMetadata
import exif.ExifReader
import guard.ExceptionCatchingSource
import image.DecodedImage
import input.ExifInputStream
import io.Sources
import ads.MediaUtils
import app.player.ui.PlayerComposables
import scale.ColorSpaceKind
import state.PageHolder
import stream.SourceInputStream
import app.util2.AppUtils
import viewmodel.ViewModelHolder

class BitmapDecodeTask(
    val target: Any,
    val taskId: Int,
) : ComposeValue {
    override fun invoke(): Any = when (taskId) {
        0 -> {
            (target as AlertDialogConfig).action.invoke()
            Unit
        }
        // ClickHandlerTask builds this task with taskId 1 around a PageHolder, so invoking it
        // selects page 3.
        1 -> (target as PageHolder).setPage(3)
        2 -> {
            val findPageFragment = target as FindPageFragment
            findPageFragment.setVisible(true)
            findPageFragment.selection.value = null
            ShortPlayManager.refresh()
        }
        3 -> (target as Array<Any?>).iterator()
        4 -> (target as CollectActivity).onBackPressed()
        5 -> (target as HistoryActivity).onBackPressed()
        6 -> (target as LanguageActivity).onBackPressedDispatcher.eeeoooa()
        // A null value also throws here, because the cast is to a non-null type.
        7 -> (target as ViewModelHolder).decodedImage.value as DecodedImage
        8 -> {
            val options = BitmapFactory.Options()
            val request = target as DecodeRequest
            val source = request.source
            // BitmapFactory reports a failed read only as a null result, so the wrapper keeps the
            // source's exception and it is rethrown after each pass.
            val catchingSource = ExceptionCatchingSource(source.dataSource())
            val stream = Sources.buffer(catchingSource)
            options.inJustDecodeBounds = true
            // The bounds pass reads through peek(), so the buffered stream is still unread for the
            // full decode further down.
            BitmapFactory.decodeStream(SourceInputStream(stream.peek(), 1), null, options)
            catchingSource.exception?.let { throw it }
            options.inJustDecodeBounds = false
            val checkOutMimeType = options.outMimeType
            // Format ordinal 0 ignores orientation, 1 reads EXIF only for MIME types listed in
            // ExifSupport.mimeTypes, and 2 always reads EXIF.
            val orientationResult = when (request.format.ordinal) {
                0 -> OrientationResult.NONE
                1 -> {
                    if (checkOutMimeType != null && ExifSupport.mimeTypes.contains(checkOutMimeType)) {
                        val exifInterface = ExifReader(ExifInputStream(SourceInputStream(stream.peek(), 1)))
                        val orientation = exifInterface.orientation()
                        // EXIF orientations 2, 4, 5 and 7 are mirrored
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        // Orientation 7, for example, gives isFlipped true and 90 degrees, while 1
                        // gives no flip and 0 degrees.
                        val degrees = when (exifInterface.orientation()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        OrientationResult(isFlipped, degrees)
                    } else {
                        OrientationResult.NONE
                    }
                }
                2 -> {
                    val exifInterface2 = ExifReader(ExifInputStream(SourceInputStream(stream.peek(), 1)))
                    val orientation2 = exifInterface2.orientation()
                    val isFlipped2 = orientation2 == 2 || orientation2 == 7 || orientation2 == 4 || orientation2 == 5
                    val degrees2 = when (exifInterface2.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    OrientationResult(isFlipped2, degrees2)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            catchingSource.exception?.let { throw it }
            options.inMutable = false
            if (Build.VERSION.SDK_INT >= 26) {
                request.decodeOptions.colorSpace?.let { BitmapOptionsCompat.setPreferredColorSpace(options, it) }
            }
            options.inPremultiplied = request.decodeOptions.premultiplied
            val targetDegrees = orientationResult.degrees
            var config = request.decodeOptions.config
            val shouldFlip = orientationResult.flip
            // A flip or rotation is later drawn with a software Canvas, so a missing config, or
            // one that AppUtils.isHardwareConfig accepts, becomes ARGB_8888.
            if ((shouldFlip || targetDegrees > 0) && (config == null || AppUtils.isHardwareConfig(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha channel, so when the request allows it, ARGB_8888 drops to the
            // smaller RGB_565.
            if (request.decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // outConfig comes from the bounds pass, so a wide-gamut RGBA_F16 source keeps that
            // config unless HARDWARE was requested.
            options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val sourceResult = source.metadata()
            val colorType = request.decodeOptions.kind
            val context = request.decodeOptions.context
            // A resource decoded at its original size is scaled by BitmapFactory from the resource
            // density to the screen's densityDpi instead of to a target box.
            if (sourceResult is ResourceMetadata && colorType == ColorSpaceKind.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = sourceResult.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val rawWidth = options.outWidth
                if (rawWidth > 0) {
                    val rawHeight = options.outHeight
                    if (rawHeight > 0) {
                        // For 90 or 270 degrees, width and height are swapped, so the bounds apply
                        // to the image as it will be shown.
                        val srcWidth = if (targetDegrees == 90 || targetDegrees == 270) rawHeight else rawWidth
                        val srcHeight = if (targetDegrees == 90 || targetDegrees == 270) rawWidth else rawHeight
                        val boundType = request.decodeOptions.boundType
                        val targetWidth = if (colorType == ColorSpaceKind.ORIGINAL) srcWidth else MediaUtils.resolveBound(colorType.width, boundType)
                        val targetHeight = if (colorType == ColorSpaceKind.ORIGINAL) srcHeight else MediaUtils.resolveBound(colorType.height, boundType)
                        // Each integer ratio is rounded down to a power of two. For a 4000x1000
                        // source and a 1000x1000 target, the ratios are 4 and 1, so bound ordinal
                        // 0 takes 1 and ordinal 1 takes 4.
                        val widthScaleToTarget = (srcWidth / targetWidth).takeHighestOneBit()
                        val heightScaleToTarget = (srcHeight / targetHeight).takeHighestOneBit()
                        val bigger = when (boundType.ordinal) {
                            0 -> Math.min(widthScaleToTarget, heightScaleToTarget)
                            1 -> Math.max(widthScaleToTarget, heightScaleToTarget)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A source smaller than the target gives a ratio of 0, and
                        // takeHighestOneBit of 0 is 0, so the sample size is clamped to 1.
                        val finalBigger = bigger.takeIf { it >= 1 } ?: 1
                        options.inSampleSize = finalBigger
                        // This is the scale still needed after sampling. In the 4000x1000 example,
                        // ordinal 0 (sample 1) gives 0.25 and 1.0, and the max is 1.0. Ordinal 1
                        // (sample 4) gives 1.0 and 4.0, and the min is 1.0, so neither needs
                        // scaling.
                        val floatWidthScale = targetWidth / (srcWidth / finalBigger.toDouble())
                        val floatHeightScale = targetHeight / (srcHeight / finalBigger.toDouble())
                        val floatScale = when (boundType.ordinal) {
                            0 -> Math.max(floatWidthScale, floatHeightScale)
                            1 -> Math.min(floatWidthScale, floatHeightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With preventUpscale, a scale above 1.0 is capped at 1.0, so images are
                        // only ever shrunk.
                        val targetScale = if (request.decodeOptions.preventUpscale && floatScale > 1.0) 1.0 else floatScale
                        options.inScaled = targetScale != 1.0
                        if (targetScale != 1.0) {
                            if (targetScale > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity, so
                                // Int.MAX_VALUE on one side keeps the ratio precise. For example,
                                // 0.5 gives Int.MAX_VALUE over about 1073741824.
                                options.inDensity = PlayerComposables.roundToIntSafe(Int.MAX_VALUE / targetScale)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = PlayerComposables.roundToIntSafe(Int.MAX_VALUE * targetScale)
                            }
                        }
                    } else {
                        // Unknown dimensions (zero or negative) are decoded at full size with no
                        // scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes the stream once the full decode finishes, even if the decode throws.
            val decoded = stream.use { input -> BitmapFactory.decodeStream(SourceInputStream(input, 1), null, options) }
            catchingSource.exception?.let { throw it }
            var bitmap = checkNotNull(decoded) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }
            // Giving the bitmap the screen density stops BitmapDrawable from rescaling it again
            // when it is drawn.
            bitmap.setDensity(context.resources.displayMetrics.densityDpi)
            if (shouldFlip || targetDegrees > 0) {
                // The scale is posted before the rotation, so the mirror is applied first, and
                // both pivot on the bitmap's centre.
                val matrix = Matrix()
                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f
                if (shouldFlip) {
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }
                if (targetDegrees > 0) {
                    matrix.postRotate(targetDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                // Rotating around the centre can move the bounds off the origin, for example a
                // non-square image turned 90 degrees, so they are shifted back to 0,0.
                if (rect.left != 0f || rect.top != 0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // The output swaps width and height for quarter turns and falls back to ARGB_8888
                // when the decoded bitmap reports no config.
                val newConfig = if (targetDegrees == 90 || targetDegrees == 270) Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888) else Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                Canvas(newConfig).drawBitmap(bitmap, matrix, PaintHolder.paint)
                // Only the transformed copy is returned, so the source bitmap's pixels are freed
                // at once.
                bitmap.recycle()
                bitmap = newConfig
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true whenever the decoded pixels were sampled or density-scaled away
            // from the source size.
            val isSourceTooSmall = options.inSampleSize > 1 || options.inScaled
            DecodeOutcome(drawable, isSourceTooSmall)
        }
        9 -> target
        10 -> (target as EpisodeFragment).loadVideo()
        else -> (target as i7).b()
    }
}

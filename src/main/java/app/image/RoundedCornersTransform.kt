/*
 * Draws an image result's bitmap into rounded-rectangle bitmaps, one per corner spec, and returns
 * the last one as a new result. The drawable is first turned into a bitmap, which is reused when
 * its config is allowed and rendered otherwise. Each spec then scales and centres the previous
 * bitmap onto a fresh bitmap of the requested size, and fills only the area inside the rounded
 * path.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import app.imageutil.ALLOWED_CONFIGS
import coil.size.Dimension.Pixels
import coil.size.Size
import drawables.renderToBitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import pool.BitmapPool
import request.ImageOptions
import request.RequestEnvironment
import scaling.ScaleMath
import transform.CornerSpec

/** Rounds the corners of an image result's bitmap with each corner spec in turn. */
internal class RoundedCornersTransform(
    private val parentContext: ImageEngine,
    private val source: ImageResult,
    private val options: ImageOptions,
    private val cornerSpecs: List<CornerSpec>,
    private val bitmapPool: BitmapPool,
    private val environment: RequestEnvironment
) {

    /**
     * The scope is checked for cancellation after each spec, so a cancelled scope makes this throw
     * CancellationException. An empty spec list returns the input bitmap without rounding.
     */
    suspend fun transform(scope: CoroutineScope): ImageResult {
        val input = source.drawable.let { drawable ->
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null config counts as ARGB_8888, both here and for the output bitmap.
                if ((bitmap.config ?: Bitmap.Config.ARGB_8888) in ALLOWED_CONFIGS) {
                    bitmap
                } else {
                    drawable.renderToBitmap(options.config, options.size, options.scale, options.allowInexactSize)
                }
            } else {
                drawable.renderToBitmap(options.config, options.size, options.scale, options.allowInexactSize)
            }
        }

        // Each spec takes the previous spec's output, so later specs redraw an already rounded
        // bitmap.
        val bitmap = cornerSpecs.fold(input) { bitmap, cornerSpec ->
            val size = options.size
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            // Compute the size of the output bitmap.
            val (widthPx, heightPx) = when (size) {
                Size.ORIGINAL -> {
                    Pair(bitmap.width, bitmap.height)
                }
                else -> {
                    val w = size.width
                    val h = size.height
                    // The target is used as given only when both bounds are pixels. Otherwise a
                    // non-pixel bound goes to the scale helper as Int.MIN_VALUE, and applying one
                    // factor to both sides keeps the aspect ratio.
                    if (w is Pixels && h is Pixels) {
                        // Both bounds are pixels.
                        Pair(w.px, h.px)
                    } else {
                        // Compute the scale.
                        val widthPercent = if (w is Pixels) w.px else Int.MIN_VALUE
                        val heightPercent = if (h is Pixels) h.px else Int.MIN_VALUE
                        val scale = ScaleMath.computeScaleFactor(
                            bitmap.width, bitmap.height, widthPercent, heightPercent,
                            1
                        )
                        // Rounds to the nearest pixel: a factor of 0.5 on a 301 by 200 bitmap
                        // gives 151 by 100.
                        val newWidth = (scale * bitmap.width).roundToInt()
                        val newHeight = (scale * bitmap.height).roundToInt()
                        Pair(newWidth, newHeight)
                    }
                }
            }

            // Create the background bitmap.
            val backgroundBitmap = Bitmap.createBitmap(widthPx, heightPx, bitmap.config ?: Bitmap.Config.ARGB_8888)

            // Create the canvas to draw the bitmap onto.
            val canvas = Canvas(backgroundBitmap)

            // Clear the canvas.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Draw the base bitmap onto the background bitmap.
            val scale = ScaleMath.computeScaleFactor(
                bitmap.width, bitmap.height, widthPx, heightPx,
                1
            ).toFloat()
            // Half the leftover space centres the scaled image. With a factor of 1, a 200 pixel
            // wide bitmap on a 100 pixel canvas gives dx = -100, which shifts it left by 50.
            val dx = widthPx - bitmap.width * scale
            val dy = heightPx - bitmap.height * scale
            val matrix = Matrix().apply {
                setTranslate(dx / 2, dy / 2)
                preScale(scale, scale)
            }

            // Drawing through a shader fills only the rounded path. CLAMP repeats edge pixels into
            // any area the scaled bitmap leaves uncovered.
            paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .apply { setLocalMatrix(matrix) }

            // addRoundRect reads x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so repeating each value gives circular corners.
            val radius = floatArrayOf(
                cornerSpec.radiusTopLeft, cornerSpec.radiusTopLeft,
                cornerSpec.radiusTopRight, cornerSpec.radiusTopRight,
                cornerSpec.radiusBottomRight, cornerSpec.radiusBottomRight,
                cornerSpec.radiusBottomLeft, cornerSpec.radiusBottomLeft
            )
            val path = Path().apply {
                addRoundRect(
                    RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
                    radius,
                    Path.Direction.CW
                )
            }
            canvas.drawPath(path, paint)
            scope.coroutineContext.ensureActive()
            backgroundBitmap
        }

        val resources = environment.context.resources
        val roundedDrawable = BitmapDrawable(resources, bitmap)
        // The sampling flag, data source and cache key are copied from the source result.
        return ImageResult(roundedDrawable, source.isSampled, source.dataSource, source.cacheKey)
    }

}

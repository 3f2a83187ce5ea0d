// Stands in for coil's DrawableUtils.convertToBitmap: draws a drawable into a new bitmap scaled to the requested size.
package drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.imageutil.HARDWARE_CONFIG
import app.imageutil.getSizeDimension
import coil.size.Size
import scaling.ScaleMath
import kotlin.math.roundToInt

/**
 * Coil returns a BitmapDrawable's own bitmap when config and size fit; this stub always draws a
 * new one.
 */
fun Drawable.renderToBitmap(config: Bitmap.Config, size: Size, scale: Int, allowInexactSize: Boolean): Bitmap {
    val srcWidth = intrinsicWidth.takeIf { it > 0 } ?: 512
    val srcHeight = intrinsicHeight.takeIf { it > 0 } ?: 512
    var multiplier = if (size == Size.ORIGINAL) 1.0 else ScaleMath.computeScaleFactor(
        srcWidth, srcHeight, size.width.getSizeDimension(scale), size.height.getSizeDimension(scale), scale
    )
    if (allowInexactSize) multiplier = multiplier.coerceAtMost(1.0)
    val width = (multiplier * srcWidth).roundToInt()
    val height = (multiplier * srcHeight).roundToInt()
    val bitmap = Bitmap.createBitmap(width, height, if (config == HARDWARE_CONFIG) Bitmap.Config.ARGB_8888 else config)
    val oldBounds = copyBounds()
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    bounds = oldBounds
    return bitmap
}

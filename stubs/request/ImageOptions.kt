// Stands in for coil's Options: what a request is decoded and transformed with (scale 1 = fill, 2 = fit).
package request

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size

class ImageOptions(
    val context: Context,
    val config: Bitmap.Config,
    val size: Size,
    val scale: Int,
    val allowInexactSize: Boolean
)

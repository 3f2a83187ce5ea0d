// Stands in for coil's ImageRequest.Builder: a request's data, target and transformations; build resolves its lifecycle, size, scale and defaults.
package request

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coil.size.Size
import coil.target.GenericViewTarget
import coil.target.ImageViewTarget
import scaling.ScaleMath
import transform.CornerSpec

open class ImageRequestBuilder(private val context: Context) {
    @JvmField
    var data: Any? = null
    @JvmField
    var transformations: List<CornerSpec> = emptyList()
    @JvmField
    var defaults = DefaultRequestOptions()
    @JvmField
    var flags = 0
    private var target: GenericViewTarget<*>? = null

    constructor(request: ImageRequest, context: Context) : this(context) {
        data = request.data
        target = request.target
        transformations = request.transformations
        defaults = request.defaults
    }

    fun target(imageView: ImageView) = apply { target = ImageViewTarget(imageView) }

    fun build(): ImageRequest {
        val view = target?.view
        val scale = when ((view as? ImageView)?.scaleType) {
            null, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER_INSIDE -> ScaleMath.FIT
            else -> ScaleMath.FILL
        }
        // Every view target gets a ViewSizeResolver in this stub, whereas coil loads at the
        // original size for an ImageView scaled CENTER or MATRIX.
        return ImageRequest(
            context, data ?: RequestDisposable.NULL_DATA, target, lifecycleOf(view?.context ?: context),
            if (view != null) ViewSizeResolver(view) else SizeResolver { Size.ORIGINAL },
            scale, transformations, defaults.dispatcher, defaults.error, defaults
        )
    }

    private fun lifecycleOf(context: Context): Lifecycle {
        var current: Context? = context
        while (true) {
            when (current) {
                is LifecycleOwner -> return current.lifecycle
                !is ContextWrapper -> return GlobalLifecycle
                else -> current = current.baseContext
            }
        }
    }
}

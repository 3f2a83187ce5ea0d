// Stands in for coil's ImageRequest: what to load, where to show it and how, resolved against the defaults.
package request

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import coil.target.GenericViewTarget
import kotlinx.coroutines.CoroutineDispatcher
import transform.CornerSpec

class ImageRequest(
    override val context: Context,
    val data: Any,
    val target: GenericViewTarget<*>?,
    val lifecycle: Lifecycle,
    val sizeResolver: SizeResolver,
    val scale: Int,
    val transformations: List<CornerSpec>,
    val dispatcher: CoroutineDispatcher,
    val error: Drawable?,
    val defaults: DefaultRequestOptions
) : RequestEnvironment

// Stands in for coil's EngineInterceptor.ExecuteResult: a decoded or transformed drawable, whether it was sampled, where it came from and its disk cache key.
package app.image

import android.graphics.drawable.Drawable
import coil.decode.DataSource

class ImageResult(val drawable: Drawable, val isSampled: Boolean, val dataSource: DataSource, val cacheKey: String?)

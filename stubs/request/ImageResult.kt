// Stands in for coil's ImageResult, SuccessResult and ErrorResult: the drawable a request ended with, and how it got it or why it failed.
package request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

sealed class ImageResult {
    abstract val drawable: Drawable?
}

class SuccessResult(
    override val drawable: Drawable,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?
) : ImageResult()

class ErrorResult(
    override val drawable: Drawable?,
    val throwable: Throwable
) : ImageResult()

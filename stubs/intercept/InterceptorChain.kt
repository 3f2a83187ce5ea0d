// Stands in for coil's Interceptor and RealInterceptorChain: hands a request to each interceptor in turn.
package intercept

import android.graphics.Bitmap
import app.imageloader.EventListener
import request.ImageRequest
import request.ImageResult
import coil.size.Size

fun interface Interceptor {
    suspend fun intercept(chain: InterceptorChain): ImageResult
}

class InterceptorChain(
    val request: ImageRequest,
    private val interceptors: List<Any>,
    val size: Size,
    private val eventListener: EventListener,
    private val placeholderBitmap: Bitmap?,
    private val index: Int = 0
) {
    /**
     * Unlike coil, no check stops interceptors changing data, target or size resolver.
     */
    suspend fun proceed(request: ImageRequest): ImageResult {
        val next = InterceptorChain(request, interceptors, size, eventListener, placeholderBitmap, index + 1)
        return (interceptors[index] as Interceptor).intercept(next)
    }
}

// Stands in for coil's SizeResolver and ViewSizeResolver: the size a request is loaded at; a view's is its laid out size less padding, waited for until known.
package request

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import j2.a_2
import kotlinx.coroutines.suspendCancellableCoroutine
import sizing.ImageSize
import y4.b_2
import kotlin.coroutines.resume

fun interface SizeResolver {
    suspend fun size(): ImageSize
}

class ViewSizeResolver(private val view: View) : SizeResolver {
    override suspend fun size(): ImageSize = current() ?: suspendCancellableCoroutine { continuation ->
        val observer = view.viewTreeObserver
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            private var resumed = false

            override fun onPreDraw(): Boolean {
                val size = current() ?: return true
                remove(observer, this)
                if (!resumed) {
                    resumed = true
                    continuation.resume(size)
                }
                return true
            }
        }
        observer.addOnPreDrawListener(listener)
        continuation.invokeOnCancellation { remove(observer, listener) }
    }

    private fun current(): ImageSize? {
        val width = dimension(view.layoutParams?.width ?: -1, view.width, view.paddingLeft + view.paddingRight) ?: return null
        val height = dimension(view.layoutParams?.height ?: -1, view.height, view.paddingTop + view.paddingBottom) ?: return null
        return ImageSize(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, padding: Int): b_2? = when {
        paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> ImageSize.UNDEFINED
        paramSize - padding > 0 -> a_2(paramSize - padding)
        viewSize - padding > 0 -> a_2(viewSize - padding)
        else -> null
    }

    private fun remove(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        if (observer.isAlive) observer.removeOnPreDrawListener(listener) else view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}

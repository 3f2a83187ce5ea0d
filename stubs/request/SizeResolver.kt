// Stands in for coil's SizeResolver and ViewSizeResolver: the size a request is loaded at; a view's is its laid out size less padding, waited for until known.
package request

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import coil.size.Size
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun interface SizeResolver {
    suspend fun size(): Size
}

class ViewSizeResolver(private val view: View) : SizeResolver {
    override suspend fun size(): Size = current() ?: suspendCancellableCoroutine { continuation ->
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

    private fun current(): Size? {
        // Padding is always subtracted, as in coil's default; coil's option to keep it is absent
        // here.
        val width = dimension(view.layoutParams?.width ?: -1, view.width, view.paddingLeft + view.paddingRight) ?: return null
        val height = dimension(view.layoutParams?.height ?: -1, view.height, view.paddingTop + view.paddingBottom) ?: return null
        return Size(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, padding: Int): Dimension? = when {
        paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
        paramSize - padding > 0 -> Dimension.Pixels(paramSize - padding)
        viewSize - padding > 0 -> Dimension.Pixels(viewSize - padding)
        else -> null
    }

    private fun remove(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        if (observer.isAlive) observer.removeOnPreDrawListener(listener) else view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}

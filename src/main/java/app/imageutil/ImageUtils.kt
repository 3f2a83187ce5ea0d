/*
 * Helpers for image loading: bitmap config sets, empty HTTP headers, quiet closing,
 * extension-based MIME lookup, per-view request managers, asset-URI checks and size-to-int
 * mapping. View.requestManager gives each view one lazily created manager, which it stores in a
 * view tag and registers for attach-state events.
 */
package app.imageutil

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import coil.size.Dimension
import com.briledor.android.contacts.R
import s.e_2
import okhttp3.Headers
import request.ViewTargetRequestManager
import java.io.Closeable

val ALLOWED_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

/**
 * ArrayList(20) only sets capacity; its size is 0, so headersOf receives no name-value pairs.
 */
val EMPTY_HEADERS = Headers.headersOf(*ArrayList<String>(20).toTypedArray())

/**
 * Runtime exceptions from close are rethrown, and only checked exceptions are swallowed.
 */
inline fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    }
    catch (ignored: Exception) { }
}

fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
    if (url.isNullOrBlank()) return null

    // Remove query parameters.
    val extension = url
        .substringBefore('#')
        .substringBefore('?')
        // Remove path segments.
        .substringAfterLast('/')
        // Get the file's extension.
        .substringAfterLast('.', missingDelimiterValue = "")
    return mimeTypeMap.getMimeTypeFromExtension(extension)
}

internal val View.requestManager: ViewTargetRequestManager
    get() {
        // The first read takes no lock, and the locked re-read ensures that concurrent callers
        // create and attach at most one manager per view.
        return (getTag(R.id.coil_request_manager) as? ViewTargetRequestManager) ?: synchronized(this) {
            var manager = getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
            if (manager == null) {
                manager = ViewTargetRequestManager()
                addOnAttachStateChangeListener(manager)
                setTag(R.id.coil_request_manager, manager)
            }
            manager
        }
    }

internal fun Uri.isAndroidAssetUri(): Boolean {
    return scheme == "file" && pathSegments.firstOrNull() == "android_asset"
}

// Pixel sizes give their own value; any other size maps to the int bounds by the given mode.
inline fun Dimension.getSizeDimension(orientation: Int) = when (this) {
    is Dimension.Pixels -> px
    else -> when (e_2.b(orientation)) {
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}

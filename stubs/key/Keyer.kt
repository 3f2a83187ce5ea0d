// Stands in for coil's keyers (kind 0 file, 1 uri): the memory cache key of a mapped datum.
package key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.ImageOptions
import java.io.File

class Keyer(private val kind: Int) {
    fun key(data: Any, options: ImageOptions): String? = when (kind) {
        0 -> "${(data as File).path}:${data.lastModified()}"
        1 -> if ((data as Uri).scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
        else -> null
    }
}

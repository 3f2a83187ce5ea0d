// Stands in for coil's fetcher factories (kind 0 asset uri, 1 bitmap, 2 byte buffer, 3 content uri, 4 drawable, 5 file, 6 resource uri): what a mapped datum is read from, or null where the kind does not apply.
package fetch

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.MimeTypeMap
import app.imageutil.getMimeType
import app.imageutil.isAndroidAssetUri
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.SourceResult
import okio.Buffer
import okio.buffer
import okio.source
import request.ImageOptions
import java.io.File
import java.nio.ByteBuffer

open class Fetcher(private val kind: Int) {
    open suspend fun fetch(data: Any, options: ImageOptions): FetchResult? {
        val context = options.context
        return when (kind) {
            0 -> if ((data as Uri).isAndroidAssetUri()) {
                val path = data.pathSegments.drop(1).joinToString("/")
                SourceResult(ImageSource(context.assets.open(path).source().buffer(), context), getMimeType(MimeTypeMap.getSingleton(), path), DataSource.DISK)
            } else null
            1 -> DrawableResult(BitmapDrawable(context.resources, data as Bitmap), false, DataSource.MEMORY)
            2 -> SourceResult(ImageSource(Buffer().apply { write(data as ByteBuffer) }, context), null, DataSource.MEMORY)
            3 -> if ((data as Uri).scheme == ContentResolver.SCHEME_CONTENT) {
                // Coil opens contact display photos through an asset file descriptor; this stub
                // opens every content uri the same way.
                val input = checkNotNull(context.contentResolver.openInputStream(data)) { "Unable to open '$data'." }
                SourceResult(ImageSource(input.source().buffer(), context), context.contentResolver.getType(data), DataSource.DISK)
            } else null
            4 -> DrawableResult(data as Drawable, false, DataSource.MEMORY)
            5 -> SourceResult(ImageSource((data as File).source().buffer(), context), getMimeType(MimeTypeMap.getSingleton(), data.path), DataSource.DISK)
            6 -> if ((data as Uri).scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                val resources = context.packageManager.getResourcesForApplication(data.authority!!)
                // Coil decodes non-XML resources from raw streams as a SourceResult; here every
                // resource becomes a themed drawable.
                DrawableResult(resources.getDrawable(data.pathSegments.last().toInt(), context.theme), false, DataSource.DISK)
            } else null
            else -> null
        }
    }
}

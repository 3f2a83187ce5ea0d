// Stands in for coil's mappers (kind 0 byte array, 1 file uri, 2 http url, 3 resource id, 4 named resource uri, 5 string): what a request's datum is turned into before it is fetched, or null where the kind does not apply.
package map

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.imageutil.isAndroidAssetUri
import request.ImageOptions
import java.io.File
import java.nio.ByteBuffer

class Mapper(private val kind: Int) {
    fun map(data: Any, options: ImageOptions): Any? = when (kind) {
        0 -> ByteBuffer.wrap(data as ByteArray)
        1 -> (data as Uri).takeIf { (it.scheme == null || it.scheme == ContentResolver.SCHEME_FILE) && it.path != null && !it.isAndroidAssetUri() }
            ?.let { File(it.path!!) }
        2 -> data.toString()
        3 -> try {
            options.context.resources.getResourceEntryName(data as Int)
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
        } catch (e: Resources.NotFoundException) {
            null
        }
        4 -> (data as Uri).takeIf { it.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && it.pathSegments.size == 2 }?.let {
            val resources = options.context.packageManager.getResourcesForApplication(it.authority!!)
            Uri.parse("${it.scheme}://${it.authority}/${resources.getIdentifier(it.pathSegments[1], it.pathSegments[0], it.authority)}")
        }
        5 -> Uri.parse(data as String)
        else -> null
    }
}

// Stands in for coil's HttpUriFetcher.Factory: reads an http or https uri through the call factory (no disk cache is kept).
package fetch

import android.net.Uri
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.SourceResult
import okhttp3.Call
import okhttp3.Request
import request.ImageOptions
import java.io.IOException

class HttpFetcher(private val callFactory: Lazy<*>, diskCache: Lazy<*>) : Fetcher(-1) {
    override suspend fun fetch(data: Any, options: ImageOptions): FetchResult? {
        val scheme = (data as Uri).scheme
        if (scheme != "http" && scheme != "https") return null
        val response = (callFactory.value as Call.Factory).newCall(Request.Builder().url(data.toString()).build()).execute()
        val body = response.body
        if (!response.isSuccessful || body == null) {
            response.close()
            throw IOException("HTTP ${response.code}: $data")
        }
        return SourceResult(ImageSource(body.source(), options.context), body.contentType()?.toString(), DataSource.NETWORK)
    }
}

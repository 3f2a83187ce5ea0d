// Stands in for coil's EngineInterceptor: maps, keys, fetches, decodes and transforms a request, with the memory cache in front.
package intercept

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.image.ImageEngine
import app.image.ImageResult
import app.image.RoundedCornersTransform
import app.imageloader.RealImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.SourceResult
import com.google.android.gms.internal.measurement.b4_2
import decode.Decoder
import fetch.Fetcher
import key.Keyer
import kotlinx.coroutines.coroutineScope
import map.Mapper
import coil.memory.MemoryCache
import pool.BitmapPool
import request.ImageOptions
import request.ImageRequest
import request.SuccessResult

internal class EngineInterceptor(private val imageLoader: RealImageLoader, requestService: b4_2) : Interceptor, ImageEngine {
    private val bitmapPool = BitmapPool()

    override suspend fun intercept(chain: InterceptorChain): request.ImageResult {
        val request = chain.request
        // Coil takes config and inexact sizing from the request; this stub fixes both.
        val options = ImageOptions(request.context, Bitmap.Config.ARGB_8888, chain.size, request.scale, true)
        val components = imageLoader.components
        var data = request.data
        for ((mapper, type) in components.mappers as List<Pair<Mapper, Class<*>>>) {
            if (type.isInstance(data)) data = mapper.map(data, options) ?: data
        }

        val cacheKey = memoryCacheKey(request, data, options)
        val memoryCache = imageLoader.memoryCache.value
        // Coil returns a hit only if the read policy allows and the value still fits the request.
        val cached = cacheKey?.let { memoryCache?.get(it) }
        if (cached != null) {
            val drawable = BitmapDrawable(request.context.resources, cached.bitmap)
            return SuccessResult(drawable, DataSource.MEMORY_CACHE, cacheKey)
        }

        var fetchResult: FetchResult? = null
        for ((fetcher, type) in components.fetchers as List<Pair<Fetcher, Class<*>>>) {
            if (type.isInstance(data)) fetchResult = fetcher.fetch(data, options)
            if (fetchResult != null) break
        }
        // Coil picks the first decoder that accepts the source; this stub always uses the first
        // one.
        val result = when (fetchResult) {
            is SourceResult -> (components.decoders.first() as Decoder).decode(fetchResult, options)
                .let { ImageResult(it.drawable, it.isSampled, fetchResult.dataSource, null) }
            is DrawableResult -> ImageResult(fetchResult.drawable, fetchResult.isSampled, fetchResult.dataSource, null)
            null -> throw IllegalStateException("Unable to create a fetcher that supports: $data")
        }
        val transformed = if (request.transformations.isEmpty()) result else coroutineScope {
            RoundedCornersTransform(this@EngineInterceptor, result, options, request.transformations, bitmapPool, request).transform(this)
        }

        val bitmap = (transformed.drawable as? BitmapDrawable)?.bitmap
        // Coil writes only when the request's memory cache policy allows; this stub always writes.
        if (cacheKey != null && bitmap != null) {
            memoryCache?.set(cacheKey, MemoryCache.Value(bitmap))
        }
        return SuccessResult(transformed.drawable, transformed.dataSource, cacheKey)
    }

    fun memoryCacheKey(request: ImageRequest, data: Any, options: ImageOptions): MemoryCache.Key? {
        var base: String? = null
        for ((keyer, type) in imageLoader.components.keyers as List<Pair<Keyer, Class<*>>>) {
            if (type.isInstance(data)) base = keyer.key(data, options)
            if (base != null) break
        }
        if (base == null) return null
        if (request.transformations.isEmpty()) return MemoryCache.Key(base)
        val extras = mutableMapOf<String, String>()
        request.transformations.forEachIndexed { index, cornerSpec -> extras[EXTRA_TRANSFORMATION_INDEX + index] = cornerSpec.cacheKey }
        extras[EXTRA_TRANSFORMATION_SIZE] = options.size.toString()
        return MemoryCache.Key(base, extras)
    }

    private companion object {
        const val EXTRA_TRANSFORMATION_INDEX = "coil#transformation_"
        const val EXTRA_TRANSFORMATION_SIZE = "coil#transformation_size"
    }
}

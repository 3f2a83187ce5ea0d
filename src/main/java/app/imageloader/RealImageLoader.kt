/*
 * Runs image requests through an interceptor chain and puts the resulting drawable on the
 * request's target. enqueue launches execute on a scope bound to the main dispatcher. execute
 * picks a request delegate by target type, rebuilds the request with the loader's defaults, and
 * waits for the lifecycle to start. It then runs the chain on the request's own dispatcher. The
 * init block builds the component registry from mappers, keyers, fetchers and decoders, and places
 * an EngineInterceptor after the registry's interceptors. For view targets, enqueue keeps one
 * disposable per view in that view's request manager, and either reuses or replaces it.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper

import androidx.lifecycle.p0_2

import request.BaseRequestDelegate
import coil.request.NullRequestDataException
import request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import coil.memory.MemoryCache
import okhttp3.HttpUrl

import com.google.android.gms.internal.measurement.b4_2

import collections.toImmutableList
import decode.Decoder
import fetch.Fetcher
import fetch.HttpFetcher
import intercept.EngineInterceptor
import intercept.InterceptorChain
import key.Keyer
import lifecycle.awaitStarted
import map.Mapper
import request.DefaultRequestOptions
import request.ErrorResult
import request.ImageRequest
import request.ImageRequestBuilder
import request.ImageResult
import request.RequestDelegate
import request.RequestDisposable
import request.SuccessResult
import util.EventListenerFactory
import util.SystemCallbacks
import app.imageutil.requestManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext

internal class RealImageLoader(
    context: Context,
    defaults: DefaultRequestOptions,
    memoryCache: Lazy<MemoryCache?>,
    diskCache: Lazy<*>,
    callFactory: Lazy<*>,
    componentRegistry: ComponentRegistry,
    eventListenerFactory: EventListenerFactory
) : ImageLoader {
    val defaults: DefaultRequestOptions
    val memoryCache: Lazy<MemoryCache?>
    /**
     * The SupervisorJob keeps one failing request from cancelling the others. The empty handler
     * swallows exceptions that escape a launched request, so they do not crash the app.
     */
    val scope: CoroutineScope
    val requestService: b4_2
    val components: ComponentRegistry
    /**
     * Holds the registry's interceptors with EngineInterceptor last in the list; every
     * InterceptorChain built in execute gets this same list.
     */
    val interceptors: List<Any>

    suspend fun execute(initialRequest: ImageRequest): ImageResult {
        val job = coroutineContext.job
        val lifecycle = initialRequest.lifecycle
        val target = initialRequest.target
        // View targets get a delegate tied to the loader, the target and the current job; other
        // targets only track the lifecycle and job. assertActive runs before any work starts.
        val requestDelegate: RequestDelegate = if (target is GenericViewTarget) {
            ViewTargetRequestDelegate(requestService.o as RealImageLoader, initialRequest, target, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        requestDelegate.assertActive()

        // The request is rebuilt so that the loader's defaults fill in unset options, and its
        // flags are reset to 0.
        val builder = ImageRequestBuilder(initialRequest, initialRequest.context)
        builder.defaults = defaults
        builder.flags = 0
        val request = builder.build()
        val eventListener = EventListener.NONE
        try {
            // The sentinel is compared by identity, and the exception falls into the catch block
            // below like any other failure, so the target still gets an error drawable.
            if (request.data === RequestDisposable.NULL_DATA) {
                throw NullRequestDataException()
            }
            requestDelegate.start()
            // Suspends until the request's lifecycle has started, so no loading happens while it
            // is stopped.
            awaitStarted(request.lifecycle)

            // Resolves the lazily created memory cache
            memoryCache.value
            val placeholderBitmap: Bitmap? = null
            // Clears the target before loading so that a previous image is not left showing while
            // the new one resolves.
            request.target?.drawable = null
            val size = request.sizeResolver.size()

            // Only the chain runs on the request's dispatcher; the result comes back to the
            // caller's context, where the drawable is set on the target.
            val result = withContext(request.dispatcher) {
                InterceptorChain(request, interceptors, size, eventListener, placeholderBitmap).proceed(request)
            }
            when (result) {
                is SuccessResult -> {
                    val resultTarget = request.target
                    val drawable = result.drawable
                    if (resultTarget !is GenericViewTarget) {
                        resultTarget?.drawable = drawable
                    } else {
                        resultTarget.drawable = drawable
                    }
                }
                is ErrorResult -> setDrawable(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine actually ends instead of being reported as
            // an ErrorResult.
            if (throwable is CancellationException) {
                throw throwable
            }
            val result = b4_2.z(request, throwable)
            setDrawable(result, request.target, eventListener)
            return result
        } finally {
            // Runs on success, on error and on cancellation, so the delegate is always completed.
            requestDelegate.complete()
        }
    }

    /**
     * Copies the error result's drawable onto the target; the safe call skips a null target.
     */
    fun setDrawable(result: ErrorResult, target: GenericViewTarget<*>?, eventListener: EventListener) {
        val drawable = result.drawable
        if (target !is GenericViewTarget) {
            target?.drawable = drawable
        } else {
            target.drawable = drawable
        }
    }

    override fun enqueue(request: ImageRequest): RequestDisposable {
        // With Dispatchers.Main.immediate, a call from the main thread can start execute before
        // enqueue returns.
        val job = scope.launch {
            execute(request)
        }
        val target = request.target
        return if (target is GenericViewTarget) {
            val requestManager = target.view.requestManager
            synchronized(requestManager) {
                val disposable = requestManager.disposable
                // A new disposable replaces the stored one, and any previous job is cancelled,
                // unless three things hold: a disposable already exists, the call is on the main
                // thread, and the restart flag is set. In that case the existing disposable is
                // pointed at the new job and the flag is cleared.
                if (disposable == null || Looper.myLooper() != Looper.getMainLooper() || !requestManager.restart) {
                    requestManager.job?.cancel(null)
                    requestManager.job = null
                    val newDisposable = RequestDisposable(2, job)
                    requestManager.disposable = newDisposable
                    return newDisposable
                }
                requestManager.restart = false
                disposable.job = job
                disposable
            }
        } else {
            // Non-view targets get a fresh disposable that is not stored anywhere.
            RequestDisposable(1, job)
        }
    }

    init {
        this.defaults = defaults
        this.memoryCache = memoryCache
        this.scope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> }
        )
        val systemCallbacks = SystemCallbacks(this, context)
        this.requestService = b4_2(this, 20, systemCallbacks)
        val builder = p0_2(componentRegistry)
        // Each registration pairs a component with the data type it handles, and one type can have
        // several; Uri gets two mappers and four fetchers.
        builder.b(Mapper(2), HttpUrl::class.java)
        builder.b(Mapper(5), String::class.java)
        builder.b(Mapper(1), Uri::class.java)
        builder.b(Mapper(4), Uri::class.java)
        builder.b(Mapper(3), Int::class.javaObjectType)
        builder.b(Mapper(0), ByteArray::class.java)
        val keyers = builder.q as ArrayList<Any>
        // Keyers are added to the builder's list directly, as component-type pairs.
        keyers.add(Pair(Keyer(1), Uri::class.java))
        keyers.add(Pair(Keyer(0), File::class.java))
        builder.a(HttpFetcher(callFactory, diskCache), Uri::class.java)
        builder.a(Fetcher(5), File::class.java)
        builder.a(Fetcher(0), Uri::class.java)
        builder.a(Fetcher(3), Uri::class.java)
        builder.a(Fetcher(6), Uri::class.java)
        builder.a(Fetcher(4), Drawable::class.java)
        builder.a(Fetcher(1), Bitmap::class.java)
        builder.a(Fetcher(2), ByteBuffer::class.java)
        val decoders = builder.s as ArrayList<Any>
        decoders.add(Decoder())
        val interceptors = (builder.o as ArrayList<Any>).toImmutableList()
        val mappers = (builder.p as ArrayList<Any>).toImmutableList()
        val keyerList = keyers.toImmutableList()
        val fetchers = (builder.r as ArrayList<Any>).toImmutableList()
        val decoderList = decoders.toImmutableList()
        // Each list is copied to an immutable list before the registry is built, so later changes
        // to the builder do not affect it.
        this.components = ComponentRegistry(interceptors, mappers, keyerList, fetchers, decoderList)
        this.interceptors = interceptors + EngineInterceptor(this, requestService)
        AtomicBoolean(false)
        // Registration comes after every field is assigned, since systemCallbacks holds a
        // reference to this loader.
        context.registerComponentCallbacks(systemCallbacks)
    }
}

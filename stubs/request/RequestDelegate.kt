// Stands in for coil's RequestDelegate, BaseRequestDelegate and ViewTargetRequestDelegate: tie a request's job to its lifecycle and, for a view target, to the view's attachment.
package request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.imageloader.RealImageLoader
import app.imageutil.requestManager
import coil.target.GenericViewTarget
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

interface RequestDelegate : DefaultLifecycleObserver {
    fun assertActive() {}

    fun start()

    fun complete() {}

    fun dispose()
}

class BaseRequestDelegate(private val lifecycle: Lifecycle, private val job: Job) : RequestDelegate {
    override fun start() {
        lifecycle.addObserver(this)
    }

    override fun complete() {
        lifecycle.removeObserver(this)
    }

    override fun dispose() {
        job.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) = dispose()
}

internal class ViewTargetRequestDelegate(
    private val imageLoader: RealImageLoader,
    private val initialRequest: ImageRequest,
    private val target: GenericViewTarget<*>,
    private val lifecycle: Lifecycle,
    private val job: Job
) : RequestDelegate {
    fun restart() {
        imageLoader.enqueue(initialRequest)
    }

    override fun assertActive() {
        if (!target.view.isAttachedToWindow) {
            target.view.requestManager.setRequest(this)
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    override fun start() {
        // Coil also registers the target here when it is a lifecycle observer; this stub does not,
        // so a GenericViewTarget gets no onStart or onStop from this lifecycle.
        lifecycle.addObserver(this)
        target.view.requestManager.setRequest(this)
    }

    override fun dispose() {
        job.cancel()
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.view.requestManager.dispose()
    }
}

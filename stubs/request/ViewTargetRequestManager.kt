// Stands in for coil's ViewTargetRequestManager: the request, disposable and restart flag kept on a view; the request is stopped when the view is detached and started again when it is attached.
package request

import android.view.View
import kotlinx.coroutines.Job

internal class ViewTargetRequestManager : View.OnAttachStateChangeListener {
    var disposable: RequestDisposable? = null
    var job: Job? = null
    var restart = false
    private var request: ViewTargetRequestDelegate? = null

    fun setRequest(request: ViewTargetRequestDelegate?) {
        this.request?.dispose()
        this.request = request
    }

    fun dispose() {
        disposable = null
        setRequest(null)
    }

    override fun onViewAttachedToWindow(v: View) {
        val request = request ?: return
        restart = true
        request.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        request?.dispose()
    }
}

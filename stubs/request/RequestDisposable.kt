// Stands in for coil's Disposable (kind 1 one-shot, 2 a view target's; disposing cancels the request's job) and NullRequestData, the data of a request built without any.
package request

import kotlinx.coroutines.Job

class RequestDisposable(kind: Int, var job: Job) {
    fun dispose() = job.cancel()

    companion object {
        @JvmField
        val NULL_DATA = Any()
    }
}

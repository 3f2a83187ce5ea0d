// Stands in for coil's Disposable (kind 1 one-shot, 2 a view target's) and NullRequestData, the data of a request built without any.
package request

class RequestDisposable(kind: Int) {
    companion object {
        @JvmField
        val NULL_DATA = Any()
    }
}

// Stands in for coil's GlobalLifecycle: the always resumed lifecycle of a request that no lifecycle owner holds.
package request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

object GlobalLifecycle : Lifecycle() {
    override val currentState: State
        get() = State.RESUMED

    override fun addObserver(observer: LifecycleObserver) {}

    override fun removeObserver(observer: LifecycleObserver) {}
}

// Stands in for kotlinx.coroutines.sync.Mutex (d = lock, e = unlock).
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class SuspendMutex {
    private final Mutex mutex = MutexKt.Mutex(false);

    // Takes the caller's continuation as Object, as the shrunk code calls it from a state machine.
    public Object d(Object continuation) {
        return mutex.lock(null, (Continuation) continuation);
    }

    public void e(Object owner) {
        mutex.unlock(owner);
    }
}

package app.sync.coroutine

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient

class SuspendingLoader(
    val source: Source,
    val client: OkHttpClient,
    val semaphore: Semaphore
) {
    suspend fun load(): FetchResult {
        // Wait for a free permit
        semaphore.acquire()
        // The acquire stays outside the try, so a wait that is cancelled before a permit is taken
        // never releases one.
        return try {
            // The blocking load runs in the caller's context and is interrupted on cancellation
            runInterruptible {
                source.load(client)
            }
        } finally {
            // Once resumed, release the semaphore to unlock others pending coroutines
            semaphore.release()
        }
    }
}

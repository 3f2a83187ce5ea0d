/*
 * Checks that SuspendingLoader.load holds one semaphore permit around Source.load and passes its
 * OkHttpClient through. It also checks that the permit comes back whether the source returns or
 * throws.
 */
package app.sync.coroutine

import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SuspendingLoaderTest {
    @Test
    fun loadWaitsForAPermitAndHandsItBack() = runBlocking {
        val result = FetchResult()
        val calls = ArrayList<OkHttpClient>()
        val client = OkHttpClient()
        // The semaphore starts with its one permit already taken, so load suspends on acquire.
        // UNDISPATCHED runs the coroutine up to that suspension before launch returns, which is
        // why no call is recorded yet.
        val semaphore = Semaphore(1, 1)
        var loaded: FetchResult? = null
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            loaded = SuspendingLoader(object : Source {
                override fun load(client: OkHttpClient): FetchResult {
                    calls.add(client)
                    return result
                }
            }, client, semaphore).load()
        }
        assertEquals(0, calls.size)
        semaphore.release()
        job.join()
        assertSame(result, loaded)
        assertEquals(listOf(client), calls)
        assertEquals(1, semaphore.availablePermits)

        val failing = SuspendingLoader(object : Source {
            override fun load(client: OkHttpClient): FetchResult = throw IllegalStateException("down")
        }, client, semaphore)
        assertThrows(IllegalStateException::class.java) { runBlocking { failing.load() } }
        // The permit is back after the throw, so a failing source does not keep it.
        assertEquals(1, semaphore.availablePermits)
    }
}

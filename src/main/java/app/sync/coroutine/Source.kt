package app.sync.coroutine

import okhttp3.OkHttpClient

/**
 * A blocking load through the given client.
 */
interface Source {
    fun load(client: OkHttpClient): FetchResult
}

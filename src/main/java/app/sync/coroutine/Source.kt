package app.sync.coroutine

import client.HttpClient

/**
 * A blocking load through the given client.
 */
interface Source {
    fun load(client: HttpClient): FetchResult
}

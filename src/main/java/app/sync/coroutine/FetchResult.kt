package app.sync.coroutine

/**
 * What a source's load returns.
 */
class FetchResult

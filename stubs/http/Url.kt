// Stands in for okhttp's HttpUrl.
package http

typealias Url = okhttp3.HttpUrl

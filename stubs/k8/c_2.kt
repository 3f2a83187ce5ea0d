// Stands in for kotlin.coroutines.Continuation.
package k8

typealias c_2<T> = kotlin.coroutines.Continuation<T>

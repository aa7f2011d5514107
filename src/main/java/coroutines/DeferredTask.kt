/*
 * Gives the coroutine Deferred type a local name.
 */
package coroutines

typealias DeferredTask<T> = kotlinx.coroutines.Deferred<T>

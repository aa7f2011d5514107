/*
 * Completer writes outcomes into the ResolvableFuture held by its SafeFuture, and SafeFuture
 * forwards the Future methods to that same object, so readers see those outcomes. future must be
 * assigned before set, setException or setCancelled, or the !! throws NullPointerException.
 */
package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

// Set once with a value, an exception or cancellation; later sets are ignored.
class ResolvableFuture<T> : CompletableFuture<T>() {
    fun set(value: T) = complete(value)
    fun setException(e: Throwable) = completeExceptionally(e)
    fun setCancelled() = cancel(false)
}

// The future handed out; reads its delegate.
class SafeFuture<T> private constructor(val completer: Completer<T>, val delegate: ResolvableFuture<T>) :
    Future<T> by delegate {
    constructor(completer: Completer<T>) : this(completer, ResolvableFuture())
}

class Completer<T> {
    var cancellationFuture: ResolvableFuture<Unit>? = null
    var future: SafeFuture<T>? = null
    var tag: Any? = null

    fun set(value: T) = future!!.delegate.set(value)
    fun setException(e: Throwable) = future!!.delegate.setException(e)
    fun setCancelled() = future!!.delegate.setCancelled()
}

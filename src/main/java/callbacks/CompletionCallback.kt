/*
 * Maps the deferred's completion cause onto the completer, so its future settles the way the
 * deferred did.
 */
package callbacks

import futures.Completer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Resolves the completer once the deferred finishes: its value, its exception, or cancellation.
class CompletionCallback<T>(val completer: Completer<T>, val kind: Int, val deferred: Deferred<T>) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            // A null cause means normal completion, so getCompleted can read the value without
            // throwing.
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}

/*
 * Keeps a process-wide identity set of objects that threw, locking on the set itself.
 * handleThrowable adds an object and logs, isObjectCrashing checks for it, and equal but distinct
 * objects count separately.
 */
package crash

import android.util.Log
import java.util.Collections
import java.util.IdentityHashMap

// Objects (or classes) that have thrown; guarded code skips them for the rest of the process.
object CrashShield {
    private val crashing = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())

    @JvmStatic
    fun isObjectCrashing(obj: Any): Boolean = synchronized(crashing) { obj in crashing }

    @JvmStatic
    fun handleThrowable(e: Throwable, obj: Any) {
        synchronized(crashing) { crashing.add(obj) }
        Log.e("CrashShield", "Marked crashing: $obj", e)
    }
}

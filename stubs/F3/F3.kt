// Stand-in for the tracing compat library's API 29 helper (package F3).
package F3

import android.os.Trace

object a_2 {
    fun c(): Boolean = Trace.isEnabled()
}

// Stand-in for the HTTP client's utility functions (package Kb).
package Kb

import java.util.Locale

object b {
    fun i(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    // Whether a header carries credentials, so its value stays out of messages.
    fun q(name: String): Boolean = listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie")
        .any { it.equals(name, ignoreCase = true) }
}

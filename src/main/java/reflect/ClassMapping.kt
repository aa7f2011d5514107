/*
 * Wraps a Class to read its Kotlin name; kotlinClass builds a new wrapper on each call.
 */
package reflect

// The Kotlin view of a Java class.
class ClassMapping(val clazz: Class<*>) {
    // Simple Kotlin name, or null for a local or anonymous class.
    fun simpleName(): String? = if (clazz.isAnonymousClass || clazz.isLocalClass) null else clazz.kotlin.simpleName

    companion object {
        fun kotlinClass(clazz: Class<*>) = ClassMapping(clazz)
    }
}

/*
 * A single abstract method, so a lambda of constraints and index can implement it.
 */
package components

// Measures the item at index under the given constraints.
fun interface ItemMeasurer {
    fun measure(constraints: Long, index: Int): Any
}

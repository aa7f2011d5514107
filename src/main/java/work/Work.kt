/*
 * Two data classes with the same fields; equality compares id and generation.
 */
package work

data class WorkEntry(val id: String, val generation: Int)

// Identifies a work item by id and generation.
data class WorkKey(val id: String, val generation: Int)

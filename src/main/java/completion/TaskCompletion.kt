/*
 * The first setResult wins; later calls leave result and isComplete unchanged.
 */
package completion

// A result that is completed once with a value.
class TaskCompletion {
    var isComplete = false
        private set
    var result: Any? = null
        private set

    fun setResult(value: Any?) {
        if (isComplete) return
        result = value
        isComplete = true
    }
}

/*
 * forResult returns a TaskCompletion already completed with value.
 */
package tasks

import completion.TaskCompletion

object TaskResults {
    fun forResult(value: Any?): TaskCompletion = TaskCompletion().apply { setResult(value) }
}

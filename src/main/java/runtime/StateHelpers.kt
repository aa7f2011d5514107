/*
 * rememberUpdatedState reuses one remembered ValueState and overwrites its value every pass.
 */
package runtime

// A state holder whose value readers take when they run.
class ValueState<T>(var value: T)

object StateHelpers {
    fun <T> rememberUpdatedState(value: T, composer: ComposeContext): ValueState<T> =
        (composer as ComposeContextImpl).remember { ValueState(value) }.also { it.value = value }
}

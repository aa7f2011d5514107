/*
 * Keeps one ComposableLambda per call site in the composer's slots and swaps in the newest block
 * every pass, so callers hold a stable object that runs current code inside a restart group under
 * key.
 */
package composable

import runtime.ComposeContext
import runtime.ComposeContextImpl

// Runs block in its own group; the remembered instance keeps its identity across passes.
class ComposableLambda(private val key: Int, var block: (ComposeContext, Int) -> Unit) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        val impl = composer as ComposeContextImpl
        impl.startRestartGroup(key)
        block(composer, changed)
        impl.endRestartGroup()
    }
}

object ComposableLambdas {
    fun composableLambda(composer: ComposeContext, key: Int, block: (ComposeContext, Int) -> Unit): (ComposeContext, Int) -> Unit =
        (composer as ComposeContextImpl).remember { ComposableLambda(key, block) }.also { it.block = block }
}

/*
 * The incoming changed is ignored, e.g. a captured changed of 0b0100 with force 1 replays with
 * 0b0101.
 */
package scopes

import app.support.invokeComposable
import runtime.ComposeContext

// Replays invokeComposable with the caller's changed value; force bits (1 forces the body) are added.
class ContentRestartBlock(
    private val composable: (ComposeContext, Int) -> Unit,
    private val changed: Int,
    private val force: Int
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, ignored: Int) = invokeComposable(composable, composer, changed or force)
}

/*
 * Runs a composable lambda directly with the given composer and changed bits.
 */
package app.support

import runtime.ComposeContext

object Containers {
    fun show(lambda: (ComposeContext, Int) -> Unit, composer: ComposeContext, changed: Int) = lambda(composer, changed)
}

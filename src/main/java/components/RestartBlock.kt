/*
 * Recompose callback for ComposeWithDefaults: every captured argument is passed back, so only the
 * composer comes from the caller.
 */
package components

import app.support.ComposeWithDefaults
import runtime.ComposeContext
import styles.ContainerStyle
import ui.UiModifier

// Replays ComposeWithDefaults with the original changed (plus force bits) and defaults.
class RestartBlock(
    val content: () -> Unit,
    val modifier: UiModifier?,
    val alignment: ContainerStyle?,
    val header: (ComposeContext, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
    private val force: Int
) : (ComposeContext, Int) -> Unit {
    /**
     * The or keeps the captured bits and adds force, e.g. changed 0b0110 with force 0b0001 gives
     * 0b0111.
     */
    override fun invoke(composer: ComposeContext, ignored: Int) =
        ComposeWithDefaults(content, modifier, alignment, header, composer, changed or force, defaults)
}

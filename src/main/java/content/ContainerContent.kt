/*
 * Because contentState is read only inside invoke, the content that runs is whatever the state
 * holds when the body runs, not when this object was built.
 */
package content

import runtime.ComposeContext
import runtime.ValueState
import styles.ContainerStyle
import ui.UiModifier

// The container's body: composes the header (force bits added to changed), then runs the latest
// content lambda.
class ContainerContent(
    val alignment: ContainerStyle?,
    val modifier: UiModifier?,
    private val header: (ComposeContext, Int) -> Unit,
    private val contentState: ValueState<() -> Unit>,
    private val force: Int
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        header(composer, changed or force)
        contentState.value()
    }
}

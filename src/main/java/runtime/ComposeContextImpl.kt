/*
 * Runs passes over a tree of Group objects. compose pushes a root frame, and startRestartGroup
 * reuses or replaces the child at the parent's cursor and pushes a frame for it. remember, changed
 * and changedInstance consume that frame's slots in call order, and endRestartGroup pops the
 * frame. Calls must come in the same order every pass, since slots are matched by position alone
 * and children by position and key.
 */
package runtime

// A small composer: each restart group keeps its slot values and child groups, matched by position
// and key from one pass to the next.
class ComposeContextImpl : ComposeContext {
    private class Group(val key: Int) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        val scope = RestartScope()
    }

    private class Frame(val group: Group, val skipping: Boolean) {
        var slot = 0
        var child = 0
    }

    private val root = Group(0)
    private val frames = ArrayList<Frame>()

    // Runs one pass from the root; returns the restart scopes of the top-level groups it composed.
    fun compose(block: (ComposeContext) -> Unit): List<RestartScope> {
        frames.add(Frame(root, false))
        block(this)
        val top = frames.removeAt(frames.lastIndex)
        // Only the children this pass reached are returned; trailing groups left by a longer
        // earlier pass stay in the list but are not returned.
        return root.children.take(top.child).map { it.scope }
    }

    fun startRestartGroup(key: Int) {
        val parent = frames.last()
        val children = parent.group.children
        val old = children.getOrNull(parent.child)
        // A group with another key at this position is replaced by a fresh one.
        val group = if (old?.key == key) old else Group(key).also {
            if (old == null) children.add(it) else children[parent.child] = it
        }
        parent.child++
        frames.add(Frame(group, group === old && !group.scope.invalid))
        // The frame just pushed skips only when the existing group was reused and not invalidated,
        // so a new or replaced group always runs its body. Clearing invalid afterwards means one
        // invalidation forces just one pass.
        group.scope.invalid = false
    }

    fun isSkipping(): Boolean = frames.last().skipping

    // A skipped group keeps its slots and children as the last pass left them.
    fun skipToGroupEnd() {}

    fun endRestartGroup(): RestartScope? = frames.removeAt(frames.lastIndex).group.scope

    fun changed(value: Any?): Boolean = update(value) { it != value }

    fun changedInstance(value: Any?): Boolean = update(value) { it !== value }

    // Returns what the next slot holds, creating it with calc on the first pass.
    fun <T> remember(calc: () -> T): T {
        val frame = frames.last()
        val slots = frame.group.slots
        if (frame.slot == slots.size) slots.add(calc())
        @Suppress("UNCHECKED_CAST")
        return slots[frame.slot++] as T
    }

    // Stores value in the next slot; true when the slot is new or differs says the old value differs.
    private inline fun update(value: Any?, differs: (Any?) -> Boolean): Boolean {
        val frame = frames.last()
        val slots = frame.group.slots
        val index = frame.slot++
        if (index == slots.size) slots.add(value)
        else if (differs(slots[index])) slots[index] = value
        else return false
        return true
    }
}

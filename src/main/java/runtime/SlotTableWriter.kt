/*
 * Walks the flat group table in order. startGroup enters the group at the cursor, and skipGroup
 * jumps over a whole sibling by its size. endGroup moves the cursor past the parent's last group
 * and restores the previous parent.
 */
package runtime

// A writer over a table of nested groups: sizes[i] counts group i and all groups inside it,
// nodes[i] tells whether group i is a node group. Group 0 is the root.
class SlotTableWriter(private val sizes: IntArray, private val nodes: BooleanArray) {
    private val parents = ArrayList<Int>()
    private var current = 0
    var parent = -1
        private set
    val groupEnd: Int
        get() = if (parent < 0) sizes.size else parent + sizes[parent]

    // Opens the group at the current position as the new parent.
    fun startGroup() {
        parents.add(parent)
        parent = current++
    }

    fun skipGroup() {
        if (current < groupEnd) current += sizes[current]
    }

    fun isNode(index: Int): Boolean = nodes[index]

    fun endGroup() {
        current = groupEnd
        parent = parents.removeAt(parents.lastIndex)
    }
}

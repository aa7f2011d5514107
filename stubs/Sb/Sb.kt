// Stand-in for the UI toolkit's selection-handle composable (package Sb): it draws nothing, it records its inputs as a node.
package Sb

object e_2 {
    fun h(
        position: R.M_2, isStartHandle: Boolean, direction: a1.h_2, handlesCrossed: Boolean, modifier: m0.m_2,
        composer: a0.q_2, changed: Int
    ) {
        composer.nodes.add(listOf(position, isStartHandle, direction, handlesCrossed, modifier, changed))
    }
}

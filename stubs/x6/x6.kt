// Stand-in for the UI toolkit's lazy layout (package x6): it lays out nothing, it records its inputs as a node.
package x6

object e_2 {
    fun a(
        itemProvider: nb.g_2, modifier: m0.m_2, prefetchState: Any, measurePolicy: Function2<*, *, *>,
        composer: a0.q_2, changed: Int, defaults: Int
    ) {
        // The changed and defaults flags are ignored, so every call records a node, while the
        // toolkit's composer may skip an unchanged call.
        composer.nodes.add(listOf(itemProvider, modifier, prefetchState, measurePolicy))
    }
}

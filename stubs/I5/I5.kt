// Stand-in for the UI toolkit's lazy-list semantics modifier (package I5).
package I5

object b {
    fun C(
        modifier: m0.m_2, itemProvider: nb.g_2, state: L.v_2, orientation: F.h0_2, userScrollEnabled: Boolean,
        reverseScrolling: Boolean, composer: a0.m_2
    ) = modifier.W(m0.Element("semantics", itemProvider, state, orientation, userScrollEnabled, reverseScrolling))
}

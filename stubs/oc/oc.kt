// Stand-in for the UI toolkit's lazy-layout beyond-bounds modifier (package oc).
package oc

object h_2 {
    fun x(
        modifier: m0.m_2, state: L.b, info: Any, reverseLayout: Boolean, layoutDirection: b1.m_2,
        orientation: F.h0_2, enabled: Boolean, composer: a0.m_2
    ) = modifier.W(m0.Element("beyondBounds", state, info, reverseLayout, layoutDirection, orientation, enabled))
}

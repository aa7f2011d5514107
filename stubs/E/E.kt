// Stand-in for the UI toolkit's scroll-clipping modifier (package E).
package E

object E_2 {
    fun a(modifier: m0.m_2, orientation: F.h0_2) = modifier.W(m0.Element("clipScrollable", orientation))
}

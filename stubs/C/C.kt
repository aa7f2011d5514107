// Stand-in for the UI toolkit's modifier-materializing step and fling decay (package C).
package C

// Chains each element, a composed one replaced by what its factory builds, itself materialized.
class g_2(id: Int, private val composer: a0.m_2) : (Any?, m0.m_2) -> Any? {
    override fun invoke(acc: Any?, e: m0.m_2) = (acc as m0.m_2).W(
        if (e is m0.h_2) barcode.BarcodeWriterBase.materializeModifier(composer, e.factory(m0.j_2.d, composer, 0)) else e
    )
}

// the decay: one shared instance
object m0_2 {
    fun a(composer: a0.m_2) = this
}

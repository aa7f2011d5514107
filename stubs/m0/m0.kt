// Stand-in for the UI toolkit's modifier classes (package m0): element chains, the empty modifier, composed elements.
package m0

// A chain of elements; an element is a modifier holding only itself.
open class m_2(private val chain: List<m_2>? = null) {
    val elements get() = chain ?: listOf(this)

    fun W(other: m_2) = m_2(elements + other.elements)

    fun S(predicate: (m_2) -> Boolean) = elements.all(predicate)

    fun t0(initial: Any?, operation: (Any?, m_2) -> Any?) = elements.fold(initial, operation)
}

// what a modifier builder adds: its name and the values it was given
class Element(val name: String, vararg val values: Any?) : m_2()

object j_2 {
    /**
     * An empty chain, so W with it keeps only the other side's elements, as the toolkit's empty
     * modifier leaves a combination unchanged.
     */
    val d = m_2(emptyList())
}

object i_2 {
    val d: (m_2) -> Boolean = { it !is h_2 }
}

class h_2(val inspectorInfo: Function1<*, *>, val factory: hb.c_2) : m_2()

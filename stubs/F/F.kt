// Stand-in for the UI toolkit's scrolling types (package F): orientation, fling behaviour, overscroll effect.
package F

enum class h0_2 { Vertical, Horizontal }

interface Y_2

class s_2(val decay: Any) : Y_2

// c(): the modifier that shows it
class T_2 {
    fun c(): m0.m_2 = m0.Element("overscroll", this)

    companion object {
        fun i(composer: a0.m_2) = T_2()
    }
}

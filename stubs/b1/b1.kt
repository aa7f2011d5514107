// Stand-in for the UI toolkit's unit types (package b1): layout direction and dp values.
package b1

enum class m_2 { Ltr, Rtl }

data class f_2(val value: Float)

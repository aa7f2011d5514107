// Stand-in for the barcode library's writer interface and encode hints (package h9).
package h9

import java.util.EnumMap

interface d_2 {
    fun encode(contents: String?, format: Int, hints: EnumMap<*, *>): k9.b
}

enum class a_2 {
    MARGIN
}

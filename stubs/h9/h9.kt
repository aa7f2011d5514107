// Stand-in for the barcode library's writer interface (package h9).
package h9

import com.google.zxing.common.BitMatrix
import java.util.EnumMap

interface d_2 {
    fun encode(contents: String?, format: Int, hints: EnumMap<*, *>): BitMatrix
}

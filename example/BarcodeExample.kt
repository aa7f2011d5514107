/*
 * Encodes text as a one-dimensional barcode and prints it. TextBarcodeWriter supplies the module
 * pattern, and the base class's encode scales and pads that pattern into a matrix. main then
 * prints rows of the matrix with '#' for a bar, followed by the name and value pairs that
 * headersOf builds from the remaining arguments. The view-drag overrides capture nothing and leave
 * positions unclamped.
 */
package example

import android.view.View
import barcode.BarcodeWriterBase
import com.google.zxing.EncodeHintType
import java.util.EnumMap

// A caller's writer: a guard of three thin modules, then a bar and a space per character whose
// widths come from the character code, then the guard again.
class TextBarcodeWriter : BarcodeWriterBase() {
    override fun toBarPattern(contents: String?): BooleanArray {
        val guard = intArrayOf(1, 1, 1)
        // Each width is 1 to 3 modules: 'H' (code 72) gives a bar of 1 + 0 = 1 and a space of 1 +
        // 24 % 3 = 1, while 'E' (69) gives a bar of 1 and a space of 1 + 23 % 3 = 3.
        val runs = contents!!.map { intArrayOf(1 + it.code % 3, 1 + it.code / 3 % 3) }
        val pattern = BooleanArray(2 * guard.sum() + runs.sumOf { it.sum() })
        var pos = appendPattern(pattern, 0, guard, true)
        for (run in runs) {
            pos += appendPattern(pattern, pos, run, true)
        }
        appendPattern(pattern, pos, guard, true)
        return pattern
    }

    override fun onViewDragStateChanged(state: Int) {}

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int) {}

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {}

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = false

    override fun clampViewPositionHorizontal(child: View, left: Int): Int = left

    override fun clampViewPositionVertical(child: View, top: Int): Int = top
}

// Usage: TEXT [NAME VALUE]...
fun main(args: Array<String>) {
    val matrix = TextBarcodeWriter().encode(args.firstOrNull() ?: "HELLO", 0, EnumMap<EncodeHintType, Any>(EncodeHintType::class.java))
    // Every row is the same, so every 40th is enough to show the bars.
    for (y in 0 until matrix.height step 40) {
        println((0 until matrix.width).joinToString("") { if (matrix[it, y]) "#" else " " })
    }
    val headers = BarcodeWriterBase.headersOf(*args.drop(1).toTypedArray()).namesAndValues
    for (i in headers.indices step 2) {
        println("${headers[i]}: ${headers[i + 1]}")
    }
}

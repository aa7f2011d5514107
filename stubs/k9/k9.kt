// Stand-in for the barcode library's bit matrix (package k9).
package k9

class b(val width: Int, val height: Int) {
    private val bits = BooleanArray(width * height)

    operator fun get(x: Int, y: Int): Boolean = bits[y * width + x]

    // Sets every cell of the region.
    fun c(left: Int, top: Int, width: Int, height: Int) {
        for (y in top until top + height) {
            for (x in left until left + width) {
                bits[y * this.width + x] = true
            }
        }
    }
}

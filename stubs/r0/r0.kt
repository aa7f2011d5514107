// Stand-in for the UI toolkit's geometry helpers (package r0): an offset packed as two floats in one Long.
package r0

object c_2 {
    // x, from the high 32 bits
    fun d(offset: Long) = Float.fromBits((offset shr 32).toInt())

    // y, from the low 32 bits
    fun e(offset: Long) = Float.fromBits(offset.toInt())
}

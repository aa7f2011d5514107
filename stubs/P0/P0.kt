// Stand-in for the UI toolkit's text types (package P0): an annotated string and a text range packed in one Long.
package P0

class e_2(val d: String) {
    fun subSequence(start: Int, end: Int) = e_2(d.substring(start, end))
}

// A range packed as start in the high 32 bits and end in the low.
object w_2 {
    fun e(range: Long) = minOf(start(range), end(range))

    fun d(range: Long) = maxOf(start(range), end(range))

    fun f(range: Long) = start(range) > end(range)

    private fun start(range: Long) = (range shr 32).toInt()

    private fun end(range: Long) = range.toInt()
}

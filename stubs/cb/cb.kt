// Stand-in for the Kotlin runtime's progression helper (package cb).
package cb

object c_2 {
    // The last element of start..end by step (end itself when the range is empty).
    fun a(start: Int, end: Int, step: Int): Int {
        if (step > 0) return if (start >= end) end else end - Math.floorMod(end - start, step)
        // A zero step ends up here and gives either end or an ArithmeticException, whereas
        // Kotlin's own helper throws IllegalArgumentException.
        return if (start <= end) end else end + Math.floorMod(start - end, -step)
    }
}

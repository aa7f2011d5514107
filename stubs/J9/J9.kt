// Stand-in for the compiler's string-concatenation helpers (package J9).
package J9

object w_2 {
    fun u(a: String, b: String, c: String, i: Int, j: Int): String = a + i + b + j + c

    fun t(i: Int, a: String, b: String): String = a + i + b
}

// Stand-in for the UI toolkit's padding values (package I).
package I

interface b0_2

data class c0_2(val start: Float, val top: Float, val end: Float, val bottom: Float) : b0_2

// Stand-in for the UI toolkit's text field value (package V0).
package V0

// a: the text; b: the selection, start in the high 32 bits and end in the low
class v_2(val a: P0.e_2, val b: Long)

// Stand-in for the UI toolkit's saveable-state holder (package j0).
package j0

class n {
    companion object {
        // the one shared holder
        val a = n()
    }
}

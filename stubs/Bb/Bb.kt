// Stand-in for the UI toolkit's lazy-list item-provider calculation (package Bb).
package Bb

// the item provider: the latest content with the list state it lays out
class g_2(private val latest: a0.T0_2, id: Int, private val state: L.B_2) : () -> Any? {
    override fun invoke() = latest.value to state
}

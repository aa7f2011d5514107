// Stand-in for the UI toolkit's text-selection classes (package R): selection manager, handle drag observer, position provider, pointer handler, restart lambda.
package R

// c(): the coordinates, null before layout
class LayoutState(private val coordinates: d8.Coordinates?) {
    fun c() = coordinates
}

// d: the layout state; j: a handle's packed position; k: the text value
class L_2(val d: LayoutState?, private val start: Long, private val end: Long, private val value: V0.v_2) {
    fun j(isStartHandle: Boolean) = if (isStartHandle) start else end

    fun k() = value
}

class K_2(val manager: L_2, val isStartHandle: Boolean) : P.j0_2

class M_2(val manager: L_2, val isStartHandle: Boolean) : () -> Long {
    override fun invoke() = manager.j(isStartHandle)
}

class N_2(val observer: P.j0_2, continuation: Any?)

// selectionHandle's restart lambda: reruns it with the values it was given
class d_2(val isStartHandle: Boolean, val direction: a1.h_2, val manager: L_2, val changed: Int) : (a0.m_2, Int) -> Unit {
    override fun invoke(composer: a0.m_2, force: Int) =
        barcode.BarcodeWriterBase.selectionHandle(isStartHandle, direction, manager, composer, changed or 1)
}

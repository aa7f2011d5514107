// Stand-in for the UI toolkit's lazy-list classes (package L): list state, measure policy, semantics and beyond-bounds states, lazyLayout's restart lambda.
package L

import F.Y_2
import F.h0_2
import I.b0_2
import m0.Element
import m0.m_2

// the list state; i, k, s: beyond-bounds info, prefetch state, interaction source
class B_2 {
    val g: m_2 = Element("remeasurement", this)
    val h: m_2 = Element("awaitLayout", this)
    val i = Any()
    val k = Any()
    val s = Any()
}

class w_2

// The measure policy; measuring is the renderer's work.
class o_2(
    val orientation: h0_2, val itemSize: w_2, val itemProvider: nb.g_2, val state: B_2, val contentPadding: b0_2?,
    val reverseLayout: Boolean, val spacing: Float, val scope: kotlinx.coroutines.CoroutineScope
) : (Any?, Any?) -> Any? {
    override fun invoke(measureScope: Any?, constraints: Any?) = null
}

class v_2(val state: B_2)

class b(val state: B_2)

// lazyLayout's restart lambda: reruns it with the values it was given
class j_2(
    val state: B_2, val orientation: h0_2, val itemSize: w_2, val modifier: m_2?, val contentPadding: b0_2?,
    val reverseLayout: Boolean, val flingBehavior: Y_2?, val userScrollEnabled: Boolean, val spacing: Float,
    val extraSpacing: Float, val content: Function1<*, *>, val changed: Int, val changed1: Int, val defaults: Int
) : (a0.m_2, Int) -> Unit {
    override fun invoke(composer: a0.m_2, force: Int) = barcode.BarcodeWriterBase.lazyLayout(
        state, orientation, itemSize, modifier, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
        spacing, extraSpacing, content, composer, changed or 1, changed1, defaults
    )
}

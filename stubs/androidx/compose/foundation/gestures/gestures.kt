// Stand-in for the UI toolkit's scrollable modifier (package androidx.compose.foundation.gestures).
package androidx.compose.foundation.gestures

object a_2 {
    /**
     * Only appends an element that records its arguments, unlike the toolkit's scrollable
     * modifier, which also handles drag and fling input.
     */
    fun c(
        modifier: m0.m_2, state: L.B_2, orientation: F.h0_2, overscrollEffect: F.T_2, enabled: Boolean,
        reverseDirection: Boolean, flingBehavior: F.Y_2?, interactionSource: Any
    ) = modifier.W(
        m0.Element("scrollable", state, orientation, overscrollEffect, enabled, reverseDirection, flingBehavior, interactionSource)
    )
}

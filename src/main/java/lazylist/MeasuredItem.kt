package lazylist

import measure.PlacementInfo
import ui.HorizontalAlign
import ui.VerticalAlign
import unit.Direction

// A measured list item.
data class MeasuredItem(
    val index: Int,
    val spacing: Int,
    val placeables: Any,
    val visualOffset: Long,
    val key: Any,
    val placement: PlacementInfo?,
    val horizontalAlign: HorizontalAlign?,
    val verticalAlign: VerticalAlign?,
    val direction: Direction?,
    val reverseLayout: Boolean
)

// Stand-in for the UI toolkit's layout-coordinates helpers (package d8): a node's visible bounds.
package d8

// a node with no clipping parent: position and size in the window
class Coordinates(val x: Float, val y: Float, val width: Float, val height: Float)

// left, top, right, bottom
class Bounds(val a: Float, val b: Float, val c: Float, val d: Float)

object v0_2 {
    fun G(c: Coordinates) = Bounds(c.x, c.y, c.x + c.width, c.y + c.height)
}

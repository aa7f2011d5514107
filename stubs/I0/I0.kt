// Stand-in for the UI toolkit's platform composition locals (package I0).
package I0

object n0_2 {
    // the layout direction, left to right unless provided
    val k = a0.Local(b1.m_2.Ltr)
}

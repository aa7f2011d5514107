package ui

import F.h0_2
import F.s_2
import I.c0_2
import a0.q_2
import barcode.BarcodeWriterBase as B
import m0.Element
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class UiTest {
    /**
     * x's float bits go in the high half and y's in the low half. The mask drops the sign
     * extension that toLong() adds, which for a negative y would overwrite x.
     */
    private fun offset(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * Start goes in the high 32 bits and end in the low, as P0.w_2 unpacks them. For example,
     * range(4, 1) is reversed, with min 1 and max 4.
     */
    private fun range(start: Int, end: Int) = (start.toLong() shl 32) or end.toLong()

    private fun text(s: String, selection: Long) = V0.v_2(P0.e_2(s), selection)

    private fun scrollable(node: List<Any?>) =
        (node[1] as m0.m_2).elements.filterIsInstance<Element>().first { it.name == "scrollable" }

    @Test
    fun isHandleInVisibleBounds() {
        // visible bounds: left 10, top 20, right 110, bottom 70
        val layout = R.LayoutState(d8.Coordinates(10f, 20f, 100f, 50f))
        fun inBounds(x: Float, y: Float, state: R.LayoutState? = layout) =
            B.isHandleInVisibleBounds(R.L_2(state, offset(x, y), 0, text("", 0)), true)
        assertTrue(inBounds(50f, 30f))
        // Points exactly on the right or bottom edge count as inside. 111 and 70.5, just past
        // those edges, do not.
        assertTrue(inBounds(110f, 20f))
        assertTrue(inBounds(10f, 70f))
        assertFalse(inBounds(111f, 30f))
        assertFalse(inBounds(50f, 70.5f))
        // A missing layout state, or one with null coordinates, means the handle is not visible.
        assertFalse(inBounds(50f, 30f, null))
        assertFalse(inBounds(50f, 30f, R.LayoutState(null)))
    }

    @Test
    fun listSaver() {
        val saver = B.listSaver({ _: Any?, v: String -> v.split(",").filter { it.isNotEmpty() } },
            { list: List<String> -> list.joinToString(",") })
        @Suppress("UNCHECKED_CAST")
        val save = saver.save as (Any?, Any?) -> Any?
        assertEquals(listOf("a", "b"), save(null, "a,b"))
        // An empty string splits into one empty piece, which the filter removes, and the empty
        // list saves as null.
        assertNull(save(null, ""))
        assertEquals("a,b", saver.restore(listOf("a", "b")))
    }

    @Test
    fun materializeModifierAndComposed() {
        val built = Element("built")
        val chain = B.composed(Element("a"), { _: Any? -> }, { _, _, _ -> built }).W(Element("b"))
        val result = B.materializeModifier(q_2(), chain)
        // Only the composed element at index 1 is replaced by its factory's result. A chain
        // without a composed element is returned as the same instance.
        assertEquals(listOf(chain.elements[0], built, chain.elements[2]), result.elements)
        val plain = Element("a").W(Element("b"))
        assertSame(plain, B.materializeModifier(q_2(), plain))
    }

    @Test
    fun lazyLayout() {
        val c = q_2()
        val state = L.B_2()
        val size = L.w_2()
        val content = { _: Any? -> }
        // Under this defaults mask, the assertions expect default values despite the arguments
        // passed: zero padding, no reverse layout, scrolling enabled and zero total spacing.
        B.lazyLayout(state, h0_2.Vertical, size, null, null, true, null, false, 5f, 6f, content, c, 0, 0, 0x3f8)
        val policy = c.nodes[0][3] as L.o_2
        assertEquals(c0_2(0f, 0f, 0f, 0f), policy.contentPadding)
        assertFalse(policy.reverseLayout)
        val scroll = scrollable(c.nodes[0])
        assertEquals(true, scroll.values[3])
        assertTrue(scroll.values[5] is s_2)
        val restart = c.scope!!.d as L.j_2
        assertSame(m0.j_2.d, restart.modifier)
        assertEquals(c0_2(0f, 0f, 0f, 0f), restart.contentPadding)
        assertSame(scroll.values[5], restart.flingBehavior)
        assertTrue(restart.userScrollEnabled)
        assertEquals(0f, restart.spacing + restart.extraSpacing, 0f)
        restart(c, 0)
        // Replaying on the same composer must hand back the remembered policy, while a new state
        // object gets a new policy.
        assertSame(policy, c.nodes[1][3])
        B.lazyLayout(L.B_2(), h0_2.Vertical, size, null, null, true, null, false, 5f, 6f, content, c, 0, 0, 0x3f8)
        assertNotSame(policy, c.nodes[2][3])
    }

    @Test
    fun lazyLayoutScrollDirectionFollowsLayoutDirectionOnlyWhenHorizontal() {
        val c = q_2()
        c.locals[I0.n0_2.k] = b1.m_2.Rtl
        for (orientation in h0_2.entries) {
            B.lazyLayout(L.B_2(), orientation, L.w_2(), null, null, false, null, false, 0f, 0f, { _: Any? -> }, c, 0, 0, 0x3d8)
        }
        // Under Rtl the vertical list scrolls reversed and the horizontal one does not.
        assertEquals(true, scrollable(c.nodes[0]).values[4])
        assertEquals(false, scrollable(c.nodes[1]).values[4])
    }

    @Test
    fun selectionHandle() {
        val c = q_2()
        // range(2, 1) has its start past its end, so its node records crossed handles. range(1, 2)
        // does not.
        for (selection in listOf(range(2, 1), range(1, 2))) {
            val manager = R.L_2(null, 0, 0, text("abc", selection))
            B.selectionHandle(true, a1.h_2.Ltr, manager, c, 11)
        }
        assertEquals(0x50, c.nodes[0][5])
        assertEquals(true, c.nodes[0][3])
        assertEquals(false, c.nodes[1][3])
        assertTrue(c.scope!!.d is R.d_2)
    }

    @Test
    fun selectedTextAndTextAround() {
        val v = text("hello world", range(4, 1))
        // Reversed range(4, 1) selects indices 1 to 4, giving "ell". Text after starts at index 4
        // and text before ends at index 1, and both are cut off at the ends of the text.
        assertEquals("ell", B.getSelectedText(v).d)
        assertEquals("o w", B.getTextAfter(v, 3).d)
        assertEquals("o world", B.getTextAfter(v, 50).d)
        assertEquals("h", B.getTextBefore(v, 10).d)
    }
}

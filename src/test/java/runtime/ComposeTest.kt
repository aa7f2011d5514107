/*
 * Composes small bodies through invokeComposable and ComposeWithDefaults, composes them again with
 * the same or changed arguments, then replays a kept scope's updateBlock. Each test checks which
 * passes ran the body and what restart state was kept. Effects go into bits or log, so a skipped
 * pass shows only as missing entries. The last two tests drive closeGroupsUntil with an applier
 * that counts up() calls, and measureItem with lambdas that echo their inputs.
 */
package runtime

import app.support.ComposeWithDefaults
import app.support.measureItem
import app.support.closeGroupsUntil
import app.support.invokeComposable
import components.ItemMeasurer
import components.RestartBlock
import lazylist.ItemKeyProvider
import lazylist.MeasuredItem
import measure.PlacementInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import styles.ContainerStyle
import ui.HorizontalAlign
import ui.ModifierCompanion
import ui.VerticalAlign
import unit.Direction

class ComposeTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh composer
     * and an empty log. Passes within one test share this composer's remembered state.
     */
    private val composer = ComposeContextImpl()
    private val log = ArrayList<String>()

    private data class Style(val n: Int) : ContainerStyle

    @Test
    fun invokeComposableRunsSkipsAndReplays() {
        val bits = ArrayList<Int>()
        val body: (ComposeContext, Int) -> Unit = { _, changed -> bits += changed }
        val scope = composer.compose { invokeComposable(body, it, 0) }[0]
        // Passing the same body instance again adds nothing to bits, which shows that this pass
        // was skipped.
        composer.compose { invokeComposable(body, it, 0) }
        composer.compose { scope.updateBlock!!(it, 0) }
        // First pass sees a new lambda; the replay derives "same" from changed 0 instead of reusing dirty.
        assertEquals(listOf(0b0100, 0b0010), bits)
    }

    @Test
    fun composeWithDefaultsResolvesDefaultsSkipsAndReplays() {
        val header: (ComposeContext, Int) -> Unit = { _, _ -> log += "header" }
        val first = { log += "first" }
        val second = { log += "second" }
        fun pass(content: () -> Unit) =
            composer.compose { ComposeWithDefaults(content, null, Style(1), header, it, 0, 0b0110) }[0]
        val scope = pass(first)
        val ran = scope.updateBlock as RestartBlock
        assertSame(ModifierCompanion.instance, ran.modifier)
        assertNull(ran.alignment)
        assertEquals(0 to 0b0110, ran.changed to ran.defaults)
        pass(first)
        // The skipped pass replaced the scope's block with one holding the raw null modifier, not
        // the default.
        assertNull((scope.updateBlock as RestartBlock).modifier)
        pass(second)
        // Invalidating forces the replay to run the body with the last content given, second,
        // instead of skipping.
        scope.invalid = true
        composer.compose { scope.updateBlock!!(it, 0) }
        assertEquals(listOf("header", "first", "header", "second", "header", "second"), log)
    }

    @Test
    fun alignmentComparesByEqualityHeaderByIdentity() {
        val headers = List(2) { { _: ComposeContext, _: Int -> log += "header$it" } }
        fun pass(header: (ComposeContext, Int) -> Unit) =
            composer.compose { ComposeWithDefaults({}, null, Style(1), header, it, 0, 0b0010) }
        pass(headers[0])
        pass(headers[0])
        pass(headers[1])
        assertEquals(listOf("header0", "header1"), log)
    }

    @Test
    fun closeGroupsUntilClosesToParentMovingUpForNodesOnly() {
        // Root 0 holds node group 1, which holds plain group 2, which holds group 3.
        val writer = SlotTableWriter(intArrayOf(4, 3, 2, 1), booleanArrayOf(false, true, false, false))
        repeat(3) { writer.startGroup() }
        var ups = 0
        val applier = object : NodeApplier<Any> {
            override fun up() {
                ups++
            }
        }
        // Closing plain group 3 calls up() for no node. Closing down to the root then passes node
        // group 1, so up() runs exactly once.
        closeGroupsUntil(writer, applier, 3)
        assertEquals(2 to 0, writer.parent to ups)
        closeGroupsUntil(writer, applier, 0)
        assertEquals(0 to 1, writer.parent to ups)
    }

    @Test
    fun measureItemPlacesValues() {
        val placement = object : PlacementInfo {}
        val horizontal = object : HorizontalAlign {}
        val vertical = object : VerticalAlign {}
        val item = measureItem(
            ItemMeasurer { constraints, index -> "measured $constraints $index" }, 3, 7L,
            ItemKeyProvider { "key$it" }, 5L, placement, horizontal, vertical, Direction.Rtl, true, 9
        )
        // The measurer gets constraints 7 and index 3, which gives "measured 7 3". The key
        // provider gives "key3" for index 3, and the trailing 9 lands in second place.
        val expected = MeasuredItem(3, 9, "measured 7 3", 5L, "key3", placement, horizontal, vertical, Direction.Rtl, true)
        assertEquals(expected, item)
    }
}

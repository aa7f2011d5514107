/*
 * Checks BarcodeWriterBase and its companion helpers under Robolectric, mostly by comparing thrown
 * messages, log entries and matrix cells with exact values. RunsWriter hands encode a fixed run
 * list so module positions can be worked out by hand. fails compares only the message of whatever
 * the block throws.
 */
package barcode

import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.View
import app.support.adjustLineForOffset
import app.support.findMatchingId
import app.support.isMediaContentUri
import barcode.BarcodeWriterBase.Companion as W
import com.google.zxing.EncodeHintType
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.util.EnumMap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    // A caller's writer: bar runs given up front, written with appendPattern.
    class RunsWriter(private val runs: IntArray) : BarcodeWriterBase() {
        override fun toBarPattern(contents: String?): BooleanArray =
            BooleanArray(runs.sum()).also { appendPattern(it, 0, runs, true) }
        override fun onViewDragStateChanged(state: Int) {}
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int) {}
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {}
        override fun tryCaptureView(child: View, pointerId: Int) = false
        override fun clampViewPositionHorizontal(child: View, left: Int) = left
        override fun clampViewPositionVertical(child: View, top: Int) = top
    }

    private fun fails(message: String, block: () -> Unit) {
        val e = runCatching(block).exceptionOrNull()
        // If the block does not throw, e is null and the comparison with the expected message
        // fails.
        assertEquals(message, e?.message)
    }

    @Test
    fun encodeCentresAndScalesBars() {
        val writer = RunsWriter(intArrayOf(30, 7, 30))
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // 67 modules with the default margin of 10: scale 2, left padding 33.
        val m = writer.encode("x", 0, hints)
        assertEquals(200, m.width)
        assertEquals(200, m.height)
        // Row 199 is the bottom row. Pixels 33 to 92 hold the first bar (30 modules times 2), 93
        // to 106 the 7-module gap and 107 to 166 the second bar, leaving 32 and 167 blank.
        assertEquals(listOf(false, true, true, false, false, true, true, false),
            listOf(32, 33, 92, 93, 106, 107, 166, 167).map { m[it, 199] })
        // A margin of 40 gives 107 > 100, so the scale drops to 1 and the padding is 66.
        hints[EncodeHintType.MARGIN] = "40"
        val small = writer.encode("x", 0, hints)
        // At scale 1 the first bar covers 66 to 95, the gap 96 to 102 and the second bar 103 to
        // 132, so 65 and 133 are blank.
        assertEquals(listOf(false, true, true, false, true, false),
            listOf(65, 66, 95, 96, 103, 133).map { small[it, 0] })
        // RunsWriter ignores its contents, so this message comes from the base class.
        fails("Found empty contents") { writer.encode("", 0, hints) }
    }

    @Test
    fun traceTagAndReflectionErrors() {
        ShadowTrace.setEnabled(true)
        assertTrue(W.isTraceTagEnabled())
        ShadowTrace.setEnabled(false)
        assertFalse(W.isTraceTagEnabled())
        val cause = IllegalStateException("inner")
        // An unchecked cause inside InvocationTargetException is rethrown as is.
        assertSame(cause, runCatching { W.logReflectionError("m", InvocationTargetException(cause)) }.exceptionOrNull())
        val checked = IOException("io")
        // A checked cause comes back wrapped, so the test compares the wrapper's cause.
        assertSame(checked, runCatching { W.logReflectionError("m", InvocationTargetException(checked)) }.exceptionOrNull()?.cause)
        // A NoSuchMethodException does not throw; it leaves one log entry under the tag Trace that
        // names the method.
        W.logReflectionError("isTagEnabled", NoSuchMethodException())
        assertEquals("Unable to call isTagEnabled via reflection", ShadowLog.getLogsForTag("Trace").single().msg)
    }

    @Test
    fun headersOfTrimsAndChecks() {
        // Names and values lose surrounding spaces and tabs and keep their given order.
        assertEquals(listOf("Accept", "text/plain", "X-A", "1"),
            W.headersOf(" Accept ", "text/plain\t", "X-A", " 1").namesAndValues.toList())
        fails("Expected alternating header names and values") { W.headersOf("Accept") }
        fails("Headers cannot be null") { W.headersOf("Accept", null) }
        fails("name is empty") { W.headersOf(" ", "v") }
        // The index in the message is 0-based, so the space in Bad Name is at 3, and the char is
        // printed as two hex digits.
        fails("Unexpected char 0x20 at 3 in header name: Bad Name") { W.headersOf("Bad Name", "v") }
        fails("Unexpected char 0x01 at 1 in X value: a\u0001b") { W.headersOf("X", "a\u0001b") }
        // For authorization the value is left out of the message, unlike the X case above.
        fails("Unexpected char 0x0a at 1 in authorization value") { W.headersOf("authorization", "a\nb") }
    }

    @Test
    fun indexAndRangeMessages() {
        fails("Index 3 is out of bounds. The list has 3 elements.") { W.checkIndex(3, listOf(1, 2, 3)) }
        fails("Indices are out of order. fromIndex (5) is greater than toIndex (3).") { W.checkRange(5, 3, listOf(1)) }
        fails("fromIndex (-1) is less than 0.") { W.checkRange(-1, 0, listOf(1)) }
        fails("toIndex (2) is more than than the list size (1)") { W.checkRange(0, 2, listOf(1)) }
        // An empty range at the end, with both indices equal to the size, passes without throwing.
        W.checkRange(1, 1, listOf(1))
    }

    @Test
    fun toJsonValueConverts() {
        // Maps become JSONObject, lists and arrays become JSONArray with null kept as JSON null,
        // and a BigDecimal is written as its string.
        val json = W.toJsonValue(mapOf("a" to listOf(1, null), "b" to arrayOf("x"), "c" to BigDecimal("1.5"))) as JSONObject
        assertEquals("""{"a":[1,null],"b":["x"],"c":"1.5"}""", json.toString())
        assertEquals(true, W.toJsonValue(true))
        assertSame(JSONObject.NULL, W.toJsonValue(null))
        // A map with a non-string key and an object of an unknown type both give null instead of
        // throwing.
        assertEquals(null, W.toJsonValue(mapOf(1 to "a")))
        assertEquals(null, W.toJsonValue(this))
        assertEquals(2, (W.toJsonValue(intArrayOf(1, 2)) as JSONArray).length())
    }

    @Test
    fun errorsLogsAndDataDir() {
        val e = IllegalStateException("boom", IOException("io"))
        val described = W.describeError(e)
        // The first two entries are the exception's toString and its simple class name; the third
        // starts with the cause, then the stack trace.
        assertEquals(listOf("java.lang.IllegalStateException: boom", "IllegalStateException"), described.take(2))
        assertTrue(described[2].startsWith("Cause: java.io.IOException: io, Stacktrace: java.lang.IllegalStateException: boom"))
        // The helpers log under TRuntime. plus the given name, and the tag is made loggable at
        // DEBUG for logDebug.
        ShadowLog.setLoggable("TRuntime.Loader", Log.DEBUG)
        W.logDebug("cls", "Loader", "loaded %s")
        W.logError("Loader", "failed", e)
        val logs = ShadowLog.getLogsForTag("TRuntime.Loader")
        assertEquals(listOf("loaded cls", "failed"), logs.map { it.msg })
        assertSame(e, logs[1].throwable)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.dataDir.path, W.getDataDirPath(context))
    }

    @Test
    fun smallRules() {
        assertEquals("BarcodeTest", W.createTag(this).tag)
        // Names longer than 127 characters are cut to 127.
        assertEquals(127, W.truncateName("n".repeat(200)).length)
        assertEquals("short", W.truncateName("short"))
        // The trigger name joins a fixed prefix, the table and the operation inside backquotes.
        assertEquals("`room_table_modification_trigger_user_INSERT`", W.getTriggerName("user", "INSERT"))
        assertTrue(W.areEqual(4, 4))
        assertFalse(W.areEqual(4, 5))
        // 5 maps to 6, while 0, 6 and -1 all map to 1.
        assertEquals(listOf(1, 6, 1, 1), listOf(0, 5, 6, -1).map { findMatchingId(it) })
        assertTrue(isMediaContentUri(Uri.parse("content://media/external/images/1")))
        assertFalse(isMediaContentUri(Uri.parse("content://other/1")))
        assertFalse(isMediaContentUri(null))
    }

    @Test
    fun adjustLineForOffsetOnLayout() {
        val text = "ab\ncd\nef"
        // Width 1000 keeps lines from wrapping, so only the two newlines split the text into three
        // lines.
        val layout: Layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 1000).build()
        assertEquals(3, layout.lineCount)
        // Offset 3 starts line 1: a start handle belongs to line 0, an end handle to line 1.
        assertEquals(0, layout.adjustLineForOffset(3, true))
        assertEquals(1, layout.adjustLineForOffset(3, false))
        // An offset inside a line gives that line for either handle.
        assertEquals(1, layout.adjustLineForOffset(4, true))
        assertEquals(0, layout.adjustLineForOffset(-2, false))
        assertEquals(2, layout.adjustLineForOffset(8, true))
    }
}

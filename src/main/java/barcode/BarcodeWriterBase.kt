/*
 * Renders a one-dimensional bar pattern into a ZXing BitMatrix and declares the drag callbacks
 * that subclasses must supply. The companion object groups static helpers with no link to each
 * other: a reflective trace check, HTTP-style header validation, JSON conversion, log tags, list
 * bounds checks, text slicing around a selection, and composition helpers. encode takes the
 * subclass's boolean pattern from toBarPattern, scales it to a fixed 200-pixel box and centres it.
 * The companion's mutable fields are shared across all callers; isTraceTagEnabled fills the
 * reflection cache on its first successful run below API Q.
 */
package barcode

import C.m0_2

import E.E_2

import F.T_2
import F.Y_2
import F.h0_2
import F.s_2

import Fb.H_2
import Fb.j0_2

import I.b0_2
import I.c0_2

import I0.n0_2

import Jb.w_2

import L.B_2
import L.o_2
import L.v_2

import R.L_2
import R.M_2
import R.N_2

import S.C_2

import a0.P_2
import a0.T0_2
import a0.q_2
import a0.y_2

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View

import androidx.compose.ui.input.pointer.SuspendPointerInputElement

import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

import d8.v0_2

import j0.n

import ja.g0_2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.EnumMap

import kotlinx.serialization.KSerializer

import m0.m_2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses supply toBarPattern and the drag callbacks; encode and the open defaults are shared
 * by every subclass.
 */
abstract class BarcodeWriterBase: h9.d_2 {
    /**
     * The format argument is ignored and the box is fixed at 200 by 200. Example: a 40-cell
     * pattern with margin 10 gives matrixWidth 50 and multiple 4, so 160 pixels of bars sit after
     * a leftPadding of (200 - 160) / 2 = 20.
     */
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>): BitMatrix {
        var contents = contents
        // The !! throws NullPointerException for null contents before require runs; empty contents
        // throw IllegalArgumentException.
        require(!contents!!.isEmpty()) { "Found empty contents" }
        val width = 200
        val height = 200
        var sidesMargin: Int
        val matrixWidth: Int
        val defaultMargin = getDefaultMargin()
        // The hint value is parsed from its toString, so an Integer 4 and a String "4" both work;
        // a non-numeric value throws NumberFormatException.
        sidesMargin = if (hints.containsKey(EncodeHintType.MARGIN)) {
            Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString())
        } else {
            defaultMargin
        }
        val code = toBarPattern(contents)
        // The margin is added once to the pattern width, and only for the scale calculation; it is
        // not drawn as separate cells.
        matrixWidth = sidesMargin + code.size
        // A pattern wider than 200 widens the matrix instead of shrinking. Example: 250 cells with
        // margin 10 give outputWidth 260, multiple 1 and leftPadding (260 - 250) / 2 = 5.
        val outputWidth = Math.max(width, matrixWidth)
        // Math.max(height, 1) always yields 200 here, so every bar is 200 pixels tall.
        val outputHeight = Math.max(height, 1)
        // Integer division floors the scale, so the leftover pixels are split between the two
        // sides by leftPadding.
        val multiple = outputWidth / matrixWidth
        val leftPadding = (outputWidth - (code.size * multiple)) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        run {
            var inputX = 0
            var outputX = leftPadding
            while (inputX < code.size) {
                if (code[inputX]) {
                    // Each true cell becomes a full-height block that is multiple pixels wide;
                    // false cells are left unset.
                    output.setRegion(outputX, 0, multiple, outputHeight)
                }
                inputX++
                outputX += multiple
            }
        }
        return output
    }

    /**
     * This margin is used whenever the hints hold no MARGIN entry.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * Returns one entry per module; encode draws a bar for each true entry, in array order from
     * left to right.
     */
    abstract fun toBarPattern(contents: String?): BooleanArray

    /**
     * Returns 0 unless overridden; encode does not consult it.
     */
    open fun getExtraWidth(view: View): Int {
        return 0
    }

    open fun getExtraHeight(): Int {
        return 0
    }

    /**
     * The drag callbacks are all abstract except onViewCaptured, which does nothing by default.
     */
    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: g0_2? = null

        /**
         * Stays 0 until the first reflective lookup in isTraceTagEnabled succeeds.
         */
        @JvmField
        var traceTag: Long = 0

        /**
         * A null value means the lookup has not yet succeeded; a failed lookup leaves it null, so
         * the next call tries again.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceBeginMethod: Method? = null

        @JvmField
        var traceEndMethod: Method? = null

        /**
         * From API Q on, the public Trace.isEnabled answers directly. Below Q, the field and
         * method are looked up once and cached, and each call then invokes the cached method.
         */
        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Trace.isEnabled()
            }
            var result = false
            try {
                if (isTagEnabledMethod == null) {
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                // The spread passes traceTag as the single long argument, boxed for Method.invoke.
                result = isTagEnabledMethod!!.invoke(null, *arrayOf<Any>(traceTag)) as Boolean
            } catch (e: Exception) {
                // Lookup failures are logged and give false. An InvocationTargetException is
                // instead rethrown by logReflectionError, so this method does not return in that
                // case.
                logReflectionError("isTagEnabled", e)
            }
            return result
        }

        @JvmStatic
        fun isHandleInVisibleBounds(manager: L_2, isStartHandle: Boolean): Boolean {
            val layoutState = manager.d
            var result = false
            if (layoutState != null) {
                val coordinates = layoutState.c()
                if (coordinates != null) {
                    val visibleBounds = v0_2.G(coordinates)
                    val position = manager.j(isStartHandle)
                    val x = r0.c_2.d(position)
                    if (visibleBounds.a <= x && x <= visibleBounds.c) {
                        val y = r0.c_2.e(position)
                        if (visibleBounds.b <= y && y <= visibleBounds.d) {
                            result = true
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun listSaver(save: Function2<*, *, *>, restore: Function1<*, *>): io.sentry.internal.debugmeta.c_2 {
            // The unchecked cast does not verify parameter types, so a restore function with the
            // wrong input type fails only when it is invoked.
            val saveFunction = C_2(save, 6)
            @Suppress("UNCHECKED_CAST")
            val restoreFunction = restore as Function1<Any?, Any?>
            // only reads the shared saver holder
            n.a
            return io.sentry.internal.debugmeta.c_2(saveFunction, restoreFunction)
        }

        @JvmStatic
        fun materializeModifier(composer: a0.m_2, modifier: m_2): m_2 {
            // The early return comes before any V call, so no matching t(false) is needed on that
            // path.
            if (modifier.S(m0.i_2.d)) {
                return modifier
            }
            // The V call and the t(false) call bracket the t0 fold and must stay paired.
            val composerImpl = composer as q_2
            composerImpl.V(1219399079)
            val result = modifier.t0(m0.j_2.d, C.g_2(10, composerImpl)) as m_2
            composerImpl.t(false)
            return result
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): w_2 {
            // An odd count is rejected before any copying. For example, ("Accept") alone throws,
            // while ("Accept", "x") passes this check.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            @Suppress("UNCHECKED_CAST")
            val copy = namesAndValues.clone() as Array<String?>
            for (i in copy.indices) {
                val s = copy[i] ?: throw IllegalArgumentException("Headers cannot be null")
                // Trimming happens before validation, so " Accept " is stored and checked as
                // "Accept"; only inner characters can fail the checks.
                copy[i] = s.trim()
            }
            // index of the last name in the name/value pairs
            val last = cb.c_2.a(0, copy.size - 1, 2)
            var i = 0
            // When last is negative, no pair is validated and w_2 receives the copy as it is.
            if (last >= 0) {
                while (true) {
                    val name = copy[i]!!
                    val value = copy[i + 1]!!
                    checkName(name)
                    checkValue(value, name)
                    // Names sit at even indices and values at the following odd index, so the loop
                    // steps by 2 and stops once the last name has been checked.
                    if (i == last) {
                        break
                    }
                    i += 2
                }
            }
            return w_2(copy)
        }

        @JvmStatic
        fun String.Companion.loadSerializer() {
            // only reads the shared serializer instance
            j0_2.a
        }

        @JvmStatic
        fun createTag(obj: Any): A2.c_2 {
            return A2.c_2(obj.javaClass.simpleName)
        }

        @JvmStatic
        fun truncateName(s: String): String {
            if (s.length <= 127) {
                return s
            }
            return s.substring(0, 127)
        }

        // Converts a value into something JSONObject/JSONArray accept, or null if it cannot.
        @JvmStatic
        fun toJsonValue(value: Any?): Any? {
            var o = value
            // Null becomes JSONObject.NULL, and JSONArray or JSONObject inputs skip the whole
            // block and come back unchanged.
            if (o == null) {
                return JSONObject.NULL
            }
            if (o !is JSONArray && o !is JSONObject) {
                if (o == JSONObject.NULL) {
                    return o
                }
                try {
                    // Collections and arrays are converted element by element through this method,
                    // so nested structures convert recursively.
                    if (o is Collection<*>) {
                        val array = JSONArray()
                        for (item in o) {
                            array.put(toJsonValue(item))
                        }
                        return array
                    }
                    if (o.javaClass.isArray) {
                        val array = JSONArray()
                        val length = java.lang.reflect.Array.getLength(o)
                        for (i in 0 until length) {
                            array.put(toJsonValue(java.lang.reflect.Array.get(o, i)))
                        }
                        return array
                    }
                    if (o is Map<*, *>) {
                        val obj = JSONObject()
                        for (entry in o.entries) {
                            // A non-String key throws ClassCastException, which the catch below
                            // swallows, so the whole map converts to null.
                            obj.put(entry.key as String, toJsonValue(entry.value))
                        }
                        return obj
                    }
                    // Boxed primitives, Char and String are accepted by JSONObject as they are.
                    if (o is Boolean || o is Byte || o is Char || o is Double
                        || o is Float || o is Int || o is Long || o is Short
                        || o is String) {
                        return o
                    }
                    // Other classes from java.* packages, for example a java.util.Date, are stored
                    // as their toString text.
                    if (o.javaClass.getPackage().name.startsWith("java.")) {
                        return o.toString()
                    }
                } catch (e: Exception) {
                }
                // Reached for unsupported types and after any exception swallowed above; callers
                // get null.
                o = null
            }
            return o
        }

        @JvmStatic
        fun describeError(e: Throwable): ArrayList<String> {
            val list = ArrayList<String>(3)
            list.add(e.toString())
            list.add(e.javaClass.simpleName)
            list.add("Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
            return list
        }

        // Bits of `defaults` mark parameters that take their default value.
        @JvmStatic
        fun lazyLayout(
            state: B_2,
            orientation: h0_2,
            itemSize: L.w_2,
            modifier: m_2?,
            contentPadding: b0_2?,
            reverseLayout: Boolean,
            flingBehavior: Y_2?,
            userScrollEnabled: Boolean,
            spacing: Float,
            extraSpacing: Float,
            content: Function1<*, *>,
            composer: a0.m_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.W(288295126)
            val actualModifier: m_2? = if ((defaults and 0x8) != 0) {
                m0.j_2.d
            } else {
                modifier
            }
            val actualPadding: b0_2? = if ((defaults and 0x10) != 0) {
                val zero = 0f
                c0_2(zero, zero, zero, zero)
            } else {
                contentPadding
            }
            var reverse = reverseLayout
            if ((defaults and 0x20) != 0) {
                reverse = false
            }
            val emptySlot = a0.l_2.a
            val actualFling: Y_2?
            if ((defaults and 0x40) != 0) {
                composerImpl.V(1107739818)
                val decay = m0_2.a(composerImpl)
                composerImpl.V(1157296644)
                val decayChanged = composerImpl.g(decay)
                var remembered = composerImpl.K()
                if (decayChanged || remembered === emptySlot) {
                    remembered = s_2(decay)
                    composerImpl.g0(remembered)
                }
                composerImpl.t(false)
                val defaultFling = remembered as s_2
                composerImpl.t(false)
                actualFling = defaultFling
            } else {
                actualFling = flingBehavior
            }
            var enabled = userScrollEnabled
            if ((defaults and 0x80) != 0) {
                enabled = true
            }
            var actualSpacing = spacing
            if ((defaults and 0x100) != 0) {
                actualSpacing = 0f
            }
            var actualExtraSpacing = extraSpacing
            if ((defaults and 0x200) != 0) {
                actualExtraSpacing = 0f
            }
            val overscroll = T_2.i(composerImpl)
            composerImpl.V(690901732)
            val contentState = a0.r_2.Q(content, composerImpl)
            composerImpl.V(1157296644)
            val stateChanged = composerImpl.g(state)
            var rememberedProvider = composerImpl.K()
            if (stateChanged || rememberedProvider === emptySlot) {
                val policy = P_2.v
                val latestContent = a0.r_2.D(policy, J.m_2(contentState, 2))
                val providerState = a0.r_2.D(policy, Bb.g_2(latestContent, 11, state))
                rememberedProvider = J.l_2(0, 1, T0_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                composerImpl.g0(rememberedProvider)
            }
            composerImpl.t(false)
            val itemProvider = rememberedProvider as nb.g_2
            composerImpl.t(false)
            composerImpl.V(773894976)
            composerImpl.V(-492369756)
            var rememberedScope = composerImpl.K()
            // The scope holder is keyed on nothing, so it is built only when the slot is empty and
            // is then reused.
            if (rememberedScope === emptySlot) {
                val scope = a0.r_2.A(kotlin.coroutines.EmptyCoroutineContext, composerImpl)
                val scopeHolder = y_2(scope)
                composerImpl.g0(scopeHolder)
                rememberedScope = scopeHolder
            }
            composerImpl.t(false)
            val coroutineScope = (rememberedScope as y_2).d
            composerImpl.t(false)
            composerImpl.V(-72951591)
            val keys = arrayOf<Any?>(
                state, itemProvider, actualPadding, reverse, orientation,
                b1.f_2(actualSpacing), b1.f_2(actualExtraSpacing), itemSize
            )
            composerImpl.V(-568225417)
            var anyChanged = false
            // The non-short-circuit or calls g on all eight keys even after one returns true;
            // switching to || would skip the remaining calls.
            for (i in 0 until 8) {
                anyChanged = anyChanged or composerImpl.g(keys[i])
            }
            var rememberedPolicy = composerImpl.K()
            if (anyChanged || rememberedPolicy === emptySlot) {
                val policy = o_2(orientation, itemSize, itemProvider, state, actualPadding, reverse, actualSpacing, coroutineScope)
                composerImpl.g0(policy)
                rememberedPolicy = policy
            }
            composerImpl.t(false)
            val measurePolicy = rememberedPolicy as Function2<*, *, *>
            composerImpl.t(false)
            composerImpl.V(1629354903)
            composerImpl.V(511388516)
            val stateChangedForSemantics = composerImpl.g(state)
            // The or again makes sure g runs for both reverse and state.
            val semanticsKeysChanged = composerImpl.g(reverse) or stateChangedForSemantics
            var rememberedSemantics = composerImpl.K()
            if (semanticsKeysChanged || rememberedSemantics === emptySlot) {
                rememberedSemantics = v_2(state)
                composerImpl.g0(rememberedSemantics)
            }
            composerImpl.t(false)
            val semanticsState = rememberedSemantics as v_2
            composerImpl.t(false)
            // actualModifier!! relies on the defaults branch or the caller to provide a non-null
            // modifier; a null modifier with bit 0x8 clear throws here.
            val layoutModifier = E_2.a(
                I5.b.C(actualModifier!!.W(state.g).W(state.h), itemProvider, semanticsState, orientation, enabled, reverse, composerImpl),
                orientation
            )
            composerImpl.V(-363070453)
            composerImpl.V(1157296644)
            val stateChangedForBounds = composerImpl.g(state)
            var rememberedBounds = composerImpl.K()
            if (stateChangedForBounds || rememberedBounds === emptySlot) {
                rememberedBounds = L.b(state)
                composerImpl.g0(rememberedBounds)
            }
            composerImpl.t(false)
            val beyondBoundsState = rememberedBounds as L.b
            composerImpl.t(false)
            val localLayoutDirection = n0_2.k
            val layoutDirection = composerImpl.m(localLayoutDirection) as b1.m_2
            // The scroll direction flag is reverse when the layout is Rtl and the orientation is
            // not Vertical, and !reverse otherwise. For example, LTR, horizontal, reverse false
            // passes true.
            x6.e_2.a(
                itemProvider,
                androidx.compose.foundation.gestures.a_2.c(
                    oc.h_2.x(layoutModifier, beyondBoundsState, state.i, reverse, layoutDirection, orientation, enabled, composerImpl)
                        .W(overscroll.c()),
                    state,
                    orientation,
                    overscroll,
                    enabled,
                    if ((composerImpl.m(localLayoutDirection) as b1.m_2) == b1.m_2.Rtl && orientation != h0_2.Vertical) reverse else !reverse,
                    actualFling,
                    state.s
                ),
                state.k,
                measurePolicy,
                composerImpl,
                0,
                0
            )
            val restartScope = composerImpl.v()
            if (restartScope != null) {
                // The restart lambda captures the resolved values, not the raw arguments, together
                // with the same defaults mask.
                restartScope.d = L.j_2(
                    state, orientation, itemSize, actualModifier, actualPadding, reverse, actualFling, enabled,
                    actualSpacing, actualExtraSpacing, content, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun mapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): H_2 {
            return H_2(keySerializer, valueSerializer)
        }

        @JvmStatic
        fun selectionHandle(isStartHandle: Boolean, direction: a1.h_2, manager: L_2, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.W(-1344558920)
            composerImpl.V(511388516)
            val keysChanged = composerImpl.g(isStartHandle) or composerImpl.g(manager)
            var remembered = composerImpl.K()
            // The observer is rebuilt when g returns true for isStartHandle or manager, or when
            // the slot is empty.
            if (keysChanged || remembered === a0.l_2.a) {
                remembered = R.K_2(manager, isStartHandle)
                composerImpl.g0(remembered)
            }
            composerImpl.t(false)
            val observer = remembered as P.j0_2
            val position = M_2(manager, isStartHandle)
            val reversed = P0.w_2.f(manager.k().b)
            val pointerHandler = N_2(observer, null)
            val element = SuspendPointerInputElement(observer, null, pointerHandler, 6)
            // The shift and the masks 0x70 and 0x380 keep bits 1 to 6 of changed, moved up by
            // three. For changed 10, shifted is 80, 80 and 0x70 is 80, 80 and 0x380 is 0, so 80 is
            // passed.
            val shifted = changed shl 3
            Sb.e_2.h(position, isStartHandle, direction, reversed, element, composerImpl, (shifted and 0x70) or (shifted and 0x380))
            val restartScope = composerImpl.v()
            if (restartScope != null) {
                restartScope.d = R.d_2(isStartHandle, direction, manager, changed)
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(J9.w_2.u("Index ", " is out of bounds. The list has ", " elements.", index,
                    size))
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(J9.w_2.u("Indices are out of order. fromIndex (",
                    ") is greater than toIndex (", ").", fromIndex, toIndex))
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(J9.w_2.t(fromIndex, "fromIndex (", ") is less than 0."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")")
            }
        }

        // Writes alternating runs of the pattern into target; returns the number of cells written.
        @JvmStatic
        fun appendPattern(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            // target needs room for pos plus the sum of pattern, or ArrayIndexOutOfBoundsException
            // is thrown partway through. Example: pattern [2, 1] at pos 0 starting true writes
            // true, true, false and returns 3.
            var position = pos
            var color = startColor
            var numAdded = 0
            for (len in pattern) {
                var j = 0
                while (j < len) {
                    target[position] = color
                    j++
                    position++
                }
                numAdded += len
                // The colour flips after every run, even a zero-length one, so a 0 entry swaps
                // which colour the next run gets.
                color = !color
            }
            return numAdded
        }

        @JvmStatic
        fun checkName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            for (i in 0 until length) {
                val c = name[i]
                if ('!' > c || c >= '\u007f') {
                    // The message gives the character code in hex, its index and the full name.
                    val message = Kb.b.i("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                    throw IllegalArgumentException(message)
                }
            }
        }

        @JvmStatic
        fun checkValue(value: String, name: String) {
            val length = value.length
            for (i in 0 until length) {
                val c = value[i]
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    val message = StringBuilder()
                        .append(Kb.b.i("Unexpected char %#04x at %d in %s value", c.code, i, name))
                        .append(if (Kb.b.q(name)) "" else ": " + value).toString()
                    throw IllegalArgumentException(message)
                }
            }
        }

        @JvmStatic
        fun composed(modifier: m_2, inspectorInfo: Function1<*, *>, factory: hb.c_2): m_2 {
            return modifier.W(m0.h_2(inspectorInfo, factory))
        }

        @JvmStatic
        fun logDebug(arg: Any?, name: String, format: String?) {
            // The tag comes from makeLogTag, so it carries the same prefix and length limit as
            // logError.
            val tag = makeLogTag(name)
            if (Log.isLoggable(tag, Log.DEBUG)) {
                // format is used as the format string, with arg as its only argument. A null format
                // throws only when debug logging is enabled.
                Log.d(tag, String.format(format!!, *arrayOf(arg)))
            }
        }

        @JvmStatic
        fun logError(name: String, message: String?, e: Exception?) {
            // Nothing is logged unless ERROR is loggable for the derived tag.
            val tag = makeLogTag(name)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, message, e)
            }
        }

        @JvmStatic
        fun areEqual(i: Int, i2: Int): Boolean {
            return i == i2
        }

        @JvmStatic
        fun getDataDirPath(context: Context?): String? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context!!.dataDir.getPath()
            } else context!!.applicationInfo.dataDir
        }

        @JvmStatic
        fun getSelectedText(text: V0.v_2): P0.e_2 {
            return text.a.subSequence(P0.w_2.e(text.b), P0.w_2.d(text.b))
        }

        // Log tags are limited to 23 characters before API 26.
        @JvmStatic
        fun makeLogTag(name: String): String {
            // The prefix is nine characters, so below API 26 only the first 14 characters of the
            // name survive; a 20-character name is cut to 23 characters.
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                "TRuntime.$name"
            } else {
                val tag = "TRuntime.$name"
                if (tag.length > 23) tag.substring(0, 23) else tag
            }
        }

        @JvmStatic
        fun getTextAfter(text: V0.v_2, maxChars: Int): P0.e_2 {
            // The end is clamped with Math.min to text.a.d.length, so maxChars may exceed the
            // remaining text.
            return text.a.subSequence(P0.w_2.d(text.b), Math.min(P0.w_2.d(text.b) + maxChars, text.a.d.length))
        }

        @JvmStatic
        fun getTextBefore(text: V0.v_2, maxChars: Int): P0.e_2 {
            // The start is clamped at 0. For a selection start of 3 and maxChars = 10, the range is
            // 0 to 3.
            return text.a.subSequence(Math.max(0, P0.w_2.e(text.b) - maxChars), P0.w_2.e(text.b))
        }

        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            // The exception wrapped by InvocationTargetException is rethrown: RuntimeExceptions as
            // they are, anything else wrapped in a new RuntimeException.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            // Only other failures, such as a missing field or method, reach this verbose log under
            // the tag "Trace" and let the caller carry on.
            Log.v("Trace", "Unable to call $methodName via reflection", e)
        }
    }
}

// Stand-in for the UI toolkit's composer and state classes (package a0): a composer whose remembered slots outlive a pass, states, composition locals, a coroutine scope.
package a0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

interface m_2

object l_2 {
    val a = Any() // the empty marker a new slot reads as
}

class Local(val default: Any?)

// d: the lambda that reruns the group
class RestartScope {
    var d: ((m_2, Int) -> Unit)? = null
}

// A group's slots are found by the keys of the groups leading to it, so the next pass over the
// same groups reads what the last one remembered.
class q_2 : m_2 {
    private val table = HashMap<String, ArrayList<Any?>>()
    private val open = ArrayList<Pair<String, Int>>()
    private var path = ""
    private var pos = 0
    val locals = HashMap<Local, Any?>()
    val nodes = ArrayList<List<Any?>>() // what the leaf stand-ins emitted
    var scope: RestartScope? = null // the last one v() returned

    fun W(key: Int) = V(key)

    fun V(key: Int) {
        open.add(path to pos)
        path += "/$key"
        pos = 0
    }

    fun t(b: Boolean) {
        val (p, i) = open.removeAt(open.size - 1)
        path = p
        pos = i
    }

    fun K(): Any? {
        val slots = table.getOrPut(path) { ArrayList() }
        if (pos == slots.size) slots.add(l_2.a)
        return slots[pos++]
    }

    fun g0(value: Any?) {
        table[path]!![pos - 1] = value
    }

    fun g(value: Any?) = (K() != value).also { g0(value) }

    fun m(local: Local) = if (local in locals) locals[local] else local.default

    fun v(): RestartScope? {
        t(false)
        return RestartScope().also { scope = it }
    }
}

class P_2 {
    companion object {
        val v = P_2()
    }
}

interface T0_2 {
    val value: Any?
}

class MutableState(override var value: Any?) : T0_2

class y_2(val d: CoroutineScope)

object r_2 {
    // a remembered state kept up to date with value
    fun Q(value: Any?, composer: m_2): T0_2 {
        val c = composer as q_2
        var state = c.K()
        if (state === l_2.a) {
            state = MutableState(value)
            c.g0(state)
        }
        return (state as MutableState).also { it.value = value }
    }

    // a derived state: calc runs on every read
    fun D(policy: P_2, calc: () -> Any?) = object : T0_2 {
        override val value get() = calc()
    }

    fun A(context: CoroutineContext, composer: m_2) = CoroutineScope(context)
}

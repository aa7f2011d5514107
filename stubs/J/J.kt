// Stand-in for the UI toolkit's lazy-list lambdas (package J): the latest-content calculation and a property reference.
package J

class m_2(private val state: a0.T0_2, id: Int) : () -> Any? {
    override fun invoke() = state.value
}

// reads receiver's property through the getter its signature names
class l_2(flags: Int, arity: Int, val owner: Class<*>, val receiver: Any?, val name: String, val signature: String) : nb.g_2 {
    override fun invoke(): Any? = owner.getMethod(signature.substringBefore('(')).invoke(receiver)
}

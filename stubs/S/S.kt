// Stand-in for the UI toolkit's saver lambdas (package S): listSaver's save step.
package S

// runs save and gives its list, or null when it is empty
class C_2(private val save: Function2<*, *, *>, id: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, value: Any?) = ((save as (Any?, Any?) -> Any?)(scope, value) as List<*>).ifEmpty { null }
}

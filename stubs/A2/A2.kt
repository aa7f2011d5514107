// Stand-in for the logging library's tag (package A2).
package A2

data class c_2(val tag: String)

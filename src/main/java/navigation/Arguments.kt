package navigation

enum class ArgType { IntType, LongType, FloatType, BoolType, StringType }

object ArgTypeCompanion {
    // Strings, null and any other value give StringType.
    fun inferFromValue(value: Any?): ArgType = when (value) {
        is Int -> ArgType.IntType
        is Long -> ArgType.LongType
        is Float -> ArgType.FloatType
        is Boolean -> ArgType.BoolType
        else -> ArgType.StringType
    }
}

class Argument(val type: ArgType, val isNullable: Boolean, val defaultValue: Any?, val defaultValuePresent: Boolean)

class ArgumentBuilder {
    // a: nullable, b_2: default present, c: explicit type, d: default value.
    class Values {
        var a = false
        var b_2 = false
        var c: Any? = null
        var d: Any? = null
    }

    val values = Values()
}

class NamedArgument(val name: String, val argument: Argument)

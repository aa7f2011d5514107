/*
 * Describes a navigation argument: ArgumentBuilder.values gathers the settings as mutable fields,
 * and Argument holds the final values. inferFromValue maps a default value to its ArgType, so a
 * Double such as 1.5 (not 1.5f) gives StringType.
 */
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
    class Values {
        var isNullable = false
        var defaultValuePresent = false
        var type: ArgType? = null
        var defaultValue: Any? = null
    }

    val values = Values()
}

class NamedArgument(val name: String, val argument: Argument)

/*
 * Serialization and reflection helpers, plus access to the library's preferences file.
 * serializerOrNull looks up a serializer in a module, and rawClassOf reduces parameterized types,
 * wildcards and generic arrays to a plain Class.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import modules.SerialModule
import serialization.Serializer

object Helpers {
    fun serializerOrNull(module: SerialModule, type: Type, failOnMissingTypeArgSerializer: Boolean): Serializer<Any>? {
        val found = module.serializerOrNull(type)
        // For a generic type the throwing look-up names the type argument that has no serializer.
        if (found == null && failOnMissingTypeArgSerializer && type !is Class<*>) return module.serializer(type)
        return found
    }

    /**
     * For a generic array, an empty array of the component class supplies the Class, e.g.
     * List<String>[] gives the class of List[]. For a wildcard only the first upper bound counts,
     * so ? extends Number gives Number.
     */
    fun rawClassOf(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClassOf(type.rawType)
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawClassOf(type.genericComponentType), 0).javaClass
        is WildcardType -> rawClassOf(type.upperBounds[0])
        else -> throw IllegalArgumentException("No raw class for $type")
    }

    // The library's own preferences file.
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("app_support_prefs", Context.MODE_PRIVATE)
}

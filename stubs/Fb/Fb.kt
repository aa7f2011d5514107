// Stand-in for a serialization library's built-in serializers (package Fb): the shared String serializer and the map serializer, handing on to kotlinx.serialization.
package Fb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

object j0_2 {
    @JvmField
    val a: KSerializer<String> = String.serializer()
}

// Serializer of a map whose keys and values use the two given serializers.
@Suppress("UNCHECKED_CAST")
class H_2(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(keySerializer as KSerializer<Any?>, valueSerializer as KSerializer<Any?>)

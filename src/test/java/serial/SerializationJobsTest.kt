package serial

import Fb.j0_2
import app.support.serializeEvent
import app.support.serializerForType
import barcode.BarcodeWriterBase
import io.sentry.ILogger
import io.sentry.SentryBaseEvent
import io.sentry.internal.debugmeta.c_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import serialization.SerializationError

class SerializationJobsTest {
    @OptIn(ExperimentalStdlibApi::class)
    @Test
    fun serializerForTypeFindsSerializersOrNamesTheMissingClass() {
        val module = EmptySerializersModule()
        assertEquals("kotlin.String", serializerForType(module, String::class.java).descriptor.serialName)
        val list = serializerForType(module, typeOf<List<String>>().javaType).descriptor
        assertEquals(StructureKind.LIST, list.kind)
        assertEquals("kotlin.String", list.getElementDescriptor(0).serialName)
        fun missing(type: java.lang.reflect.Type) =
            assertThrows(SerializationError::class.java) { serializerForType(module, type) }.message!!.lines()[0]
        assertEquals("Serializer for class 'Thread' is not found.", missing(Thread::class.java))
        assertEquals("Serializer for class '<local class name not available>' is not found.", missing(object : Any() {}.javaClass))
        // A type argument without a serializer is named rather than the generic class.
        assertEquals("Serializer for class 'Thread' is not found.", missing(typeOf<List<Thread>>().javaType))
    }

    @Test
    fun mapSerializerDescribesAMapOfTheGivenSerializers() {
        with(BarcodeWriterBase) { String.loadSerializer() }
        val descriptor = BarcodeWriterBase.mapSerializer(j0_2.a, Int.serializer()).descriptor
        assertEquals(StructureKind.MAP, descriptor.kind)
        assertEquals("kotlin.String", descriptor.getElementDescriptor(0).serialName)
        assertEquals("kotlin.Int", descriptor.getElementDescriptor(1).serialName)
    }

    @Test
    fun serializeEventWritesPresentMembersOnly() {
        val logger = object : ILogger {}
        val full = SentryBaseEvent().apply {
            d = "e1"; e = mutableMapOf("os" to mapOf("name" to "linux")); i = mapOf("name" to "sdk")
            v = mapOf("url" to "/"); w = mapOf("t" to "1"); J = "1.0"; K = "prod"; L = "java"
            M = mapOf("id" to "u"); O = "srv"; P = "7"; Q = listOf("b"); R = mapOf("images" to listOf<Any>())
            S = mapOf("x" to 1)
        }
        val writer = c_2()
        serializeEvent(full, writer, logger)
        assertEquals(
            """{"event_id":"e1","contexts":{"os":{"name":"linux"}},"sdk":{"name":"sdk"},"request":{"url":"\/"},""" +
                """"tags":{"t":"1"},"release":"1.0","environment":"prod","platform":"java","user":{"id":"u"},""" +
                """"server_name":"srv","dist":"7","breadcrumbs":["b"],"debug_meta":{"images":[]},"extra":{"x":1}}""",
            writer.json.toString()
        )
        val empty = SentryBaseEvent().apply { w = emptyMap(); Q = emptyList(); S = emptyMap() }
        val emptyWriter = c_2()
        serializeEvent(empty, emptyWriter, logger)
        assertEquals("""{"contexts":{}}""", emptyWriter.json.toString())
    }
}

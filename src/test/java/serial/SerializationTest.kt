/*
 * Checks three helpers. serializerForType maps Java reflection types to kotlinx serializers and
 * reports a missing one through SerializationError. BarcodeWriterBase.mapSerializer builds a map
 * serializer. serializeEvent writes a Sentry event's base members into a JSON object that the
 * caller has already opened. Generic types come from typeOf(...).javaType, and event output is
 * parsed back with org.json so that keys can be compared as a set.
 */
package serial

import Fb.j0_2
import app.support.serializeEvent
import app.support.serializerForType
import barcode.BarcodeWriterBase
import io.sentry.JsonObjectWriter
import io.sentry.NoOpLogger
import io.sentry.SentryBaseEvent
import io.sentry.SentryEvent
import io.sentry.protocol.DebugMeta
import io.sentry.protocol.Request
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.User
import java.io.StringWriter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import serialization.SerializationError

class SerializationTest {
    /**
     * javaType is experimental standard-library API, so it needs this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Test
    fun serializerForTypeFindsSerializersOrNamesTheMissingClass() {
        val module = EmptySerializersModule()
        assertEquals("kotlin.String", serializerForType(module, String::class.java).descriptor.serialName)
        val list = serializerForType(module, typeOf<List<String>>().javaType).descriptor
        assertEquals(StructureKind.LIST, list.kind)
        assertEquals("kotlin.String", list.getElementDescriptor(0).serialName)
        // Only the first line of the error message is compared.
        fun missing(type: java.lang.reflect.Type) =
            assertThrows(SerializationError::class.java) { serializerForType(module, type) }.message!!.lines()[0]
        assertEquals("Serializer for class 'Thread' is not found.", missing(Thread::class.java))
        // An anonymous class has no simple name, so the placeholder text is expected in its place.
        assertEquals("Serializer for class '<local class name not available>' is not found.", missing(object : Any() {}.javaClass))
        // A type argument without a serializer is named rather than the generic class.
        assertEquals("Serializer for class 'Thread' is not found.", missing(typeOf<List<Thread>>().javaType))
    }

    @Test
    fun mapSerializerDescribesAMapOfTheGivenSerializers() {
        with(BarcodeWriterBase) { String.loadSerializer() }
        // Element 0 of a map descriptor describes the key and element 1 the value.
        val descriptor = BarcodeWriterBase.mapSerializer(j0_2.a, Int.serializer()).descriptor
        assertEquals(StructureKind.MAP, descriptor.kind)
        assertEquals("kotlin.String", descriptor.getElementDescriptor(0).serialName)
        assertEquals("kotlin.Int", descriptor.getElementDescriptor(1).serialName)
    }

    @Test
    fun serializeEventWritesPresentMembersOnly() {
        // serializeEvent writes members only, so the helper opens and closes the enclosing object
        // itself. 10 is the writer's maximum nesting depth.
        fun serialized(event: SentryBaseEvent) = StringWriter().also {
            val writer = JsonObjectWriter(it, 10).beginObject()
            serializeEvent(event, writer, NoOpLogger.getInstance())
            writer.endObject()
        }.toString()
        // Every optional base member is set, so each one must appear under its snake_case key.
        val full = SentryEvent().apply {
            contexts.put("custom", mapOf("k" to "v")); sdk = SdkVersion("sdk", "1"); request = Request().apply { url = "/" }
            setTag("t", "1"); release = "1.0"; environment = "prod"; platform = "java"; user = User().apply { id = "u" }
            serverName = "srv"; dist = "7"; addBreadcrumb("b"); debugMeta = DebugMeta(); setExtra("x", 1)
        }
        val json = JSONObject(serialized(full))
        // Because this is a set comparison, any extra key also fails, such as a member of
        // SentryEvent itself like its timestamp.
        assertEquals(
            setOf("event_id", "contexts", "sdk", "request", "tags", "release", "environment", "platform", "user",
                "server_name", "dist", "breadcrumbs", "debug_meta", "extra"),
            json.keys().asSequence().toSet()
        )
        // The id is expected in its toString form.
        assertEquals(full.eventId.toString(), json.getString("event_id"))
        assertEquals("v", json.getJSONObject("contexts").getJSONObject("custom").getString("k"))
        assertEquals("1", json.getJSONObject("tags").getString("t"))
        assertEquals("srv", json.getString("server_name"))
        assertEquals(1, json.getJSONObject("extra").getInt("x"))
        // With no id and with empty tags, breadcrumbs and extras, all of these are omitted. Only
        // contexts is written, even when it is empty.
        val empty = SentryEvent().apply { eventId = null; tags = emptyMap(); breadcrumbs = emptyList(); extras = emptyMap() }
        assertEquals("""{"contexts":{}}""", serialized(empty))
    }
}

/*
 * Local names for the kotlinx.serialization serializer and exception types.
 */
package serialization

typealias Serializer<T> = kotlinx.serialization.KSerializer<T>

typealias SerializationError = kotlinx.serialization.SerializationException

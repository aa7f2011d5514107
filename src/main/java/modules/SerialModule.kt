package modules

// The module that holds contextual and polymorphic serializers.
typealias SerialModule = kotlinx.serialization.modules.SerializersModule

// Stand-in for an error-reporting SDK's JSON object writer, which also serves as the UI toolkit's list saver (package io.sentry.internal.debugmeta).
package io.sentry.internal.debugmeta

import barcode.BarcodeWriterBase
import io.sentry.ILogger
import io.sentry.q0_2
import org.json.JSONObject

// With no arguments a writer collecting named values into json; with save and restore a saver.
class c_2(val save: Function2<*, *, *>?, val restore: Function1<Any?, Any?>?) : q0_2 {
    constructor() : this(null, null)

    val json = JSONObject()
    private var name: String? = null

    // Names the next value.
    fun G(name: String) {
        this.name = name
    }

    fun U(logger: ILogger, value: Any?) {
        json.put(name, BarcodeWriterBase.toJsonValue(value))
    }

    fun X(value: String?) {
        json.put(name, value ?: JSONObject.NULL)
    }
}

// Stand-in for an error-reporting SDK's event model, logger and object writer types (package io.sentry).
package io.sentry

interface ILogger

// Writes an object's members as named values.
interface q0_2

open class SentryBaseEvent {
    var d: Any? = null // event id
    var e: MutableMap<String, Any?> = mutableMapOf() // contexts
    var i: Any? = null // sdk
    var v: Any? = null // request
    var w: Map<String, String>? = null // tags
    var J: String? = null // release
    var K: String? = null // environment
    var L: String? = null // platform
    var M: Any? = null // user
    var O: String? = null // server name
    var P: String? = null // dist
    var Q: List<Any?>? = null // breadcrumbs
    var R: Any? = null // debug meta
    var S: Map<String, Any?>? = null // extra
}

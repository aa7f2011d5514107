// Stand-in for the UI toolkit's list saver (package io.sentry.internal.debugmeta).
package io.sentry.internal.debugmeta

// Saves a value with save and rebuilds it with restore.
class c_2(val save: Function2<*, *, *>, val restore: Function1<Any?, Any?>)

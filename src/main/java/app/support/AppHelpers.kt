/*
 * Top-level helpers that share almost no state. They write an error-reporting event's fields as
 * JSON name/value pairs and create, pull and measure overscroll edge effects by platform version.
 * They find or create a loader thread and cache its context class loader in module-level fields
 * under one lock. Other helpers look up serializers, pick text layout lines at boundaries, run
 * composables inside restart groups with bit-packed change flags, and parse model task JSON before
 * pruning old model files and downloading the current one. The last helper closes slot-table
 * groups until an index lies inside the open parent.
 */
package app.support

import adapters.FutureResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.util.Log
import android.widget.EdgeEffect
import androidx.work.impl.WorkDatabase
import callbacks.CompletionCallback
import completion.TaskCompletion
import components.ItemMeasurer
import components.RestartBlock
import composable.ComposableLambdas
import content.ContainerContent
import coroutines.DeferredTask
import crash.CrashShield
import downloads.FileDownloadTask
import edgeeffect.EdgeEffectApi31
import edgeeffect.GlowEdgeEffect
import futures.Completer
import futures.ResolvableFuture
import futures.SafeFuture
import io.sentry.ILogger
import io.sentry.ObjectWriter
import io.sentry.SentryBaseEvent
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import lazylist.ItemKeyProvider
import lazylist.MeasuredItem
import listeners.ModelFileCallback
import measure.PlacementInfo
import ml.ModelFiles
import ml.ModelManager
import ml.ModelTask
import modules.SerialModule
import navigation.ArgType
import navigation.ArgTypeCompanion
import navigation.Argument
import navigation.ArgumentBuilder
import navigation.NamedArgument
import notifications.ProxyNotificationSetup
import org.json.JSONException
import org.json.JSONObject
import reflect.ClassMapping
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.NodeApplier
import runtime.SlotTableWriter
import runtime.StateHelpers
import scopes.ContentRestartBlock
import serialization.SerializationError
import serialization.Serializer
import sqlite.SqlQuery
import state.SharedState
import styles.ContainerStyle
import tasks.TaskResults
import threads.LoaderThread
import ui.HorizontalAlign
import ui.ModifierCompanion
import ui.UiModifier
import ui.VerticalAlign
import unit.Direction
import utils.Helpers
import work.WorkEntry
import work.WorkKey

/**
 * Emits name/value pairs only, so the caller must open the enclosing JSON object before this and
 * close it after. Absent optional fields produce no key at all. String fields go through
 * value(String), and structured fields go through value(logger, ...) so nested objects can report
 * through the logger.
 */
@Throws(IOException::class)
fun serializeEvent(newEvent: SentryBaseEvent, writer: ObjectWriter, logger: ILogger) {
    if (newEvent.eventId != null) {
        writer.name("event_id")
        writer.value(logger, newEvent.eventId)
    }
    // Written unconditionally, unlike every other field, so the output always has a contexts key
    // even when it is empty.
    writer.name("contexts")
    writer.value(logger, newEvent.contexts)
    if (newEvent.sdk != null) {
        writer.name("sdk")
        writer.value(logger, newEvent.sdk)
    }
    if (newEvent.request != null) {
        writer.name("request")
        writer.value(logger, newEvent.request)
    }
    val tags = newEvent.tags
    // A null tag map and an empty one are treated the same and emit no key. Breadcrumbs and extras
    // below follow the same rule.
    if (!(tags == null || tags.isEmpty())) {
        writer.name("tags")
        writer.value(logger, newEvent.tags)
    }
    if (newEvent.release != null) {
        writer.name("release")
        writer.value(newEvent.release)
    }
    if (newEvent.environment != null) {
        writer.name("environment")
        writer.value(newEvent.environment)
    }
    if (newEvent.platform != null) {
        writer.name("platform")
        writer.value(newEvent.platform)
    }
    if (newEvent.user != null) {
        writer.name("user")
        writer.value(logger, newEvent.user)
    }
    if (newEvent.serverName != null) {
        writer.name("server_name")
        writer.value(newEvent.serverName)
    }
    if (newEvent.dist != null) {
        writer.name("dist")
        writer.value(newEvent.dist)
    }
    val breadcrumbs = newEvent.breadcrumbs
    if (!(breadcrumbs == null || breadcrumbs.isEmpty())) {
        writer.name("breadcrumbs")
        writer.value(logger, newEvent.breadcrumbs)
    }
    if (newEvent.debugMeta != null) {
        writer.name("debug_meta")
        writer.value(logger, newEvent.debugMeta)
    }
    val extra = newEvent.extras
    if (!(extra == null || extra.isEmpty())) {
        writer.name("extra")
        writer.value(logger, newEvent.extras)
    }
}
fun isMediaContentUri(uri: Uri?): Boolean {
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}
/**
 * The caller's lambda configures a fresh builder, and only its collected values are kept. The
 * argument's nullability, default value and default-present flag are copied unchanged.
 */
fun buildNamedArgument(builder: (ArgumentBuilder) -> Unit, name: String): NamedArgument {
    val newBuilder = ArgumentBuilder()
    builder.invoke(newBuilder)
    val values = newBuilder.values
    // Without an explicit type, the type is inferred from the default value
    val argType = values.type ?: ArgTypeCompanion.inferFromValue(values.defaultValue)
    return NamedArgument(name, Argument(argType, values.isNullable, values.defaultValue, values.defaultValuePresent))
}
/**
 * Picks the edge effect implementation by platform version. Effects made here should be driven
 * through pullEdgeEffect and getEdgeDistance, which branch on the same version check.
 */
fun createEdgeEffect(context: Context): EdgeEffect {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        EdgeEffectApi31.instance.create(context, null)
    } else {
        GlowEdgeEffect(context)
    }
}
/**
 * The displacement along the edge is fixed at 0.0f in both branches, so only deltaDistance varies
 * between calls.
 */
fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        EdgeEffectApi31.instance.onPullDistance(edgeEffect, deltaDistance, 0.0f)
    } else {
        edgeEffect.onPull(deltaDistance, 0.0f)
    }
}
/**
 * Older effects expose no distance, so 0.0f is reported below API 31 whatever has been pulled.
 */
fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.instance.getDistance(edgeEffect) else 0.0f
}
/**
 * Set once a non-null loader has been read. After that, getDynamiteClassLoader returns it without
 * touching threads again.
 */
var cachedClassLoader: ClassLoader? = null
/**
 * Remembered between calls so the thread-group search runs only until a thread has been found or
 * created.
 */
var dynamiteThread: Thread? = null
var sharedState: SharedState? = null
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (cachedClassLoader == null) {
        var thread = dynamiteThread
        if (thread == null) {
            val mainLooper = Looper.getMainLooper()
            val threadGroup = mainLooper.thread.threadGroup
            if (threadGroup != null) {
                // The search-and-create sequence runs under a monitor every class in the process
                // can reach, so two paths using it cannot each create a loader thread.
                synchronized(Void::class.java) {
                    try {
                        // Find or create the "dynamiteLoader" group, then the "GmsDynamite" thread inside it
                        val totalGroups = threadGroup.activeGroupCount()
                        val threadGroups = arrayOfNulls<ThreadGroup>(totalGroups)
                        threadGroup.enumerate(threadGroups)
                        var loaderGroup: ThreadGroup? = null
                        for (index in 0 until totalGroups) {
                            val group = threadGroups[index]!!
                            if ("dynamiteLoader" == group.name) {
                                loaderGroup = group
                                break
                            }
                        }
                        // The group is created as a child of the main thread's group when no
                        // existing group matches the name.
                        if (loaderGroup == null) {
                            loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                        }
                        val totalThreads = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(totalThreads)
                        loaderGroup.enumerate(threads)
                        for (index in 0 until totalThreads) {
                            val candidate = threads[index]!!
                            if ("GmsDynamite" == candidate.name) {
                                thread = candidate
                                break
                            }
                        }
                        if (thread == null) {
                            val created = LoaderThread(loaderGroup, "GmsDynamite")
                            thread = created
                            // The loader is cleared before start(), so it is null until something
                            // else assigns it.
                            created.contextClassLoader = null
                            created.start()
                        }
                    } catch (e: SecurityException) {
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to enumerate thread/threadgroup " + e.message
                        )
                    }
                }
            }

            // A null thread is stored too, so the next call repeats the whole search instead of
            // giving up permanently.
            dynamiteThread = thread
            thread ?: return null
        }
        val loaderThread = thread!!
        // The loader is read while holding the thread's own monitor, which orders the read against
        // any code that sets the loader under that same lock.
        synchronized(loaderThread) {
            try {
                cachedClassLoader = dynamiteThread?.contextClassLoader
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to get thread context classloader " + e.message
                )
            }
        }
    }
    return cachedClassLoader
}
/**
 * When the module has no serializer for the type, it fails with an error naming the class. Local
 * and anonymous classes have no simple name, so a placeholder text is used in the message.
 */
fun serializerForType(serializersModule: SerialModule, type: Type): Serializer<*> {
    var kSerializer = Helpers.serializerOrNull(serializersModule, type, true)
    if (kSerializer == null) {
        val clazz = Helpers.rawClassOf(type)
        val kotlinClass = ClassMapping.kotlinClass(clazz)
        var kClassDesc = kotlinClass.simpleName()
        if (kClassDesc == null) {
            kClassDesc = "<local class name not available>"
        }
        throw SerializationError("Serializer for class '$kClassDesc' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
    }
    return kSerializer
}
fun Layout.adjustLineForOffset(index: Int, isStart: Boolean): Int {
    if (index <= 0) return 0
    if (index >= text.length) return lineCount - 1
    val line = getLineForOffset(index)
    val lineStart = getLineStart(line)
    val lineEnd = getLineEnd(line)
    if (lineStart != index && lineEnd != index) return line
    return when {
        lineStart == index -> {
            if (isStart) line - 1
            else line
        }

        isStart -> line
        else -> line + 1
    }
}
/**
 * Copies only the id and generation, so two entries with equal values for both map to equal keys.
 */
fun WorkEntry.toSummary(): WorkKey = WorkKey(
    this.id,
    this.generation
)
/**
 * Bits 1 to 3 of changed describe the lambda, and bit 0 is tested alongside them. If the caller
 * left bits 1 to 3 at zero, they are computed: 0b0100 means a different instance and 0b0010 means
 * the same. Example: changed=0 with the same instance gives dirty=0b0010, masked value 0b0010, so
 * the body is skipped while the composer is skipping. A different instance gives 0b0100, which
 * does not match, so the lambda runs.
 */
fun invokeComposable(composable: (ComposeContext, Int) -> Unit, composer: ComposeContext, changed: Int) {
        var dirty = changed
        val composer = composer as ComposeContextImpl
        composer.startRestartGroup(-1322912246)
        if ((changed and 0b1110) == 0) {
            dirty = changed or if (composer.changedInstance(composable)) 0b0100 else 0b0010
        }
        if ((dirty and 0b1011) != 0b0010 || !(composer.isSkipping())) {
            composable(composer, dirty and 0b1110)
        } else {
            composer.skipToGroupEnd()
        }
        // A non-null scope means this group can be recomposed alone, so it gets a block that
        // reinvokes with the original lambda and changed value.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = ContentRestartBlock(composable, changed, 1)
        }
    }
/**
 * Each parameter has a 3-bit slot in dirty: content in bits 1 to 3, modifier in 4 to 6, alignment
 * in 7 to 9 and header in 10 to 12. Bit n of defaults marks parameter n as omitted, and its slot
 * is then filled with 0b011. The skip test masks each slot with 0b101, so both 0b011 and 0b001
 * reduce to 0b001, meaning unchanged. Example: defaults=0b0010 makes the modifier slot 0b011,
 * which never blocks skipping.
 */
fun ComposeWithDefaults(content: () -> Unit, modifier: UiModifier?, alignment: ContainerStyle?, header: (ComposeContext, Int) -> Unit, composer: ComposeContext, changed: Int, defaults: Int) {
var dirty = changed
        var modifier = modifier
        var alignment = alignment
        val composer = composer as ComposeContextImpl
        composer.startRestartGroup(2002163445)
        if ((defaults and 0b0001) != 0) {
            dirty = dirty or 0b0110
        } else if ((changed and 0b1110) == 0) {
            dirty = dirty or if (composer.changedInstance(content)) 0b0100 else 0b0010
        }
        if ((defaults and 0b0010) != 0) {
            dirty = dirty or 0b110000
        } else if ((changed and 0b1110000) == 0) {
            dirty = dirty or if (composer.changed(modifier)) 0b0010_0000 else 0b0001_0000
        }
        if ((defaults and 0b0100) != 0) {
            dirty = dirty or 0b110000000
        } else if ((changed and 0b1110000000) == 0) {
            dirty = dirty or if (composer.changed(alignment)) 0b100000000 else 0b010000000
        }
        if ((defaults and 0b1000) != 0) {
            dirty = dirty or 0b110000000000
        } else if ((changed and 0b1110000000000) == 0) {
            dirty = dirty or if (composer.changedInstance(header)) 0b100000000000 else 0b010000000000
        }
        if ((dirty and 0b1011011011011) != 0b0010010010010 || !(composer.isSkipping())) {
            // Defaults are substituted only on the executing path, after the skip decision, so a
            // skipped call keeps the values it was given.
            if ((defaults and 0b0010) != 0) {
                modifier = ModifierCompanion.instance
            }
            if ((defaults and 0b0100) != 0) {
                alignment = null
            }
            // Wrapping content in remembered state lets the inner container lambda read the latest
            // content each time without the lambda itself being recreated.
            val latestContent = StateHelpers.rememberUpdatedState(content, composer)
            Containers.show(ComposableLambdas.composableLambda(composer, -1488997347, ContainerContent(alignment, modifier, header, latestContent, 1)), composer, 0b0110)
        } else {
            composer.skipToGroupEnd()
        }
        // The restart block captures modifier and alignment after default substitution, together
        // with the original changed and defaults masks.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = RestartBlock(content, modifier, alignment, header, changed, defaults, 0b00)
        }
    }
/**
 * Returns target + 1 when target is in 0..5, and 1 otherwise. Example: target 2 gives 3, while
 * target 9 or -1 gives 1.
 */
fun findMatchingId(target: Int): Int {
        val ids = intArrayOf(1, 2, 3, 4, 5, 6)
        for (id in ids) {
            if (id - 1 == target) return id
        }
        return 1
    }
/**
 * Looks up the item's key by index, measures the item under the given constraints, and bundles the
 * placeables with the layout parameters. Nothing is placed here, only measured.
 */
fun measureItem(
    measurer: ItemMeasurer,
    index: Int,
    constraints: Long,
    keyProvider: ItemKeyProvider,
    visualOffset: Long,
    placement: PlacementInfo?,
    horizontalAlign: HorizontalAlign?,
    verticalAlign: VerticalAlign?,
    direction: Direction?,
    reverseLayout: Boolean,
    spacing: Int
): MeasuredItem {
    val key = keyProvider.getKey(index)
    val placeables = measurer.measure(constraints, index)
    return MeasuredItem(
        index,
        spacing,
        placeables,
        visualOffset,
        key,
        placement,
        horizontalAlign,
        verticalAlign,
        direction,
        reverseLayout
    )
}
/**
 * Returns at once when the stored preference flag is already true. The flag is read but not
 * written here.
 */
fun initNotificationProxy(context: Context) {
    if (Helpers.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    // Forwarding defaults to enabled when the meta-data key is absent or the package cannot be
    // found. Only an explicit false in the manifest turns it off.
    val enableForwarding: Boolean = try {
        val info: ApplicationInfo? = context.applicationContext.packageManager
            ?.getApplicationInfo(
                context.applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        if (info != null && info.metaData != null &&
            info.metaData.containsKey("firebase_messaging_notification_delegation_enabled")
        ) {
            info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
        } else {
            true
        }
    } catch (ignored: PackageManager.NameNotFoundException) {
        true
    }
    // The proxy setup runs only on Android Q and later. Below that, no setup work runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val executor = TaskCompletion()
        ProxyNotificationSetup(context, enableForwarding, executor).run()
    } else {
        TaskResults.forResult(null)
    }
}
/**
 * The returned Cursor belongs to the caller, who must close it.
 */
fun runRawQuery(db: WorkDatabase, sqLiteQuery: SqlQuery): Cursor =
    db.query(sqLiteQuery, null)
/**
 * The completer's cancellation future, future and tag are set before the completion handler is
 * registered, so a task that has already finished can resolve the future immediately. If
 * registration throws, the returned future fails with that exception instead of the exception
 * propagating.
 */
fun <T> DeferredTask<T>.asListenableFuture(): SafeFuture<T> {
    // The completer is wired to its future before the completion handler can resolve it
    val completer = Completer<T>()
    completer.cancellationFuture = ResolvableFuture()
    val future = SafeFuture(completer)
    completer.future = future
    completer.tag = FutureResolver::class.java
    try {
        invokeOnCompletion(CompletionCallback(completer, 17, this))
        completer.tag = "Deferred.asListenableFuture"
    } catch (e: Exception) {
        future.delegate.setException(e)
    }
    return future
}
/**
 * Returns null for a null object or when any required key (use_case, asset_uri, version_id or
 * thresholds) is missing or mistyped. A missing rules_uri is allowed and gives null.
 */
fun parseModelTask(json: JSONObject?): ModelTask? {
    var task: ModelTask? = null
    if (json != null) {
        try {
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            val rulesUri = json.optString("rules_uri", null)
            val versionId = json.getInt("version_id")
            val manager = ModelManager.instance
            val jsonArray = json.getJSONArray("thresholds")
            var thresholds: FloatArray?
            if (!CrashShield.isObjectCrashing(ModelManager::class.java)) {
                try {
                    if (!CrashShield.isObjectCrashing(manager) && jsonArray != null) {
                        try {
                            val values = FloatArray(jsonArray.length())
                            val length = jsonArray.length()
                            for (index in 0 until length) {
                                try {
                                    // An entry that raises JSONException stays 0.0f at its index.
                                    // An entry that is not a number, such as "x", throws from
                                    // toFloat, which the Throwable handler catches, so all
                                    // thresholds become null while the task is still returned.
                                    values[index] = jsonArray.getString(index).toFloat()
                                } catch (ignored: JSONException) {
                                }
                            }
                            thresholds = values
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, manager)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, ModelManager::class.java)
                    thresholds = null
                }
            } else {
                thresholds = null
            }
            task = ModelTask(useCase, assetUri, rulesUri, versionId, thresholds)
        } catch (ignored: Exception) {
        }
    }
    return task
}
/**
 * Deletes every file whose name starts with the use case but not with useCase_versionId, using a
 * case-sensitive comparison. Example: for use case ADDR at version 3, ADDR_2 is deleted and ADDR_3
 * is kept. A download then starts only when an asset URI exists and the target file is absent.
 */
fun deleteOldFilesAndDownload(master: ModelTask, slaves: ArrayList<*>) {
    val useCase = master.useCase
    val modelDir = ModelFiles.getModelDir()
    val versionId = master.versionId
    if (modelDir != null) {
        val files = modelDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            // Files of this use case with another version are stale
            val currentPrefix = useCase + "_" + versionId
            for (file in files) {
                val name = file.name
                if (name.startsWith(useCase, false) && !name.startsWith(currentPrefix, false)) {
                    file.delete()
                }
            }
        }
    }
    val fileName = master.useCase + "_" + versionId
    val callback = ModelFileCallback(slaves)
    val assetUri = master.assetUri
    val modelFile = File(ModelFiles.getModelDir(), fileName)
    if (assetUri != null && !modelFile.exists()) {
        FileDownloadTask(assetUri, modelFile, callback).execute()
    } else {
        callback.onComplete(modelFile)
    }
}
/**
 * Each pass skips the rest of the current group and closes its parent until index lies strictly
 * between the parent and its group end. At the root, index 0 also ends the loop.
 */
fun closeGroupsUntil(writer: SlotTableWriter, applier: NodeApplier<*>, index: Int) {
    // Close groups until the index lies inside the current parent group
    while (true) {
        val parent = writer.parent
        if (index > parent && index < writer.groupEnd || parent == 0 && index == 0) {
            return
        }
        writer.skipGroup()
        // This is checked before endGroup, while parent still names the group being closed, so the
        // applier moves up exactly once for each node group left.
        if (writer.isNode(writer.parent)) {
            applier.up()
        }
        writer.endGroup()
    }
}

/*
 * Runs the app.support platform helpers under Robolectric. Several tests first reset shared state,
 * such as the cached loader and thread or the preferences flag, because the helpers keep it for
 * the whole process. The notification test walks that flag through being set, a metadata change it
 * overrides, and being cleared.
 */
package platform

import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.widget.EdgeEffect
import androidx.work.impl.WorkDatabase
import app.support.asListenableFuture
import app.support.buildNamedArgument
import app.support.cachedClassLoader
import app.support.createEdgeEffect
import app.support.dynamiteThread
import app.support.getDynamiteClassLoader
import app.support.getEdgeDistance
import app.support.initNotificationProxy
import app.support.pullEdgeEffect
import app.support.runRawQuery
import app.support.toSummary
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import navigation.ArgType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import sqlite.SqlQuery
import utils.Helpers
import work.WorkEntry
import work.WorkKey

// Robolectric disables all edge effects; this runs the stretch (type 1) as a device does.
@Implements(EdgeEffect::class)
class StretchShadow {
    @Implementation
    fun getCurrentEdgeEffectBehavior() = 1
}

@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    @Config(shadows = [StretchShadow::class])
    fun pullShowsAsEdgeDistance() {
        val effect = createEdgeEffect(context)
        // setSize gives the effect an area to stretch into; the test only needs some distance left
        // after the pull.
        effect.setSize(200, 200)
        pullEdgeEffect(effect, 0.3f)
        assertTrue(getEdgeDistance(effect) > 0f)
    }

    @Test
    fun dynamiteLoaderIsReadFromParkedThread() {
        cachedClassLoader = null
        dynamiteThread = null
        // With both caches cleared, the first call creates the thread read on the next line yet
        // returns null.
        assertNull(getDynamiteClassLoader())
        val thread = dynamiteThread!!
        assertEquals("dynamiteLoader/GmsDynamite", "${thread.threadGroup!!.name}/${thread.name}")
        val loader = object : ClassLoader() {}
        // Once the thread's context loader is set, the next call returns it.
        thread.contextClassLoader = loader
        assertSame(loader, getDynamiteClassLoader())
        // The first loader read is cached, so replacing the thread's loader later does not change
        // the result.
        thread.contextClassLoader = object : ClassLoader() {}
        assertSame(loader, getDynamiteClassLoader())
    }

    @Test
    fun notificationProxyFollowsMetadataOnce() {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val appInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        val prefs = Helpers.getPreferences(context)
        // With no metadata, delegation is turned on and the flag is stored.
        initNotificationProxy(context)
        assertEquals(context.packageName, manager.notificationDelegate)
        assertTrue(prefs.getBoolean("proxy_notification_initialized", false))
        // The metadata now turns delegation off, but the stored flag makes the next call leave the
        // delegate alone.
        appInfo.metaData = Bundle().apply { putBoolean("firebase_messaging_notification_delegation_enabled", false) }
        initNotificationProxy(context)
        assertEquals(context.packageName, manager.notificationDelegate)
        // commit clears the flag at once, so the third call follows the metadata and clears the
        // delegate this package had set.
        prefs.edit().clear().commit()
        initNotificationProxy(context)
        assertNull(manager.notificationDelegate)
    }

    @Test
    fun rawQueryBindsArguments() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (name TEXT, kind TEXT)")
        db.execSQL("INSERT INTO t VALUES (?, ?), (?, ?), (?, ?)", arrayOf("x", "a", "y", "b", "z", "a"))
        // The single ? binds to a, so only x and z match, sorted by name.
        val cursor = runRawQuery(WorkDatabase(db), SqlQuery("SELECT name FROM t WHERE kind = ? ORDER BY name", arrayOf("a")))
        // generateSequence stops at the first null, which comes once moveToNext returns false.
        assertEquals(listOf("x", "z"), generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList())
    }

    @Test
    fun workEntrySummaryKeepsIdAndGeneration() {
        // toSummary copies id and generation into a WorkKey.
        assertEquals(WorkKey("job", 2), WorkEntry("job", 2).toSummary())
    }

    @Test
    fun namedSettingTypeComesFromBuilderOrDefault() {
        // An explicit type wins over the default value: 5 is an Int, yet the type stays LongType.
        assertEquals(ArgType.LongType, buildNamedArgument({ it.values.type = ArgType.LongType; it.values.defaultValue = 5 }, "n").argument.type)
        // With no type set, the Float default 1.5f gives FloatType, and the flags and default pass
        // through unchanged.
        val inferred = buildNamedArgument({ it.values.isNullable = true; it.values.defaultValuePresent = true; it.values.defaultValue = 1.5f }, "f").argument
        assertEquals(ArgType.FloatType, inferred.type)
        assertTrue(inferred.isNullable && inferred.defaultValuePresent)
        assertEquals(1.5f, inferred.defaultValue)
        assertEquals(ArgType.StringType, buildNamedArgument({}, "s").argument.type)
    }

    @Test
    fun deferredOutcomeReachesFuture() {
        val done = CompletableDeferred<Int>()
        // The future is taken before completion, so the value arrives once the deferred completes.
        val future = done.asListenableFuture()
        done.complete(3)
        assertEquals(3, future.get())
        val failed = CompletableDeferred<Int>()
        failed.completeExceptionally(IOException("boom"))
        // get wraps the deferred's exception in ExecutionException, whose cause is the original
        // IOException.
        val error = try { failed.asListenableFuture().get(); null } catch (e: ExecutionException) { e.cause }
        assertTrue(error is IOException)
        val cancelled = CompletableDeferred<Int>()
        val cancelledFuture = cancelled.asListenableFuture()
        // Cancelling the deferred cancels the future instead of failing it.
        cancelled.cancel()
        assertTrue(cancelledFuture.isCancelled)
    }
}

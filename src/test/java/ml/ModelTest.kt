/*
 * Exercises parseModelTask and deleteOldFilesAndDownload against the files directory Robolectric
 * provides. The parsing test ends by marking ModelManager.instance as crashing, which changes how
 * every later parse in the process treats thresholds.
 */
package ml

import app.support.deleteOldFilesAndDownload
import app.support.parseModelTask
import crash.CrashShield
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    /**
     * Every task JSON starts with use_case a and asset_uri file:/x, followed by the given fields.
     */
    private fun json(extra: String) =
        JSONObject("""{"use_case":"a","asset_uri":"file:/x",$extra}""")

    @Test
    fun parsesModelTasks() {
        // Thresholds accept numeric strings and numbers alike, so "0.5" and 1 become 0.5f and 1f.
        val task = parseModelTask(json(""""rules_uri":"r","version_id":3,"thresholds":["0.5",1]"""))!!
        assertEquals("a", task.useCase)
        assertEquals("file:/x", task.assetUri)
        assertEquals("r", task.rulesUri)
        assertEquals(3, task.versionId)
        assertArrayEquals(floatArrayOf(0.5f, 1f), task.thresholds, 0f)
        assertNull(parseModelTask(json(""""version_id":3,"thresholds":[]"""))!!.rulesUri)
        // Without version_id, or for a null object, no task is returned.
        assertNull(parseModelTask(json(""""thresholds":[]""")))
        assertNull(parseModelTask(null))
        // Crashing case last: the manager's marking lasts for the process
        assertNull(parseModelTask(json(""""version_id":3,"thresholds":["x"]"""))!!.thresholds)
        assertTrue(CrashShield.isObjectCrashing(ModelManager.instance))
        // After the marking, even a valid threshold list gives null thresholds.
        assertNull(parseModelTask(json(""""version_id":3,"thresholds":[1]"""))!!.thresholds)
    }

    @Test
    fun deletesOldFilesAndDownloads() {
        ModelFiles.context = RuntimeEnvironment.getApplication()
        val dir = ModelFiles.getModelDir()!!
        // Files are named after use case and version, so a_2 is an older version of a and b_1
        // belongs to another use case.
        for (name in listOf("a_2", "a_3", "b_1")) File(dir, name).writeText(name)
        val slave = ModelTask("a", null, null, 3, null)
        // Present file goes to the slaves at once, without downloading
        deleteOldFilesAndDownload(ModelTask("a", "file:/missing", null, 3, null), arrayListOf(slave))
        assertEquals(File(dir, "a_3"), slave.modelFile)
        // The older version of the same use case is deleted, while other use cases are kept.
        assertFalse(File(dir, "a_2").exists())
        assertTrue(File(dir, "b_1").exists())

        // A missing file is downloaded first
        val src = File.createTempFile("model", ".bin").apply { writeText("weights") }
        val waiting = ModelTask("a", null, null, 4, null)
        deleteOldFilesAndDownload(ModelTask("a", src.toURI().toString(), null, 4, null), arrayListOf(waiting))
        // The download runs on its own thread, so the test polls modelFile for up to five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (waiting.modelFile == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("weights", waiting.modelFile!!.readText())
        // Once version 4 arrives, a_3 counts as old and is gone.
        assertFalse(File(dir, "a_3").exists())

        // No URI: the (missing) file is passed on at once
        val noUri = ModelTask("c", null, null, 1, null)
        deleteOldFilesAndDownload(ModelTask("c", null, null, 1, null), arrayListOf(noUri))
        assertEquals(File(dir, "c_1"), noUri.modelFile)
    }
}

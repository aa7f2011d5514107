/*
 * Streams the URL's content into file on a new thread, then calls callback.onComplete with it.
 * execute returns at once, so the callback runs on that thread.
 */
package downloads

import android.util.Log
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread
import listeners.ModelFileCallback

// Copies what uri names into file on a background thread, then hands the file to callback.
class FileDownloadTask(val uri: String, val file: File, val callback: ModelFileCallback) {
    fun execute() {
        thread(name = "FileDownloadTask") {
            try {
                // Both streams close through use, and onComplete runs only after the copy ends
                // without an IOException.
                URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                callback.onComplete(file)
            } catch (e: IOException) {
                // No partial file is left to pass for a finished download
                file.delete()
                Log.e("FileDownloadTask", "Download failed: $uri", e)
            }
        }
    }
}

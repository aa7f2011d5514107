/*
 * Gives the models folder inside the context's files directory, creating it on each call if
 * absent; an existing folder is returned as is.
 */
package ml

import android.content.Context
import java.io.File

object ModelFiles {
    // The app sets this (its application context) before model files are used.
    @JvmStatic
    var context: Context? = null

    // The folder of downloaded model files, or null without a context.
    @JvmStatic
    fun getModelDir(): File? {
        val dir = File(context?.filesDir ?: return null, "models")
        dir.mkdirs()
        return dir
    }
}

/*
 * modelFile is volatile because a download thread writes it while other threads read it.
 */
package ml

import java.io.File

// A model to fetch for a use case; modelFile is set once the file is ready for this task.
class ModelTask(
    val useCase: String,
    val assetUri: String?,
    val rulesUri: String?,
    val versionId: Int,
    val thresholds: FloatArray?,
) {
    @Volatile
    var modelFile: File? = null
}

/*
 * Sets modelFile on each waiting task; every entry must be a ModelTask or the cast throws.
 */
package listeners

import java.io.File
import ml.ModelTask

// Hands a finished model file to each slave task waiting for it.
class ModelFileCallback(val slaves: List<*>) {
    fun onComplete(file: File) {
        for (slave in slaves) {
            (slave as ModelTask).modelFile = file
        }
    }
}

/*
 * One instance, created with the class, is shared through instance.
 */
package ml

// The model manager, one per process.
class ModelManager private constructor() {
    companion object {
        val instance = ModelManager()
    }
}

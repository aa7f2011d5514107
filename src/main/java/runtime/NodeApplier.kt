package runtime

// Applies changes to the caller's node tree of N.
interface NodeApplier<N> {
    // Makes the parent of the current node current.
    fun up()
}

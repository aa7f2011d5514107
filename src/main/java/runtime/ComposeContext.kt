/*
 * Declares the composer marker type and the scope that stores a group's rerun block and its
 * forced-run flag.
 */
package runtime

// The composer type the composition functions take.
interface ComposeContext

// A restart group's scope: updateBlock is what a recomposition runs with the composer.
class RestartScope {
    var updateBlock: ((ComposeContext, Int) -> Unit)? = null
    // Set to make the next pass over the group run its body instead of skipping it.
    var invalid = false
}

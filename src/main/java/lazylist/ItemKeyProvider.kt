/*
 * Maps an item index to its key; a lambda can implement it.
 */
package lazylist

fun interface ItemKeyProvider {
    fun getKey(index: Int): Any
}

/*
 * Holds a list of selection items, starting with one default SelectionItem, and a boolean flag
 * that starts false.
 */
package unnamed

internal class SelectionState {
    val items: ArrayList<TrieNode> = arrayListOf(TrieNode())

    var flag: Boolean = false
}

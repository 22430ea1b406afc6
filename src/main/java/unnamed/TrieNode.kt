/*
 * One node of the sensitive-word trie: its edges by code point (child node index), the longest
 * word length ending here (-1 when none), its fail link and its output link to the next node on the
 * fail chain that ends a word.
 */
package unnamed

class TrieNode {
    val children = HashMap<Int, Int>()
    var length = -1
    var fail = 0
    var output = -1
}

/*
 * Builds a multi-pattern matching trie of sensitive words. buildTrie walks each word's code
 * points, adding nodes for paths that do not yet exist. A breadth-first pass then sets fail links
 * and output links. The single instance is created lazily. load starts an asynchronous loading
 * call on the IO dispatcher. The loaded flag keeps repeated calls from starting another load until
 * reload clears it.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.realtime.load as loadWords
import java.util.LinkedList

class SensitiveWordFilter private constructor() {
    companion object {
        val instance: SensitiveWordFilter by lazy {
            SensitiveWordFilter()
        }
    }

    var loaded = false

    var built = false
    internal val trie = SelectionState()


    /**
     * 构建字典树
     *
     * @param patternSet 敏感词集合
     */
    fun buildTrie(patternSet: List<String>) {
        val nodes = trie.items
        for (pattern in patternSet) {
            var pattern = pattern
            // Text from the first '|' onward is dropped, so "abc|x" is inserted as "abc".
            val idx = pattern.indexOf('|')
            if (idx >= 0) {
                pattern = pattern.substring(0, idx)
            }
            // A pattern that contains '&' is turned into an empty string and skipped, as is a
            // blank pattern.
            val p0 = if (pattern.contains('&')) "" else pattern.trim()
            if (p0.isEmpty()) continue
            // Edges are keyed by code point, so a surrogate pair forms a single edge.
            val p = (p0 as java.lang.String).codePoints().toArray()
            var u = 0
            for (o in p) {
                if (!nodes[u].children.containsKey(o)) {
                    // The new node's index is the list size just before it is added.
                    nodes[u].children[o] = nodes.size
                    nodes.add(TrieNode())
                }
                u = nodes[u].children[o]!!
            }
            // Records the longest pattern length that ends at this node.
            if (nodes[u].length < p.size) nodes[u].length = p.size
        }
        // 广度优先构建失败指针
        if (!trie.flag) {
            // After the flag is set, later calls insert patterns but never recompute links.
            trie.flag = true
            val q = LinkedList<Int>()
            for ((_, u) in nodes[0].children) {
                nodes[u].fail = 0
                q.add(u)
            }
            while (q.isNotEmpty()) {
                val u = q.removeFirst()

                // 计算输出链接
                val f = nodes[u].fail
                // Points to the fail node when that node's length is non-negative; otherwise it
                // reuses the fail node's own output link.
                nodes[u].output = if (nodes[f].length >= 0) f else nodes[f].output
                for ((o, v) in nodes[u].children) {
                    var fail = f
                    while (fail != 0 && !nodes[fail].children.containsKey(o)) {
                        fail = nodes[fail].fail
                    }
                    val next = nodes[fail].children[o]
                    // A child of the root would otherwise find itself as its fail target, so it
                    // falls back to the root.
                    nodes[v].fail = if (next != null && next != v) next else 0
                    q.add(v)
                }
            }
        }
    }

    fun reload(context: Context) {
        loaded = false
        LogUtils.d("SensitiveWord", "reload triggered, call load() again from coroutine scope")
        load(context)
    }

    fun load(context: Context) {
        if (!loaded) {
            // The flag is set before the launch, so a second call made while loading is still
            // underway does nothing.
            loaded = true
            CoroutineUtils.launch(IoDispatcher, null, { loadWords(context) }, 3)
        }
    }
}

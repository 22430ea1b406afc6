/*
 * Holds one transcription paragraph: source-language ASR tokens in tokens, translated tokens in
 * trans, and the paragraph's speaker, time range and languages. Tokens arrive through addData,
 * which appends and can first drop non-final tokens, or through addOrUpdateToken, which replaces
 * by key or inserts in startMs order. addData keeps per-language and per-speaker tallies whose
 * most frequent keys become from, to and speaker, and it re-masks sensitive words across the whole
 * list after each add. The text getters build and cache joined strings until a mutation
 * invalidates them, and onCompleted finalizes every token and sets start and end.
 */
package com.garlelio.translate.data.beans

import unnamed.SensitiveWordFilter as SensitiveWordManager
import unnamed.isWhitespaceOrSpace
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Because this is a data class, equals, hashCode, toString and copy use only these constructor
 * properties. The caches, dirty flags and tallies declared in the body are never compared, and a
 * copy starts with them empty.
 */
data class TranscriptionParagraph(
    @Expose
    var speaker: String? = null,
    @Expose
    var start: Long? = null,
    @Expose
    var end: Long? = null,
    @Expose
    var offset: Int? = null, // 添加原文 token 时累加到其起止时间上
    @Expose
    var tokens: MutableList<AsrToken>? = null,
    @Expose
    var trans: MutableList<AsrToken>? = null,
    @Expose
    var from: String? = null,
    @Expose
    var to: String? = null,
    @Expose
    @SerializedName("is_final")
    var isFinal: Boolean = false,
) {
    /**
     * Masks sensitive words with '*' in place, one code point at a time. It first joins the code
     * points of every token's text into one sequence, so a word that spans token boundaries is
     * still found. It does nothing when the manager has not finished loading.
     */
    private fun applySensitiveFilter(list: MutableList<AsrToken>?) {
        if (list.isNullOrEmpty()) return
        val mgr = SensitiveWordManager.instance
        if (!mgr.loaded || list.isEmpty()) return

        // Maps each position in the joined sequence back to its token and its code-point index
        // inside that token.
        data class CharRef(val tokenIndex: Int, val charIndex: Int)

        val allCodePoints = ArrayList<Int>()
        val refs = ArrayList<CharRef>()
        for (i in list.indices) {
            val text = list[i].text ?: ""
            val cps = text.codePoints().toArray()
            for (j in cps.indices) {
                allCodePoints.add(cps[j])
                refs.add(CharRef(i, j))
            }
        }

        if (allCodePoints.isEmpty()) return

        val trie = mgr.trie
        val matches = mutableListOf<Pair<Int, Int>>()
        var state = 0
        val n = allCodePoints.size
        val arr = allCodePoints.toIntArray()
        // The trie must be built before it is searched; otherwise this throws
        // IllegalStateException out of addData.
        if (!trie.flag) {
            throw IllegalStateException("call build() before search()")
        }
        val nodes = trie.items
        // Aho-Corasick scan. State 0 is the root. On a miss the scan follows fail links until a
        // child for c exists or it reaches the root. At each position it walks the dictLink chain
        // and records every word ending there as a half-open [start, end) range.
        for (i in 0 until n) {
            val c = arr[i]
            while (state != 0 && !nodes[state].children.containsKey(c)) {
                state = nodes[state].fail
            }
            state = nodes[state].children[c] ?: 0
            var j = state
            while (j > 0) {
                val wl = nodes[j].length
                if (wl >= 0) {
                    // A node with wordLength >= 0 ends a word of that many code points. For
                    // example, wl 3 at i 7 gives the range [5, 8).
                    val start = i - wl + 1
                    val end = i + 1
                    matches.add(start to end)
                }
                j = nodes[j].output
                if (j < 0) break
            }
        }
        if (matches.isEmpty()) return

        // Sorts the ranges, then merges any that overlap or touch the current one. For example,
        // (2,5), (4,7) and (9,10) become (2,7) and (9,10), so no position is masked twice.
        val sorted = matches.sortedWith(compareBy({ it.first }, { it.second }))
        val merged = mutableListOf<Pair<Int, Int>>()
        var (curStart, curEnd) = sorted.first()
        for ((s, e) in sorted.drop(1)) {
            if (s <= curEnd) {
                if (e > curEnd) curEnd = e
            } else {
                merged.add(curStart to curEnd)
                curStart = s
                curEnd = e
            }
        }
        merged.add(curStart to curEnd)

        if (merged.isEmpty()) return

        // Holds a fresh code-point array per token, so the masking below works on copies until
        // each text is rebuilt.
        val charArrays = Array(list.size) { i ->
            val text = list[i].text ?: ""
            text.codePoints().toArray()
        }

        for ((mStart, mEnd) in merged) {
            for (gi in mStart until mEnd) {
                val ref = refs[gi]
                // An astral character (one stored as a surrogate pair) is one code point, so it
                // becomes a single '*' and the token's text can get shorter.
                charArrays[ref.tokenIndex][ref.charIndex] = '*'.code
            }
        }

        for (i in list.indices) {
            val originalText = list[i].text ?: ""
            val newText = String(charArrays[i], 0, charArrays[i].size)
            // Only tokens whose text changed are written back.
            if (newText != originalText) {
                list[i].text = newText
            }
        }
    }

    /**
     * These are lazily built joined strings. null means the string has not been built yet.
     */
    private var _finalTextCache: String? = null
    private var _noFinalTextCache: String? = null
    private var _originTextCache: String? = null
    private var _transTextCache: String? = null
    /**
     * This is set by any change to tokens. Only getOriginText clears it, so getFinalText and
     * getNoFinalText rebuild on every call until getOriginText runs.
     */
    private var tokensDirty = false

    private var transDirty = false

    /**
     * These count occurrences per non-empty language or speaker value. maxKey turns them into
     * from, to and speaker.
     */
    private val langCount: HashMap<String, Int> = HashMap(4)
    private val transLangCount: HashMap<String, Int> = HashMap(4)
    private val speakerCount: HashMap<String, Int> = HashMap(4)

    fun getCopyText(
        role: String? = null,
        original: Boolean = true
    ): String {
        val origin = getOriginText()
        val ts = if (original && !to.isNullOrEmpty()) getTransText() else ""
        // When no role is given, the label is "发言人" followed by speaker, which gives "发言人null" if
        // speaker is unset. When to is empty, ts is empty and only the origin text is emitted.
        val r = role.takeIf { !it.isNullOrEmpty() } ?: "发言人${this.speaker}"
        return if (ts.isEmpty()) "$r：$origin" else "$r：\n原：$origin\n译：$ts"
    }

    /**
     * 通用二分查找：找到插入位置 (insertion index)，用于保持 list 按 startMs 有序。
     * [r] 返回比较值（负数表示左边更小）。
     */
    private fun <T> binarySearchInsertIndex(list: List<T>, r: (T) -> Int): Int {
        // Returns the first index whose comparison is not negative. With the startMs comparator,
        // [100,200,200,300] and a new 200 give index 1, so the new token goes before tokens that
        // have an equal startMs.
        var l = 0
        var h = list.size
        while (l < h) {
            val mid = (l + h) ushr 1
            if (r(list[mid]) < 0) {
                l = mid + 1
            } else {
                h = mid
            }
        }
        return l
    }

    private fun hasNonBlankText(list: List<AsrToken>?): Boolean {
        if (list.isNullOrEmpty()) return false
        return list.any { token ->
            token.text?.any { !it.isWhitespaceOrSpace() } == true
        }
    }

    private fun invalidateTokenCache() {
        _finalTextCache = null
        _originTextCache = null
        _noFinalTextCache = null
        tokensDirty = true
    }

    /**
     * Returns the key with the highest count, or "" for an empty map. Keys with a count of 0 are
     * never chosen. On a tie, the first key reached in HashMap iteration order wins, and that
     * order is not defined.
     */
    private fun maxKey(map: HashMap<String, Int>): String {
        if (map.isEmpty()) return ""
        var maxKey = ""
        var maxVal = 0
        for ((key, count) in map) {
            if (count > maxVal) {
                maxVal = count
                maxKey = key
            }
        }
        return maxKey
    }

    /**
     * - 译文 token → trans；原文 token → tokens，clearNotFinal 时先删掉 isFinal=false 的 token。
     */
    fun addData(token: AsrToken, clearNotFinal: Boolean) {
        // The translation branch re-masks the whole trans list on each add and only sets
        // transDirty. Source token caches stay valid.
        if (token.isTranslation()) {
            if (this.trans == null) {
                this.trans = mutableListOf()
            }
            this.trans!!.add(token)
            token.language?.takeIf { it.isNotEmpty() }?.let { lang ->
                transLangCount[lang] = (transLangCount[lang] ?: 0) + 1
            }
            this.to = maxKey(transLangCount)
            applySensitiveFilter(this.trans)
            transDirty = true
        } else {
            if (this.tokens == null) {
                this.tokens = mutableListOf()
            }
            if (clearNotFinal) {
                clearNoFinal()
            }
            // This changes the caller's token. With offset 1500, a startMs of 200 becomes 1700,
            // and a null startMs becomes 1500.
            token.startMs = (token.startMs ?: 0L) + (this.offset ?: 0)
            token.endMs = (token.endMs ?: 0L) + (this.offset ?: 0)
            this.tokens!!.add(token)
            token.language?.takeIf { it.isNotEmpty() }?.let { lang ->
                langCount[lang] = (langCount[lang] ?: 0) + 1
            }
            token.speaker?.takeIf { it.isNotEmpty() }?.let { spk ->
                speakerCount[spk] = (speakerCount[spk] ?: 0) + 1
            }
            // Runs after clearNoFinal, so the tallies and the chosen from and speaker reflect only
            // the kept final tokens plus the token just added.
            this.from = maxKey(langCount)
            this.speaker = maxKey(speakerCount)
            applySensitiveFilter(this.tokens)
            invalidateTokenCache()
        }
    }

    /**
     * - 按 key 匹配：相同 key 的 token 必须被覆盖；
     */
    fun addOrUpdateToken(token: AsrToken) {
        if (this.tokens == null) {
            this.tokens = mutableListOf()
        }
        val list = this.tokens!!
        // 只按 key 匹配，直接覆盖
        val idxKey = list.indexOfFirst { it.key == token.key }
        if (idxKey >= 0) {
            list[idxKey] = token
        } else {
            // 插到按 startMs 排序的正确位置
            val startTs = token.startMs ?: 0L
            val insertAt = binarySearchInsertIndex(list) { cur ->
                val curTs = cur.startMs ?: 0L
                when {
                    curTs < startTs -> -1
                    curTs == startTs -> 0
                    else -> 1
                }
            }
            list.add(insertAt, token)
        }
        invalidateTokenCache()
        tokensDirty = true
    }

    fun clearNoFinal() {
        val current = tokens ?: return
        // Builds a new list rather than removing in place, so any reference to the old tokens list
        // still sees the non-final tokens. The tallies are rebuilt from the kept tokens, but from
        // and speaker are not reassigned here.
        val newList = ArrayList<AsrToken>(current.size)
        langCount.clear()
        speakerCount.clear()
        for (t in current) {
            if (t.isFinal == true) {
                newList.add(t)
                t.language?.takeIf { it.isNotEmpty() }?.let { lang ->
                    langCount[lang] = (langCount[lang] ?: 0) + 1
                }
                t.speaker?.takeIf { it.isNotEmpty() }?.let { spk ->
                    speakerCount[spk] = (speakerCount[spk] ?: 0) + 1
                }
            }
        }
        tokens = newList
        invalidateTokenCache()
    }

    fun getFinalText(): String {
        if (_finalTextCache == null || tokensDirty) {
            val sb = StringBuilder()
            // Tokens whose isFinal is null are left out of both the final and the non-final text.
            tokens?.forEach { if (it.isFinal == true) sb.append(it.text ?: "") }
            _finalTextCache = sb.toString()
        }
        return _finalTextCache!!
    }

    fun getNoFinalText(): String {
        if (_noFinalTextCache == null || tokensDirty) {
            val sb = StringBuilder()
            tokens?.forEach { if (it.isFinal == false) sb.append(it.text ?: "") }
            _noFinalTextCache = sb.toString()
        }
        return _noFinalTextCache!!
    }

    fun getOriginText(): String {
        if (_originTextCache == null || tokensDirty) {
            val sb = StringBuilder()
            tokens?.forEach { sb.append(it.text ?: "") }
            _originTextCache = sb.toString()
            tokensDirty = false
        }
        return _originTextCache!!
    }

    fun getTransText(): String {
        if (_transTextCache == null || transDirty) {
            val sb = StringBuilder()
            trans?.forEach { sb.append(it.text ?: "") }
            _transTextCache = sb.toString()
            transDirty = false
        }
        return _transTextCache!!
    }

    fun getTransTextCheckEmpty(): String {
        // When no target language has been recorded, this returns the source text.
        return if (to.isNullOrEmpty()) {
            getOriginText()
        } else {
            getTransText()
        }
    }

    fun isEmpty(): Boolean {
        // Non-final source tokens are ignored. A paragraph that has only interim or whitespace
        // text counts as empty.
        return (tokens.isNullOrEmpty() && trans.isNullOrEmpty())
                || (!hasNonBlankText(trans) && !hasNonBlankText(tokens?.filter { it.isFinal == true }))
    }

    fun onCompleted() {
        // Every token becomes final, so the final-text cache must be dropped. start and end come
        // from the first and last tokens in list order, not from the minimum and maximum times.
        tokens?.forEach { it.isFinal = true }
        isFinal = true
        val list = tokens ?: return
        if (list.isEmpty()) return
        start = list.first().startMs ?: 0L
        end = list.last().endMs ?: 0L
        invalidateTokenCache()
    }

    companion object {
        /**
         * Works like maxKey but counts values read through r. Null and empty values are skipped,
         * and ties are broken by HashMap iteration order.
         */
        private fun majorityField(
            list: List<AsrToken>,
            r: (AsrToken) -> String?,
        ): String {
            if (list.isEmpty()) return ""
            val counts = HashMap<String, Int>(list.size)
            for (t in list) {
                r(t)?.takeIf { it.isNotEmpty() }?.let { v ->
                    counts[v] = (counts[v] ?: 0) + 1
                }
            }
            if (counts.isEmpty()) return ""
            var maxKey = ""
            var maxVal = 0
            for ((key, count) in counts) {
                if (count > maxVal) {
                    maxVal = count
                    maxKey = key
                }
            }
            return maxKey
        }

        fun getLanguage(tokens: List<AsrToken>): String =
            majorityField(tokens) { it.language }

        fun getSourceLanguage(tokens: List<AsrToken>): String =
            majorityField(tokens) { it.sourceLanguage }

        fun getSpeaker(tokens: List<AsrToken>): String =
            majorityField(tokens) { it.speaker }
    }
}

/*
 * Serves language lists to the translation screens, each selected by an integer type code: some
 * are read from the app's string-array resources, and the voice, image and realtime lists come
 * from one JSON document. Every list is cached in a nullable field of this singleton and filled
 * lazily on first request. getLangs and getVoiceLangs call ensureLoaded first, which either loads
 * one resource array or triggers loadLangs for the JSON-backed lists. The lookup helpers
 * (findLang, getLangName, containsLang, resolveLang) all search the list that getLangs returns for
 * the same type. Nothing here synchronises access, so the caches are meant to be filled from one
 * thread.
 */
package unnamed

import com.garlelio.translate.R
import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.LangBjuage2Bean
import com.garlelio.translate.data.beans.VoiceLangBean
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Each field stays null until first loaded and is then reused for the life of the process. The
 * JSON-backed fields are replaced only by applyVoiceLangs.
 */
object LanguageRepository {
    var voiceAllLangs: List<LangBjuage2Bean>? = null
    var voiceCommonLangs: List<LangBjuage2Bean>? = null
    var realtimeAllLangs: List<LangBjuage2Bean>? = null
    var promptTexts: Map<String, String>? = null
    var promptLangs: Map<String, String>? = null

    var imageAllLangs: List<LangBjuage2Bean>? = null
    var imageCommonLangs: List<LangBjuage2Bean>? = null

    var textLangs: ArrayList<LangBjuage2Bean>? = null
    var ocrLangs: ArrayList<LangBjuage2Bean>? = null
    var extraLangs: ArrayList<LangBjuage2Bean>? = null

    var imageLangs: ArrayList<LangBjuage2Bean>? = null
    var defaultLangs: ArrayList<LangBjuage2Bean>? = null


    var langs10: ArrayList<LangBjuage2Bean>? = null
    var langs11: ArrayList<LangBjuage2Bean>? = null

    var langs5: ArrayList<LangBjuage2Bean>? = null
    var langs14: ArrayList<LangBjuage2Bean>? = null

    /**
     * Returns the shorter list for a type: common voice or image lists, or whole resource lists
     * for types 10 and 11, where getLangs returns other arrays. Types 5, 14 and 10086 get an empty
     * list.
     */
    fun getVoiceLangs(type: Int): List<LangBjuage2Bean> {
        if (textLangs == null) {
            // The text, image and OCR arrays are loaded on every call path, whatever the requested
            // type, so the fallback branch and types 10 and 11 always have a non-null list.
            textLangs = loadLangArray(R.array.langs_text)
        }
        if (imageLangs == null) {
            imageLangs = loadLangArray(R.array.langs_image)
        }
        if (ocrLangs == null) {
            ocrLangs = loadLangArray(R.array.langs_ocr)
        }
        // Types 2, 3 and 4 read the JSON-backed fields, so loadLangs must run before the non-null
        // assertions below.
        ensureLoaded(type)
        return when (type) {
            2, 4 -> voiceCommonLangs!!
            3 -> imageCommonLangs!!
            10 -> ocrLangs!!
            11 -> imageLangs!!
            5, 14 -> ArrayList()
            10086 -> emptyList()
            else -> textLangs!!
        }
    }

    /**
     * Returns the full list for a type, loading it first. For example, type 4 shares the voice
     * list with type 2, and 10086 returns the realtime list.
     */
    fun getLangs(type: Int): List<LangBjuage2Bean> {
        ensureLoaded(type)
        return when (type) {
            2, 4 -> voiceAllLangs!!
            3 -> imageAllLangs!!
            5 -> langs5!!
            10 -> langs10!!
            11 -> langs11!!
            14 -> langs14!!
            10086 -> realtimeAllLangs!!
            else -> defaultLangs!!
        }
    }

    /**
     * Fills only the cache that the given type needs. The JSON-backed types all call the same
     * loadLangs, which fills every JSON field at once. Type codes not listed here load nothing.
     */
    fun ensureLoaded(type: Int) {
        if (type == 2 || type == 4) {
            if (voiceAllLangs == null) loadLangs()
        } else if (type == 10086) {
            if (realtimeAllLangs == null) loadLangs()
        } else if (type == 3) {
            if (imageAllLangs == null) loadLangs()
        } else if (type == 10) {
            if (langs10 == null) {
                langs10 = loadLangArray(R.array.langs_real_voice)
            }
        } else if (type == 5) {
            if (langs5 == null) {
                langs5 = loadLangArray(R.array.langs_dialect)
            }
        } else if (type == 14) {
            if (langs14 == null) {
                langs14 = loadLangArray(R.array.langs_word_crop)
            }
        } else if (type == 11) {
            if (langs11 == null) langs11 = loadLangArray(R.array.langs_video)
        } else if (type == 1) {
            if (defaultLangs == null) defaultLangs = loadLangArray(R.array.langs_default)
        }
    }

    /**
     * Fills all JSON-backed caches from one document, preferring a cached copy in the app cache
     * directory over the bundled languages.json asset.
     */
    fun loadLangs() {
        // The guard checks only voiceAllLangs, so a document without a non-empty voiceAll list is
        // read and parsed again on each call.
        if (voiceAllLangs != null) return

        var jsonContent: String? = null

        // When the cache file exists, the bundled asset is never consulted, even if reading the
        // cache fails and leaves the content null.
        val cacheFile = File(AppCacheDir.getCacheDir(), "languages_cache.json")
        if (cacheFile.exists()) {
            try {
                jsonContent = com.blankj.utilcode.util.FileIOUtils.readFile2String(cacheFile)
            } catch (e: Exception) {
                // 读取失败时内容保持为空
            }
        } else {
            // 从 assets 读取 languages.json
            try {
                // The asset is read line by line and joined with no separators, which is harmless
                // for JSON because line breaks are only whitespace there.
                val inputStream = InputStreamReader(
                    MyApplication.instance.resources.assets.open("languages.json")
                )
                val reader = BufferedReader(inputStream)
                var line: String?
                jsonContent = ""
                while (reader.readLine().also { line = it } != null) jsonContent += line
                inputStream.close()
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
                jsonContent = null
            }
        }

        // Null or empty content skips parsing, so the caches stay as they were. A parse failure is
        // only printed.
        if (!jsonContent.isNullOrEmpty()) {
            try {
                val bean = GsonUtils.fromJson(jsonContent, VoiceLangBean::class.java)
                applyVoiceLangs(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Turns each comma-separated entry of a string-array resource into a bean. The first three
     * fields go to the constructor, and a fourth, if present, becomes textCode.
     */
    fun loadLangArray(arrayId: Int): ArrayList<LangBjuage2Bean> {
        val tmp = ArrayList<LangBjuage2Bean>()
        val langArray = MyApplication.context.resources.getStringArray(arrayId)
        for (lang in langArray) {
            // Entries need at least three fields, or the index access throws. A fifth field or any
            // later one is ignored, because textCode is set only when there are exactly four.
            val langs = lang.split(",")
            val langInfo = LangBjuage2Bean(langs[0], langs[1], langs[2])
            if (langs.size == 4) {
                langInfo.textCode = langs[3]
            }
            tmp.add(langInfo)
        }
        return tmp
    }

    /**
     * Copies over only the non-empty parts of the parsed document, so a missing or empty section
     * leaves that cache at its earlier value, null on first load.
     */
    fun applyVoiceLangs(bean: VoiceLangBean) {
        if (bean.voiceAll != null && bean.voiceAll.isNotEmpty()) {
            voiceAllLangs = bean.voiceAll
        }
        if (bean.voiceCommon != null && bean.voiceCommon.isNotEmpty()) {
            voiceCommonLangs = bean.voiceCommon
        }
        if (bean.voicePromptText != null && bean.voicePromptText.isNotEmpty()) {
            promptTexts = bean.voicePromptText
        }
        if (bean.voicePromptLang != null && bean.voicePromptLang.isNotEmpty()) {
            promptLangs = bean.voicePromptLang
        }
        if (bean.imageAll != null && bean.imageAll.isNotEmpty()) {
            imageAllLangs = bean.imageAll
        }
        if (bean.imageCommon != null && bean.imageCommon.isNotEmpty()) {
            imageCommonLangs = bean.imageCommon
        }
        if (bean.realtimeAll != null && bean.realtimeAll.isNotEmpty()) {
            realtimeAllLangs = bean.realtimeAll
        }
    }

    /**
     * Finds the voice language by code and uses its textCode as the key into promptTexts. If the
     * language or its key is missing, it falls back to the key "azure:en-GB". For example, an
     * unknown code returns the entry stored under "azure:en-GB", or null if that key is also
     * absent.
     */
    fun getPromptText(code: String): String? {
        // The assertion below throws if the document had no non-empty voicePromptText section,
        // because loadLangs then leaves promptTexts null.
        if (promptTexts == null) loadLangs()
        val lang = voiceAllLangs?.find { it.code == code }
        val defaultCode = "azure:en-GB"
        val finalCode = if (lang != null && promptTexts!!.containsKey(lang.textCode)) {
            lang.textCode
        } else {
            defaultCode
        }
        return promptTexts!![finalCode]
    }

    /**
     * Works like getPromptText but reads promptLangs. It first makes sure the voice list (type 2)
     * is loaded so that the code lookup can match.
     */
    fun getPromptLang(code: String): String? {
        ensureLoaded(2)
        if (promptLangs == null) loadLangs()
        val lang = voiceAllLangs?.find { it.code == code }
        val defaultCode = "azure:en-GB"
        val finalCode = if (lang != null && promptLangs!!.containsKey(lang.textCode)) {
            lang.textCode
        } else {
            defaultCode
        }
        return promptLangs!![finalCode]
    }

    /**
     * Matches either the code or the textCode, so a caller may pass either form.
     */
    fun findLang(type: Int, code: String?): LangBjuage2Bean? {
        val langs = getLangs(type)
        return langs.find { it.code == code || code == it.textCode }
    }

    /**
     * The auto code gets a fixed label without a list lookup. Any other code returns the name of
     * the first matching entry, or null.
     */
    fun getLangName(type: Int, code: String?): String? {
        ensureLoaded(type)
        if (code == "auto") return "自动检测"
        return getLangs(type).find { it.code == code }?.name
    }

    /**
     * Each of these getters passes a key and a second string literal to StringFormatter.getString
     * and returns its result unchanged.
     */
    fun getTextToLang(): String {
        return StringFormatter.getString(
            MyApplication.Companion, "str_text_to_lang", "en",
            "getString(\n            M\u2026           \"en\"\n        )"
        )
    }

    fun getImageFromLang(): String {
        return StringFormatter.getString(
            MyApplication.Companion, "str_image_from_lang", "auto",
            "getString(\n            M\u2026         \"auto\"\n        )"
        )
    }

    fun getImageToLang(): String {
        return StringFormatter.getString(
            MyApplication.Companion, "str_image_to_lang", "zh-CHS",
            "getString(\n            M\u2026       \"zh-CHS\"\n        )"
        )
    }

    fun getRealtimeFromLang(): String {
        return StringFormatter.getString(
            MyApplication.Companion, "string_realtime_from_lang", "en",
            "getString(MyApplication.\u2026REALTIME_FROM_LANG, \"en\")"
        )
    }

    fun getRealtimeToLang(): String {
        return StringFormatter.getString(
            MyApplication.Companion, "string_realtime_to_lang", "zh",
            "getString(\n            M\u2026           \"zh\"\n        )"
        )
    }

    /**
     * The code auto has no entry in the realtime list, so it yields null directly instead of
     * searching.
     */
    fun findRealtimeLang(code: String?): LangBjuage2Bean? {
        ensureLoaded(10086)
        return if (code == "auto") {
            null
        } else {
            getLangs(10086).find { it.code == code }
        }
    }

    fun containsLang(type: Int, code: String): Boolean {
        return getLangs(type).any { it.code == code }
    }

    /**
     * Picks a usable target code for the given list. An exact match for to is returned as it is.
     * Otherwise a regional code is cut to its base, so "en-GB" becomes "en" if "en" exists. If
     * neither is found, the result is "en" when from is "zh-CHS" and "zh-CHS" otherwise, so the
     * target differs from that source.
     */
    fun resolveLang(type: Int, from: String, to: String): String {
        if (containsLang(type, to)) {
            return to
        }
        // 处理 "en-GB" -> "en" 这种 fallback
        if (to.contains("-")) {
            // The base is the text before the first hyphen, so "zh-Hant-TW" is tried as "zh".
            val base = to.substring(0, to.indexOf("-"))
            if (containsLang(type, base)) return base
        }
        // 最终 fallback
        return if (from == "zh-CHS") "en" else "zh-CHS"
    }
}

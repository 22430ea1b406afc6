/*
 * Turns a transcript file into paragraphs. The text is always read first, then parsed in place
 * when the file is small or on AppDispatchers.dispatcher when it is large.
 */
package com.garlelio.translate.ui.realtime.detail.util

import com.garlelio.translate.data.beans.AsrToken
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.FileTextReader
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object TranscriptJsonParser {

    /**
     * 读取文件内容并解析为段落列表；不小于 600KB 的文件切换到后台调度器中解析。
     */
    suspend fun parseParagraphs(file: File): List<TranscriptionParagraph> {
        val text = FileTextReader.readText(file)
        // The cutoff is 614,400 bytes. A file of exactly that size is parsed on the dispatcher,
        // while one byte less is parsed inline.
        val parsed = if(file.length() < 600 * 1024){
            TranscriptionParagraphParser.parseParagraphs(text)
        }else{
            withContext(AppDispatchers.dispatcher){
                TranscriptionParagraphParser.parseParagraphs(text)
            }
        }

        return parsed
    }
}

/**
 * Reads a saved transcript: the JSON array of paragraphs that the transcript screen writes with
 * Gson, taking only the fields marked with @Expose; or the server's transcript of an audio file
 * (tokens_oss_url), an object whose "tokens" are laid into paragraphs as a live session lays them,
 * a new one after each end token.
 */
object TranscriptionParagraphParser {
    fun parseParagraphs(text: String): List<TranscriptionParagraph> {
        if (text.trimStart().startsWith("{")) {
            val tokens = JSONObject(text).optJSONArray("tokens") ?: JSONArray()
            val paragraphs = ArrayList<TranscriptionParagraph>()
            for (i in 0 until tokens.length()) {
                val token = AsrToken.fromSonioxJson(tokens.getJSONObject(i), true)
                if (token.isEnd()) {
                    paragraphs.lastOrNull()?.onCompleted()
                    paragraphs.add(TranscriptionParagraph())
                } else {
                    if (paragraphs.isEmpty()) paragraphs.add(TranscriptionParagraph())
                    paragraphs.last().addData(token, false)
                }
            }
            paragraphs.lastOrNull()?.onCompleted()
            return paragraphs.filter { !it.isEmpty() }
        }
        val type = object : TypeToken<List<TranscriptionParagraph>>() {}.type
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            .fromJson<List<TranscriptionParagraph>>(text, type) ?: emptyList()
    }
}

/*
 * Checks how AsrToken.fromSonioxJson reads one token object from the live transcription socket.
 * The first test sets every field. The second uses a bare object: absent keys stay null, and
 * finality comes from the argument unless the JSON sets is_final itself.
 */
package com.garlelio.translate.data.beans

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live transcription socket's tokens, as AsrToken reads them. */
@RunWith(RobolectricTestRunner::class)
class AsrTokenTest {

    @Test
    fun readsEveryFieldOfATranslatedToken() {
        val token = AsrToken.fromSonioxJson(JSONObject(
            """{"text":"Hola","start_ms":120,"end_ms":480,"is_final":true,"speaker":"2",
               "language":"es","translation_status":"translation","source_language":"en"}"""))
        assertEquals("Hola", token.text)
        assertEquals(120L, token.startMs)
        assertEquals(480L, token.endMs)
        assertEquals(true, token.isFinal)
        assertEquals("2", token.speaker)
        assertTrue(token.isTranslation())
        // The key joins start, end and text with underscores: 120, 480 and Hola give 120_480_Hola.
        assertEquals("120_480_Hola", token.key)
        // toMap keeps only the text and the two times, leaving out speaker, languages and
        // finality.
        assertEquals(mapOf("text" to "Hola", "start_ms" to 120L, "end_ms" to 480L), token.toMap())
    }

    @Test
    fun absentKeysStayNullAndTheArgumentGivesFinality() {
        val token = AsrToken.fromSonioxJson(JSONObject("""{"text":"<end>"}"""), isFinal = true)
        assertNull(token.startMs)
        assertNull(token.speaker)
        assertEquals(true, token.isFinal)
        assertTrue(token.isEnd())
        assertFalse(token.isClear())
        assertEquals(mapOf("text" to "<end>"), token.toMap())
        // An is_final in the JSON wins over the argument.
        assertEquals(false, AsrToken.fromSonioxJson(JSONObject("""{"is_final":false}"""), true).isFinal)
    }
}

/*
 * Checks basic pieces of the app under Robolectric. A value written through PrefsUtil is read back
 * by LanguageRepository and by the app's preferences. The device id is set and stays the same
 * after a second initialisation. An imported audio record takes its suffix from the file name, and
 * the response bean tells success from failure by error_code.
 */
package com.garlelio.translate

import com.garlelio.translate.data.beans.AudioBj2Bean
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LanguageRepository
import unnamed.PrefsUtil

/** The application, its preferences, file helpers and the response wrapper, as the jobs use them. */
@RunWith(RobolectricTestRunner::class)
class AppBasicsTest {

    @Test
    fun settingsWrittenByPrefsUtilAreReadBackEverywhere() {
        val app = MyApplication.instance
        // With nothing stored, the target language falls back to en.
        assertEquals("en", LanguageRepository.getTextToLang())
        PrefsUtil.putString(app, "str_text_to_lang", "ja")
        assertEquals("ja", LanguageRepository.getTextToLang())
        PrefsUtil.putBoolean(app, "kIsInnerRecord", true)
        assertTrue(app.preferences().getBoolean("kIsInnerRecord", false))
        // putInt takes value, key and context in that order, while getInt takes the default first:
        // the stored 3 is read back over the default 0.
        PrefsUtil.putInt(3, "kTtsSpeed", app)
        assertEquals(3, PrefsUtil.getInt(0, "kTtsSpeed", app))
    }

    @Test
    fun deviceNumberIsSetAndStable() {
        MyApplication.instance.initDeviceId()
        val first = MyApplication.sDeviceId
        MyApplication.instance.initDeviceId()
        assertTrue(first.isNotEmpty())
        assertEquals(first, MyApplication.sDeviceId)
    }

    @Test
    fun importedAudioRecordTakesItsSuffixFromThePath() {
        val record = AudioBj2Bean("talk", "content://a/1", "/sdcard/rec/talk.m4a", 2048, 1, 9000).dbVideoTrans
        assertEquals("m4a", record.suffix)
        assertEquals(6, record.type)
        // The dot in the folder name rec.d is not taken for an extension: a file name without one
        // gives an empty suffix.
        assertEquals("", AudioBj2Bean("x", "u", "/sdcard/rec.d/noext", 1, 1, 1).dbVideoTrans.suffix)
    }

    @Test
    fun responseWrapperTellsSuccessFromFailureAndExpiredLogin() {
        val gson = Gson()
        assertTrue(gson.fromJson("""{"error_code":0,"nickname":"Ann"}""", MyUserBjInfo2Bean::class.java).isSuccess)
        val expired = gson.fromJson("""{"error_code":-100,"error_reason":"login expired"}""", MyUserBjInfo2Bean::class.java)
        assertFalse(expired.isSuccess)
        assertEquals(-100, expired.error_code)
        assertEquals("login expired", expired.error_reason)
        // An empty object is not success, so success is not assumed when error_code is absent.
        assertFalse(gson.fromJson("{}", MyUserBjInfo2Bean::class.java).isSuccess)
    }
}

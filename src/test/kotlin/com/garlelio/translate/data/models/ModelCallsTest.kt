/*
 * Runs the data models' request coroutines against the test backend and checks the DataState each
 * one leaves on its TypeWrapper. The cases are a document that is accepted and then polled to
 * status 3, refused requests marked FAILED, a call with no server listening marked ERROR, and a
 * login rejected with -100, which ends the session and restarts MainActivity. The coroutines
 * deliver their beans through the main looper, so every read goes through result(), which idles
 * the looper first.
 */
package com.garlelio.translate.data.models

import android.os.Looper
import com.garlelio.translate.TestBackend
import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession
import java.io.File

/** The models' calls against the backend stand-in: success, a refusal, a failed call, login expired (-100). */
@RunWith(RobolectricTestRunner::class)
class ModelCallsTest {

    @Before
    fun setUp() = TestBackend.reset()

    @After
    fun tearDown() {
        TestBackend.reset()
        UserSession.getInstance().logout()
    }

    /**
     * The !! throws if the coroutine has set nothing once the main looper is idle, so a lost
     * result fails here.
     */
    private fun <T> result(holder: TypeWrapper<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        return holder.value!!
    }

    @Test
    fun documentIsAcceptedThenPolledToItsResult() = runBlocking {
        TestBackend.logIn("13900000005", vip = true)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "memo.txt").apply { writeText("hi") }
        val accepted = TypeWrapper<FileTransBean>()
        DocumentTransCoroutine(accepted, "en", "zh-CHS", file, file.path).run()
        val task = result(accepted)
        assertEquals(DataState.STATE_SUCCESS, task.dataState)

        val polled = TypeWrapper<DocumentTaskBean>()
        var status = 0
        // At most five polls, with none after status 3 is seen; if five polls do not reach it, the
        // assertion below fails.
        repeat(5) {
            if (status != 3) {
                RequestDocumentTaskCoroutine(FileTransModel(), polled, task.taskId!!)()
                status = result(polled).status
            }
        }
        assertEquals(3, status)
        assertTrue(result(polled).result.url.startsWith("http"))
    }

    @Test
    fun refusedAndFailedCallsAreMarkedApart() = runBlocking {
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.txt").apply { writeText("") }
        val refused = TypeWrapper<FileTransBean>()
        DocumentTransCoroutine(refused, "en", "zh-CHS", empty, empty.path).run()
        // A refusal carries the server's reason in msg and is marked FAILED, unlike a call that
        // throws, which is marked ERROR.
        assertEquals(DataState.STATE_FAILED, result(refused).dataState)
        assertEquals("文件为空", result(refused).msg)

        val notUploaded = TypeWrapper<FileTransBean>()
        // An audio URL that the server never received an upload for is refused in the same way.
        FileTransCoroutine(notUploaded, "http://uploads.127.0.0.1/oss/audios/none.wav", "en", "zh-CHS", 11).run()
        assertEquals(DataState.STATE_FAILED, result(notUploaded).dataState)

        // No server answers: the call throws and the bean carries error_code -1.
        TestBackend.pointAtNoServer()
        val failed = TypeWrapper<FileTransBean>()
        FileTransCoroutine(failed, "http://x/audios/a.wav", "en", "zh-CHS", 11).run()
        assertEquals(DataState.STATE_ERROR, result(failed).dataState)
        assertEquals(-1, result(failed).error_code)
    }

    @Test
    fun loginExpiredLogsOutAndReturnsToMain() = runBlocking {
        TestBackend.logIn("13900000006", vip = false)
        NetworkClient.getApiService().logout()  // the server forgets the session; the app still holds it
        val user = TypeWrapper<MyUserBjInfo2Bean>()
        UserInfoRequestCoroutine(user).run()
        // The -100 reply marks the bean FAILED and also clears the app's own session.
        assertEquals(DataState.STATE_FAILED, result(user).dataState)
        assertFalse(UserSession.getInstance().isLoggedIn())
        // The restart is read from the application, as no activity runs in this test, and it must
        // carry the loginout extra.
        val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("loginout", false))
    }
}

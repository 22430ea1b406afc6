package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.garlelio.translate.widgets.voice.RecordButton
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.DataManager
import java.time.Duration

/**
 * What the voice-screen tests share: one backend stand-in for the whole run (the app builds its
 * Retrofit service once, so a later server takes the port the first one had), waiting on the main
 * looper, and holding a record button down as a user does while the recorder writes in real time.
 */
object VoiceScreens {
    val server: BackendServer get() = com.garlelio.translate.TestBackend.server

    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun grantMicrophone(activity: Activity) =
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

    private fun touch(button: RecordButton, action: Int) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 10f, 10f, 0)
        button.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Presses the button, speaks for [millis] (real and looper time), releases, waits for the file. */
    fun hold(button: RecordButton, millis: Long) {
        touch(button, MotionEvent.ACTION_DOWN)
        check(button.isRecording) { "the press did not start recording" }
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(button, MotionEvent.ACTION_UP)
        waitFor("the recorded file") { !button.isWaitingResult }
    }

    /** Logs in by phone and SMS code against the stand-in, as the app's login screen does, and keeps the profile. */
    fun logIn(mobile: String) {
        // On a device utilcode's own start-up provider does this on the main thread; here the
        // first request's header interceptor would otherwise start it on an OkHttp thread.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        val session = unnamed.UserSession.instance
        val profile = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            unnamed.ApiClient.apiService.sendAuthCode(mapOf("mobile" to mobile))
            unnamed.ApiClient.apiService.login(mapOf("mobile" to mobile, "auth_code" to server.smsCode(mobile)))
        }
        check(profile.error_code == 0) { "login failed: " + profile.error_reason }
        session.setUserInfo(profile)
    }

    /** Closes the database and drops the DataManager singleton, so the next test's application opens its own. */
    fun resetDatabase() {
        val worker = java.util.concurrent.Executors.newSingleThreadExecutor()
        worker.submit { DataManager.instance.database.close() }.get()
        worker.shutdown()
        DataManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}

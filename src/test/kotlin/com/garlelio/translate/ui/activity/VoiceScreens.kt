package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.widgets.voice.RecordButton
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the voice-screen tests share: the microphone granted, and holding a record button down as a
 * user does while the recorder writes in real time.
 */
object VoiceScreens {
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
        check(button.isShown) { "the button is not on screen" }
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
}

/*
 * Drives RecordButton with touch events dispatched inside its 300 x 120 box and a listener that
 * counts every callback, then checks the recording state, the hint in the record dialog, toasts
 * and the file handed back. The recorder works on a thread of its own, so each test that starts a
 * recording ends with awaitFile, which pumps the main looper until isWaitingResult clears. How
 * long a press lasts is set by advancing the looper clock.
 */
package com.garlelio.translate.widgets

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.voice.RecordButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The press-to-talk button: press records, sliding up cancels, release sends once the file is there. */
@RunWith(RobolectricTestRunner::class)
class RecordButtonTest {

    /**
     * Counts each callback and keeps the last path and duration; seconds stays -1 until a
     * recording is finished.
     */
    private class Recorded : RecordButton.OnRecordFinishedListener {
        var path: String? = null
        var seconds = -1
        var finished = 0
        var clicks = 0
        var permissionAsks = 0

        override fun onFinishedRecord(view: View, filePath: String?, duration: Int) {
            finished++
            path = filePath
            seconds = duration
        }

        override fun onRecordClick() {
            clicks++
        }

        override fun requestRecordPermission() {
            permissionAsks++
        }
    }

    private lateinit var activity: Activity
    private lateinit var button: RecordButton
    private val listener = Recorded()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        button = RecordButton(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(button, 300, 120) })
        button.setOnFinishedRecordListener(listener)
    }

    /**
     * Coordinates are relative to the button: x = 150 and the default y = 60 are the centre of its
     * 300 x 120 box, and a negative y lies above it.
     */
    private fun touch(action: Int, y: Float = 60f) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 150f, y, 0)
        button.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * Reads the tip from the latest dialog, so it works only once a press has shown the record
     * dialog.
     */
    private fun hint(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_record_tip).text.toString()

    /** Lets the recorder (a thread of its own) deliver its file to the main thread. */
    private fun awaitFile() {
        // Waits at most 5 s of real time, idling the main looper every 20 ms so the recorder's
        // result can be posted; the assertion fails the test if nothing arrives.
        val end = System.currentTimeMillis() + 5000
        while (button.isWaitingResult && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse("the recorder delivered no file", button.isWaitingResult)
    }

    private fun grant() = shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @Test
    fun withoutTheMicrophonePermissionAPressOnlyAsksForIt() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        touch(MotionEvent.ACTION_DOWN)
        // The press still counts as a click, but with the permission denied it goes to
        // requestRecordPermission and no dialog opens.
        assertEquals(1, listener.clicks)
        assertEquals(1, listener.permissionAsks)
        assertFalse(button.isRecording)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun pressRecordsAndReleaseSendsTheFileWithItsLength() {
        grant()
        touch(MotionEvent.ACTION_DOWN)
        assertTrue(button.isRecording)
        assertTrue(button.isSelected)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(activity.getString(R.string.record_slide_up_to_cancel), hint())

        // 2300 ms on the looper clock; the listener is then expected to report 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        touch(MotionEvent.ACTION_UP)
        assertFalse(button.isRecording)
        awaitFile()

        assertEquals(1, listener.finished)
        assertEquals(3, listener.seconds)
        assertNotNull(listener.path)
        assertTrue(File(listener.path!!).length() > 44)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(button.isSelected)
    }

    @Test
    fun slidingUpCancelsAndSlidingBackSendsAgain() {
        grant()
        touch(MotionEvent.ACTION_DOWN)
        // A y of minus the cancel distance minus 10 lies above the button's top edge; moving back
        // to y = 30, inside the button, undoes the cancel.
        val far = -activity.resources.getDimensionPixelSize(R.dimen.record_cancel_distance) - 10f
        touch(MotionEvent.ACTION_MOVE, far)
        assertTrue(button.isCancelled)
        assertEquals(activity.getString(R.string.record_release_to_cancel), hint())
        touch(MotionEvent.ACTION_MOVE, 30f)
        assertFalse(button.isCancelled)
        assertEquals(activity.getString(R.string.record_slide_up_to_cancel), hint())

        touch(MotionEvent.ACTION_MOVE, far)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A release while cancelled must not call onFinishedRecord, yet awaitFile is still needed
        // for the recorder to stop and its file to be dropped.
        touch(MotionEvent.ACTION_UP, far)
        awaitFile()

        assertEquals(0, listener.finished)
        assertFalse(button.isCancelled)
        // Any record_ file left anywhere under the cache folder would mean the cancelled recording
        // was kept.
        val files = File(activity.cacheDir, "").walkTopDown().filter { it.name.startsWith("record_") }.toList()
        assertTrue("a cancelled recording is deleted: $files", files.isEmpty())
    }

    @Test
    fun aTooShortPressIsDroppedWithAHint() {
        grant()
        touch(MotionEvent.ACTION_DOWN)
        // 400 ms is short enough that the button drops the recording and shows the
        // record_too_short toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        touch(MotionEvent.ACTION_UP)
        awaitFile()
        assertEquals(0, listener.finished)
        assertEquals(activity.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPressWhileTheLastFileIsOnItsWayIsIgnored() {
        grant()
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        touch(MotionEvent.ACTION_UP)
        // This second press comes before awaitFile, while isWaitingResult is still true, so it
        // neither records nor counts as a click.
        touch(MotionEvent.ACTION_DOWN)
        assertFalse(button.isRecording)
        awaitFile()
        assertEquals(1, listener.finished)
        assertEquals(1, listener.clicks)
    }
}

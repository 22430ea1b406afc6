/*
 * The press-to-talk button of the voice screens. Pressing it (with the microphone permission)
 * starts the shared recorder and shows a floating panel with the live level bars (waveView) and a
 * hint; sliding the finger up out of the button by more than record_cancel_distance turns the
 * press into a cancel, and sliding back turns it into a send again. Releasing stops the recorder;
 * when its file arrives (through AudioRecorder's callbacks, which store recordedFilePath and call
 * finishRecord once isRecording is false) a sent recording of at least MIN_DURATION_MS goes to
 * OnRecordFinishedListener.onFinishedRecord with its length in whole seconds, while a cancelled or
 * too-short one is deleted. Without the permission a press only asks the listener to request it.
 */
package com.garlelio.translate.widgets.voice

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.garlelio.translate.R
import com.zlw.main.recorderlib.RecordManager
import unnamed.AudioRecorder
import java.io.File

class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * What a screen hears from the button: a finished recording, a press (before recording starts)
     * and the need for the microphone permission.
     */
    interface OnRecordFinishedListener {
        fun onFinishedRecord(view: View, filePath: String?, duration: Int)

        fun onRecordClick()

        fun requestRecordPermission()
    }

    /**
     * Set as the shared recorder's listener while this button records, so the recorder's
     * callbacks find their way back to it.
     */
    class Listener(@JvmField val button: RecordButton) : AudioRecorder.OnRecorderListener

    private var finishedListener: OnRecordFinishedListener? = null

    /** True from the press until the finger is lifted. */
    @JvmField
    var isRecording = false

    /** True while the finger is in the cancel zone, and after a cancelled release. */
    var isCancelled = false
        private set

    /** True after the release until the recorder delivers its file. */
    var isWaitingResult = false
        private set

    /** The file of the last recording, stored by the recorder's result callback. */
    @JvmField
    var recordedFilePath: String? = null

    private var startTime = 0L
    private var stopTime = 0L
    private var rotated = false

    private val panel: View = LayoutInflater.from(context).inflate(R.layout.dialog_record_voice, null)

    @JvmField
    val waveView: AudioView = panel.findViewById(R.id.wave_view)

    private val tipView: TextView = panel.findViewById(R.id.tv_record_tip)

    private var dialog: Dialog? = null

    private val cancelDistance = resources.getDimensionPixelSize(R.dimen.record_cancel_distance)

    init {
        isClickable = true
    }

    fun setOnFinishedRecordListener(listener: OnRecordFinishedListener?) {
        finishedListener = listener
    }

    /**
     * Turns the recording panel upside down, for the player sitting across the table in the
     * face-to-face screen.
     */
    fun setRotation(rotate: Boolean) {
        rotated = rotate
        panel.rotation = if (rotate) 180f else 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return onPress()
            MotionEvent.ACTION_MOVE -> if (isRecording) setCancelled(event.y < -cancelDistance)
            MotionEvent.ACTION_UP -> if (isRecording) onRelease()
            MotionEvent.ACTION_CANCEL -> if (isRecording) {
                setCancelled(true)
                onRelease()
            }
        }
        return true
    }

    private fun onPress(): Boolean {
        // A press while the last recording's file is still on its way is ignored.
        if (isRecording || isWaitingResult) return false
        finishedListener?.onRecordClick()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            finishedListener?.requestRecordPermission()
            return false
        }
        isRecording = true
        isCancelled = false
        recordedFilePath = null
        isSelected = true
        startTime = SystemClock.elapsedRealtime()
        showPanel()
        updateTip()
        AudioRecorder.instance!!.onRecorderListener = Listener(this)
        RecordManager.getInstance().start()
        return true
    }

    private fun onRelease() {
        isRecording = false
        isWaitingResult = true
        stopTime = SystemClock.elapsedRealtime()
        isSelected = false
        RecordManager.getInstance().stop()
        // The file may already be here (the recorder answered before the finger was lifted).
        if (recordedFilePath != null) finishRecord()
    }

    private fun setCancelled(cancel: Boolean) {
        if (isCancelled != cancel) {
            isCancelled = cancel
            updateTip()
        }
    }

    private fun updateTip() {
        tipView.setText(if (isCancelled) R.string.record_release_to_cancel else R.string.record_slide_up_to_cancel)
        tipView.isSelected = isCancelled
    }

    /**
     * Called once the recording has stopped and its file is known: hands a kept recording to the
     * listener, drops a cancelled or too short one, then returns the button to rest.
     */
    fun finishRecord() {
        val path = recordedFilePath
        val elapsed = stopTime - startTime
        val cancelled = isCancelled
        reset()
        if (path == null) return
        if (cancelled) {
            File(path).delete()
            return
        }
        if (elapsed < MIN_DURATION_MS) {
            File(path).delete()
            Toast.makeText(context, R.string.record_too_short, Toast.LENGTH_SHORT).show()
            return
        }
        // Whole seconds, rounded up: 1.2 s of speech is reported as 2.
        val seconds = ((elapsed + 999) / 1000).toInt()
        finishedListener?.onFinishedRecord(this, path, seconds)
    }

    /**
     * The recorder failed: stops it and returns the button to rest without a result.
     */
    fun resetRecording() {
        val wasRecording = isRecording
        reset()
        if (wasRecording) RecordManager.getInstance().stop()
    }

    /**
     * Back to rest: no recording, no pending file, panel hidden, hint and pressed look cleared.
     */
    fun reset() {
        isRecording = false
        isWaitingResult = false
        isCancelled = false
        recordedFilePath = null
        isSelected = false
        dialog?.dismiss()
        updateTip()
    }

    private fun showPanel() {
        val shown = dialog ?: Dialog(context, R.style.RecordVoiceDialog).also {
            it.setContentView(panel)
            it.setCancelable(false)
            dialog = it
        }
        shown.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isRecording) resetRecording()
        dialog?.dismiss()
        val recorder = AudioRecorder.instance
        if (recorder != null && (recorder.onRecorderListener as? Listener)?.button === this) {
            recorder.onRecorderListener = null
        }
    }

    companion object {
        /** Shorter presses are treated as accidental and not sent. */
        const val MIN_DURATION_MS = 1000L
    }
}

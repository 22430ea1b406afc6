/*
 * A singleton wrapper that sets up the shared RecordManager for 16 kHz, 16-bit PCM WAV recording
 * into the cache directory. The instance getter creates it lazily under a class lock, and that
 * construction runs init, which configures the manager and registers its listeners. FFT data,
 * results and sound size each go to their own RecorderCallbacks. Errors are handled inline by
 * clearing the listener and resetting its button.
 */
package unnamed

import android.media.AudioFormat
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.widgets.voice.RecordButton
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

class AudioRecorder {

    var onRecorderListener: OnRecorderListener? = null
    private val recordManager: RecordManager = RecordManager.getInstance()

    companion object {
        // The getter never returns null despite the nullable type, and the private setter means
        // only the getter ever assigns the field.
        var instance: AudioRecorder? = null
            get() {
                if (field == null) {
                    synchronized(AudioRecorder::class.java) {
                        if (field == null) {
                            field = AudioRecorder()
                        }
                    }
                }
                return field!!
            }
            private set
    }

    init {
        recordManager.init(MyApplication.application, false)
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV)
        // Each change re-reads recordConfig, applies one setting and passes it back, so the sample
        // rate and the encoding are set in turn.
        recordManager.changeRecordConfig(recordManager.recordConfig.setSampleRate(16000))
        recordManager.changeRecordConfig(recordManager.recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT))
        recordManager.changeRecordDir(StorageUtils.cacheDir().absolutePath + "/")

        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {

            }

            override fun onError(error: String) {
                // The listener must be a RecordButton.Listener, or the cast throws
                // ClassCastException. It is cleared on the singleton before its button resets, so
                // later events reach no one until a new listener is set.
                val listener = onRecorderListener
                if (listener != null) {
                    val buttonListener = listener as RecordButton.Listener
                    LogUtils.d("lee", "onError:$error")
                    instance!!.onRecorderListener = null
                    buttonListener.button.resetRecording()
                }
            }

        })
        // Three separate RecorderCallbacks objects, each holding this recorder.
        recordManager.setRecordFftDataListener(RecorderCallbacks(this))
        recordManager.setRecordResultListener(RecorderCallbacks(this))
        recordManager.setRecordSoundSizeListener(RecorderCallbacks(this))
    }

    /**
     * Empty interface: AudioRecorder only stores it and casts it to RecordButton.Listener on
     * error.
     */
    interface OnRecorderListener

    /** Receives the live-voice recorder's PCM chunks (RecorderHandler): the byte count read and the buffer. */
    interface DataCallback {
        fun onDataReceived(bytesRead: Int, buffer: ByteArray)
    }
}

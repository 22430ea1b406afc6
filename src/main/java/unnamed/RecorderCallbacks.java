/*
 * Routes recorder-library callbacks to the AudioRecorder's current listener, which is cast to
 * RecordButton$RecordListener to reach the RecordButton behind it. FFT bytes feed that button's
 * wave view, the finished file's path is stored on the button, and sound-size events are not
 * forwarded.
 */
package unnamed;

import com.garlelio.translate.widgets.voice.RecordButton;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RecorderCallbacks implements RecordFftDataListener,
        RecordResultListener,
        RecordSoundSizeListener {
    public final AudioRecorder recorder;

    public RecorderCallbacks(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onFftData(byte[] bytes) {
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        AudioRecorder.OnRecorderListener onRecorderListener =
                recorder.getOnRecorderListener();
        if (onRecorderListener != null) {
            // A listener of any other type makes this cast throw ClassCastException.
            RecordButton.Listener listener = (RecordButton.Listener) onRecorderListener;
            // Null FFT data is dropped, not passed to the wave view.
            if (bytes != null) {
                listener.button.waveView.setWaveData(bytes);
            }
        }
    }

    @Override
    public final void onResult(File file) {
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        AudioRecorder.OnRecorderListener onRecorderListener =
                recorder.getOnRecorderListener();
        if (onRecorderListener != null) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
            RecordButton.Listener listener = (RecordButton.Listener) onRecorderListener;
            // After the listener is cleared on the shared AudioRecorder instance, later callbacks
            // find no listener and do nothing.
            AudioRecorder.Companion.getInstance().setOnRecorderListener(null);
            RecordButton button = listener.button;
            button.recordedFilePath = absolutePath;
            // While the button is still recording only the path is saved; finishRecord runs only
            // once recording has stopped.
            if (!button.isRecording) {
                button.finishRecord();
            }
        }
    }

    @Override
    public final void onSoundSize(int soundSize) {
        Intrinsics.checkNotNullParameter(recorder, "this$0");
    }
}

/*
 * Stand-in for the zlw recorder library's entry (not served by any registry here; the real one
 * records the microphone). This host has no microphone, so while recording it makes the sound
 * itself: a quiet 440 Hz tone, written in real time to record_<date><extension> in the record
 * folder (WAV with its header; PCM and the MP3 format as raw 16-bit mono samples). Listeners hear
 * what a recorder reports, on the main thread: RECORDING on start; every 100 ms the loudness (dB)
 * and the spectrum (64 magnitudes of a 128-point DFT); on stop STOP, then the file, FINISH and
 * IDLE. start and stop are the recorder's controls; errors go to onError.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private static final int CHUNK_MS = 100, TONE_HZ = 440, AMPLITUDE = 2000, FFT_SIZE = 128;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordFftDataListener fftListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private volatile RecordState state = RecordState.IDLE;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * The showLog argument is ignored here; the real library uses it to switch its own logging on
     * or off.
     */
    public void init(Application application, boolean showLog) {
        context = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) { config.setFormat(format); }
    public RecordConfig getRecordConfig() { return config; }
    public void changeRecordConfig(RecordConfig config) { this.config = config; }
    public void changeRecordDir(String recordDir) { config.setRecordDir(recordDir); }
    public void setRecordStateListener(RecordStateListener listener) { stateListener = listener; }
    public void setRecordFftDataListener(RecordFftDataListener listener) { fftListener = listener; }
    public void setRecordResultListener(RecordResultListener listener) { resultListener = listener; }
    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) { soundSizeListener = listener; }

    public synchronized void start() {
        if (state != RecordState.IDLE) {
            error("recorder is busy: " + state);
            return;
        }
        String dirName = config.getRecordDir();
        File dir = dirName != null ? new File(dirName) : context != null ? new File(context.getCacheDir(), "Record") : null;
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            error("no record folder");
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date());
        File file = new File(dir, name + config.getFormat().getExtension());
        RecordConfig settings = config;
        setState(RecordState.RECORDING);
        new Thread(() -> record(settings, file), "RecordManager").start();
    }

    public synchronized void stop() {
        if (state == RecordState.RECORDING) setState(RecordState.STOP);
    }

    private void record(RecordConfig settings, File file) {
        int rate = settings.getSampleRate();
        boolean eightBit = settings.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT;
        boolean wav = settings.getFormat() == RecordConfig.RecordFormat.WAV;
        int perChunk = rate * CHUNK_MS / 1000;
        long samples = 0, started = System.nanoTime();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            if (wav) out.write(new byte[44]);
            while (state == RecordState.RECORDING) {
                short[] chunk = new short[perChunk];
                for (int i = 0; i < perChunk; i++) {
                    chunk[i] = (short) (AMPLITUDE * Math.sin(2 * Math.PI * TONE_HZ * (samples + i) / rate));
                }
                samples += perChunk;
                out.write(encode(chunk, eightBit));
                int db = decibels(chunk);
                byte[] spectrum = spectrum(chunk);
                main.post(() -> {
                    if (soundSizeListener != null) soundSizeListener.onSoundSize(db);
                    if (fftListener != null) fftListener.onFftData(spectrum);
                });
                long wait = started / 1_000_000 + samples * 1000 / rate - System.nanoTime() / 1_000_000;
                if (wait > 0) Thread.sleep(wait);
            }
            if (wav) {
                out.seek(0);
                out.write(wavHeader(rate, eightBit ? 8 : 16, out.length() - 44));
            }
        } catch (IOException | InterruptedException e) {
            error("recording failed: " + e.getMessage());
            state = RecordState.IDLE;
            return;
        }
        main.post(() -> {
            if (resultListener != null) resultListener.onResult(file);
            setState(RecordState.FINISH);
            setState(RecordState.IDLE);
        });
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
        });
    }

    private void error(String message) {
        main.post(() -> {
            if (stateListener != null) stateListener.onError(message);
        });
    }

    private static byte[] encode(short[] chunk, boolean eightBit) {
        byte[] bytes = new byte[chunk.length * (eightBit ? 1 : 2)];
        for (int i = 0; i < chunk.length; i++) {
            if (eightBit) {
                bytes[i] = (byte) ((chunk[i] >> 8) + 128);
            } else {
                bytes[2 * i] = (byte) chunk[i];
                bytes[2 * i + 1] = (byte) (chunk[i] >> 8);
            }
        }
        return bytes;
    }

    private static int decibels(short[] chunk) {
        double sum = 0;
        for (short s : chunk) sum += (double) s * s;
        double rms = Math.sqrt(sum / Math.max(1, chunk.length));
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }

    private static byte[] spectrum(short[] chunk) {
        int n = Math.min(FFT_SIZE, chunk.length);
        byte[] out = new byte[n / 2];
        for (int k = 0; k < n / 2; k++) {
            double re = 0, im = 0;
            for (int t = 0; t < n; t++) {
                double angle = 2 * Math.PI * k * t / n;
                re += chunk[t] * Math.cos(angle);
                im -= chunk[t] * Math.sin(angle);
            }
            out[k] = (byte) Math.min(127, Math.hypot(re, im) / (n / 2.0) / 32768 * 127);
        }
        return out;
    }

    private static byte[] wavHeader(int rate, int bits, long dataBytes) {
        int blockAlign = bits / 8;
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes)).put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '})
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * blockAlign)
                .putShort((short) blockAlign).putShort((short) bits).put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
        return h.array();
    }
}

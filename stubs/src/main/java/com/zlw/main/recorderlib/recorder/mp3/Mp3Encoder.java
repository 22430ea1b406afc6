/*
 * Stand-in for the zlw recorder library's MP3 encoder (not served by any registry here; the real
 * one wraps native LAME). No MP3 encoder is at hand, so encode passes the samples through as
 * 16-bit little-endian PCM: the ".mp3" file holds raw mono PCM at the recording's rate.
 */
package com.zlw.main.recorderlib.recorder.mp3;

public final class Mp3Encoder {
    private Mp3Encoder() {
    }

    /** Writes the left channel's samples into mp3buf; returns the byte count, or -1 if it is too small. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (samples * 2 > mp3buf.length) return -1;
        for (int i = 0; i < samples; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return samples * 2;
    }

    /** Nothing is held back between calls, so there is nothing to flush. */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}

/*
 * Stand-in for the zlw recorder library's loudness listener (not served by any registry here).
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}

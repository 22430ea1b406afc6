/*
 * Stand-in for the zlw recorder library's spectrum listener (not served by any registry here).
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}

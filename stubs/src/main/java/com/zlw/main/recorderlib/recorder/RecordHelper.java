/*
 * Stand-in for the zlw recorder library's recorder states (not served by any registry here).
 */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}

/*
 * Stand-in for the zlw recorder library's finished-file listener (not served by any registry
 * here).
 */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}

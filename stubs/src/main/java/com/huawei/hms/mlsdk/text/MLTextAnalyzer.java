/*
 * Stand-in for Huawei ML Kit's on-device text recognizer (not served by any registry here). The
 * recognition model ships with Huawei's services, which this host lacks, so a frame yields no
 * text blocks: an empty result, as for a picture without text.
 */
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {
    private boolean stopped;

    private MLTextAnalyzer() {
    }

    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (stopped) throw new IllegalStateException("analyzer stopped");
        return new SparseArray<>();
    }

    public void stop() {
        stopped = true;
    }

    /** The mode and language choose a model; without models they change nothing. */
    public static class Factory {
        public Factory(Context context) {
        }

        public Factory setLocalOCRMode(int mode) {
            return this;
        }

        public Factory setLanguage(String language) {
            return this;
        }

        public MLTextAnalyzer create() {
            return new MLTextAnalyzer();
        }
    }
}

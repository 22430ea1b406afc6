/*
 * Stand-in for Huawei ML Kit's on-device text recognizer (not served by any registry here). The
 * recognition model ships with Huawei's services, which this host lacks, so, as the backend
 * stand-in's OCR does, a frame yields one text block (key 0) telling the frame's size:
 * "图片 648x120" for a 648 by 120 bitmap.
 */
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {
    private boolean stopped;

    private MLTextAnalyzer() {
    }

    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (stopped) throw new IllegalStateException("analyzer stopped");
        SparseArray<MLText.Block> blocks = new SparseArray<>();
        Bitmap bitmap = frame.readBitmap();
        blocks.put(0, new MLText.Block("图片 " + bitmap.getWidth() + "x" + bitmap.getHeight()));
        return blocks;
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

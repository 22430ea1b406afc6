/*
 * Holds the list of OcrYDRespone.Region items from an OCR reply; the getter returns the stored
 * list itself, which is null until set.
 */
package com.garlelio.translate.data.beans;

import com.garlelio.translate.recognition.model.OcrYDRespone;

import java.util.List;

public class OcrResult {
    private List<OcrYDRespone.Region> regions;

    public List<OcrYDRespone.Region> getRegions() {
        return regions;
    }

    public void setRegions(List<OcrYDRespone.Region> regions) {
        this.regions = regions;
    }
}

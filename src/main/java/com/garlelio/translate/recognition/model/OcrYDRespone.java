/*
 * The shape of an OCR result's regions: each Region has its text (empty, or the translation of
 * the whole region), quad boundingBox "x1,y1,...,x4,y4", color "(r,g,b)", rotation in degrees,
 * detected source language and its Lines; each Line has its text, its translation (transText),
 * box, text height and Words, of which only the box is read.
 */
package com.garlelio.translate.recognition.model;

import java.util.List;

public class OcrYDRespone {

    public static class Region {
        private String text;
        private String boundingBox;
        private String color;
        private int rotation;
        private String detectedSourceLanguage;
        private List<Line> lines;

        public String getText() {
            return text;
        }

        public String getBoundingBox() {
            return boundingBox;
        }

        public String getColor() {
            return color;
        }

        public int getRotation() {
            return rotation;
        }

        public String getDetectedSourceLanguage() {
            return detectedSourceLanguage;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private String text;
        private String transText;
        private String boundingBox;
        private int textHeight;
        private List<Word> words;

        public String getText() {
            return text;
        }

        public String getTransText() {
            return transText;
        }

        public void setTransText(String transText) {
            this.transText = transText;
        }

        public String getBoundingBox() {
            return boundingBox;
        }

        public int getTextHeight() {
            return textHeight;
        }

        public List<Word> getWords() {
            return words;
        }
    }

    public static class Word {
        private String boundingBox;

        public String getBoundingBox() {
            return boundingBox;
        }
    }
}

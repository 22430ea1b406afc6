/*
 * Gson-mapped paged list: data holds groups keyed by a date string, each group holds a list of
 * TransPointItem entries, and totalPage is read from "total_page".
 */
package com.garlelio.translate.data.beans;

import java.util.List;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class TransPointResult extends DataResult {

    /**
     * Read from the "data" key by field name; null when that key is absent.
     */
    private List<TransPointDateGroup> data;

    @SerializedName("total_page")
    private int totalPage;

    public List<TransPointDateGroup> getData() {
        return data;
    }

    public void setData(List<TransPointDateGroup> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing instance, as in
     * result.new TransPointDateGroup(); the same holds for TransPointItem.
     */
    public class TransPointDateGroup {
        private String date;

        private List<TransPointItem> content;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<TransPointItem> getContent() {
            return content;
        }

        public void setContent(List<TransPointItem> content) {
            this.content = content;
        }
    }

    public class TransPointItem {

        /**
         * Each item carries its own date next to its group's date; all four item fields stay
         * strings as sent.
         */
        private String date;
        private String time;

        @SerializedName("source_text")
        private String sourceText;

        /**
         * Minutes arrive as a string from "used_minute", so callers doing arithmetic have to parse
         * it and handle text that is not a number.
         */
        @SerializedName("used_minute")
        private String usedMinute;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSourceText() {
            return sourceText;
        }

        public void setSourceText(String sourceText) {
            this.sourceText = sourceText;
        }

        public String getUsedMinute() {
            return usedMinute;
        }

        public void setUsedMinute(String usedMinute) {
            this.usedMinute = usedMinute;
        }
    }
}

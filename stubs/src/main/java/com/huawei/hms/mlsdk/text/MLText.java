/*
 * Stand-in for Huawei ML Kit's recognised-text types (not served by any registry here).
 */
package com.huawei.hms.mlsdk.text;

public class MLText {
    public static class Block {
        private final String stringValue;

        public Block(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }
}

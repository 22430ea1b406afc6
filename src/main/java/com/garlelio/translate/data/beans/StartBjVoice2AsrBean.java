/*
 * Wraps the reply that starts a voice session: DataResult plus one nested AsrDataBean under the
 * asr_data key. AsrDataBean holds a channel and id, a freeSeconds count, an app key and token
 * pair, and two URLs. Which values a caller uses is decided outside this class; here every value
 * is only stored and returned.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class StartBjVoice2AsrBean extends DataResult {
    @SerializedName("asr_data")
    private AsrDataBean asrData;

    public AsrDataBean getAsrData() {
        return asrData;
    }

    public void setAsrData(AsrDataBean asrData) {
        this.asrData = asrData;
    }

    /**
     * Static, so instances can be built without an enclosing StartBjVoice2AsrBean.
     */
    public static class AsrDataBean {
        /**
         * The channel and id strings carry no annotation, unlike the other fields of this class.
         */
        private String channel, id;
        /**
         * A long, matching MyUserBjInfo2Bean's freeRealAsrSeconds rather than the String seconds
         * of RealAsrGoodsBean.
         */
        @SerializedName("free_seconds")
        private long freeSeconds;
        /**
         * The key and token are kept as plain strings; nothing here tracks how long they stay
         * usable.
         */
        @SerializedName("ali_app_key")
        private String aliAppKey;
        @SerializedName("ali_token")
        private String aliToken;
        @SerializedName("tx_asr_url")
        private String txAsrUrl;
        @SerializedName("asr_url")
        private String asrUrl;

        public String getAliAppKey() {
            return aliAppKey;
        }

        public String getAliToken() {
            return aliToken;
        }

        public String getAsrUrl() {
            return asrUrl;
        }

        public String getChannel() {
            return channel;
        }

        public long getFreeSeconds() {
            return freeSeconds;
        }

        public String getId() {
            return id;
        }

        public String getTxAsrUrl() {
            return txAsrUrl;
        }

        public void setAliAppKey(String aliAppKey) {
            this.aliAppKey = aliAppKey;
        }

        public void setAliToken(String aliToken) {
            this.aliToken = aliToken;
        }

        public void setAsrUrl(String asrUrl) {
            this.asrUrl = asrUrl;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setFreeSeconds(long freeSeconds) {
            this.freeSeconds = freeSeconds;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTxAsrUrl(String txAsrUrl) {
            this.txAsrUrl = txAsrUrl;
        }
    }
}

/*
 * The reply that starts a live transcription session (start_real_asr_v2) on top of DataResult:
 * need_pay (1 when the user's minutes are used up) and asr_data, the session's settings: its id,
 * the free seconds left, the streaming service (channel "soniox" or "ali"), its socket url, model
 * and key.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class RealtimeConfigBean extends DataResult {

    @SerializedName("need_pay")
    private int needPay;

    @SerializedName("asr_data")
    private AsrData asrData;

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public AsrData getAsrData() {
        return asrData;
    }

    public void setAsrData(AsrData asrData) {
        this.asrData = asrData;
    }

    public static class AsrData {
        private String id;
        @SerializedName("free_seconds")
        private int freeSeconds;
        private String channel;
        private String url;
        private String model = "";
        private String key = "";

        public String getId() {
            return id;
        }

        public int getFreeSeconds() {
            return freeSeconds;
        }

        public String getChannel() {
            return channel;
        }

        public String getUrl() {
            return url;
        }

        public String getModel() {
            return model;
        }

        public String getKey() {
            return key;
        }
    }
}

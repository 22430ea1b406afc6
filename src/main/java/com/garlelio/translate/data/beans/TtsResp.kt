/*
 * Holds an optional byte payload, file path and isPcm flag, and toString prints the byte contents
 * rather than the array reference.
 */
package com.garlelio.translate.data.beans

data class TtsResp(val isPcm: Boolean? = null, val data: ByteArray? = null, val filePath: String? = null) {
    override fun toString(): String {
        return "TtsResp(isPcm=$isPcm, data=${data?.contentToString()}, filePath=$filePath)"
    }
}

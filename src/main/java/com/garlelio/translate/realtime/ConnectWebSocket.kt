/*
 * Starts a realtime transcription session. It asks the server for ASR settings and stops early
 * with an error and quota notice when no ASR data comes back and needPay is 1. Otherwise it stores
 * the session identity, decrypts the key and builds a session type chosen by channel. Session
 * callbacks post text and token work through mainHandler, and recording starts only when the
 * socket reports it is open. Any exception clears isTranscribing, sets the ERROR state and reports
 * the message.
 */
package com.garlelio.translate.realtime

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.AsrToken
import com.garlelio.translate.data.beans.RealtimeConfigBean
import java.nio.charset.StandardCharsets
import unnamed.AsrWebSocketClient
import unnamed.ConnectionState
import unnamed.RealtimeStartConfig
import unnamed.SonioxRealtimeSession
import unnamed.TaskRunnable
import unnamed.UserSession
import unnamed.TextTaskRunnable

// Key used to decrypt the ASR key delivered by the server
private const val ASR_KEY_SECRET = "ASR_KEY_PLACEHOLDER"

internal suspend fun AudioTranscriptionController.connectWebSocket(config: RealtimeStartConfig) {
    try {
        val params = buildRequestParams(config)
        val response = api.fetchAudioTrans(params) as RealtimeConfigBean
        val asr = response.asrData
        if (asr == null && response.needPay == 1) {
            isTranscribing = false
            setState(ConnectionState.ERROR)
            notifyError(response.error_reason ?: "启动失败，请重试")
            notifyQuotaExhausted()
            return
        }

        val asrConfig = asr!!
        userId = UserSession.getInstance().userInfo?.id
        sessionId = asrConfig.id
        freeSeconds = asrConfig.freeSeconds
        val key = asrConfig.key
        // A non-empty key is decrypted with ASR_KEY_SECRET and read as UTF-8 text, while an empty
        // key is passed through unchanged.
        val decryptedKey = if (key.isNotEmpty()) {
            val encryptedKey = asrConfig.key
            if (encryptedKey != null && !TextUtils.isEmpty(ASR_KEY_SECRET)) {
                String(CipherUtils.decrypt(ASR_KEY_SECRET, encryptedKey.toByteArray()), StandardCharsets.UTF_8)
            } else {
                null
            }
        } else {
            asrConfig.key
        }

        // The channel picks the session type. Any value other than "soniox" or "ali" throws, and
        // the catch below turns that into the ERROR state.
        session = when (asrConfig.channel) {
            "soniox" -> {
                // The model falls back to "stt-rt-v5" when the config leaves it empty. Original
                // and translated text are posted with tags 1 and 2. Finished tokens are posted
                // with code 10 only while isTranscribing holds, so results that arrive after a
                // stop are dropped.
                SonioxRealtimeSession(
                    url = asrConfig.url!!,
                    apiKey = decryptedKey!!,
                    model = asrConfig.model.ifEmpty { "stt-rt-v5" },
                    startConfig = config,
                    onStart = { mainHandler.post { translationController.notifyConnection(true); startReal() } },
                    onError = { text: String -> mainHandler.post(TextTaskRunnable(this@connectWebSocket, text, 1)) },
                    onEnd = { text: String -> mainHandler.post(TextTaskRunnable(this@connectWebSocket, text, 2)) },
                    onTokens = { tokens: List<AsrToken>, _: Boolean ->
                        if (isTranscribing) {
                            mainHandler.post(TaskRunnable(this@connectWebSocket, 10, tokens))
                        }
                    },
                )
            }
            "ali" -> {
                // This client tags pre-processed and finished text 3 and 4. It posts finished
                // tokens with code 10 under the same isTranscribing check.
                AsrWebSocketClient(
                    reqWSUrl = asrConfig.url!!,
                    apiKey = decryptedKey!!,
                    onConnected = { mainHandler.post { translationController.notifyConnection(true); startReal() } },
                    onError = { text: String -> mainHandler.post(TextTaskRunnable(this@connectWebSocket, text, 3)) },
                    onClosed = { text: String -> mainHandler.post(TextTaskRunnable(this@connectWebSocket, text, 4)) },
                    onResult = { tokens: List<AsrToken>, _: Boolean ->
                        if (isTranscribing) {
                            mainHandler.post(TaskRunnable(this@connectWebSocket, 10, tokens))
                        }
                    },
                )
            }
            else -> {
                throw IllegalStateException("不支持的 channel: ${asrConfig.channel}")
            }
        }
        // Connecting happens only after session is assigned, so the onOpen callback that starts
        // recording finds the session already in place.
        session?.connect()
    } catch (e: Exception) {
        LogUtils.e("AudioTranscriptionMgr", "fetchWsConfig failed", e)
        isTranscribing = false
        setState(ConnectionState.ERROR)
        notifyError(e.message ?: "启动失败，请重试")
    }
}

/**
 * Opens the ASR key the server sends: Base64 text, AES/ECB/PKCS5 under the first 16 bytes of the
 * SHA-256 of the secret.
 */
internal object CipherUtils {
    fun decrypt(secret: String, data: ByteArray): ByteArray {
        val key = java.security.MessageDigest.getInstance("SHA-256").digest(secret.toByteArray(StandardCharsets.UTF_8)).copyOf(16)
        val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key, "AES"))
        return cipher.doFinal(java.util.Base64.getDecoder().decode(data))
    }
}

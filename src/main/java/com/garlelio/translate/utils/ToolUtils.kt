/*
 * Holds stateless Android helpers for opening the app's settings page, choosing a save directory,
 * reading a device identifier and fetching synthesized speech. getTtsStream is the only suspending
 * member. It sends the request through NetworkClient and turns the HTTP response into a TtsResp:
 * either a saved file path or raw audio bytes with a PCM-format flag.
 */
package com.garlelio.translate.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.data.beans.TtsResp

import java.io.File
import java.io.FileOutputStream

import unnamed.DataResult
import unnamed.NetworkClient
import unnamed.TtsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public object ToolUtils {
    /**
     * Opens the system "application details" screen for this package, built as a package: URI from
     * the context's own package name.
     */
    public fun openAppSettings(context: Context) {
        Intent().apply {
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(this)
        }
    }


    /**
     * Below API 29 this returns an absolute path under external storage. From API 29 it returns a
     * relative path such as Pictures/translate with no storage root, so the two results are not
     * interchangeable.
     */
    public fun getSaveDir(): String {
        return if (Build.VERSION.SDK_INT < 29) {
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}translate"
        } else {
            "${Environment.DIRECTORY_PICTURES}${File.separator}translate"

        }

    }


    @SuppressLint("MissingPermission")
    public fun getDeviceId(context: Context): String {

        // Without READ_PHONE_STATE the result is an empty string. The android_id fallback is used
        // only when an exception is thrown.
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var deviceId: String
            deviceId = if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.deviceId
            } else ""
            deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            return Settings.System.getString(context.getContentResolver(), "android_id")
        }

    }


    suspend fun getTtsStream(text: String, fromLan: String, type: Int, realAsrId: String?, fileName: String?): TtsResp {
        val soundPlayer = TtsSettings.getInstance().soundPlayer
        val params = mutableMapOf<String, String>().apply {
            put("q", text)
            put("from_lan", fromLan)
            // A sound player setting of exactly 1 selects the male voice; any other value,
            // including 0, selects the female voice.
            put("voice_type", if (soundPlayer == 1) "male" else "female")
            put("type", type.toString())
            // real_asr_id is sent only when a value is given; a null value omits the key entirely.
            realAsrId?.let {
                put("real_asr_id", it)
            }
        }
        // Each return@P below supplies the value that getTtsStream returns, and each thrown
        // exception propagates to the caller.
        return withContext(Dispatchers.IO) P@{
            val response = NetworkClient.getApiService().ttsStream(params)
            val body = response.body()
            if (body != null) {
                val contentType = response.headers()["Content-Type"]?.lowercase() ?: ""
                // A JSON body means the server answered with an error instead of audio. Its
                // error_reason becomes the exception message, with a fixed fallback text when that
                // field is null.
                if (contentType.contains("application/json")) {
                    val bodyString = body.string()
                    val jsonBody = GsonUtils.fromJson(bodyString, DataResult::class.java)
                    throw Exception(jsonBody.error_reason ?: "合成失败，请重试")
                }
                // With a target file name, the body is written to that path, overwriting any
                // existing file, and the result carries only the path, with no bytes and no PCM
                // flag.
                if (fileName != null) {
                    val saveFile = File(fileName)
                    val bytes = body.bytes()
                    FileOutputStream(saveFile).use { it.write(bytes) }
                    return@P TtsResp(null, null, fileName)
                }
                // The flag is true only when all four headers match exactly. For example,
                // audio/pcm at 24000 Hz gives false, and the bytes are still returned.
                val isPcm = response.headers()["content-type"]?.contains("audio/pcm") == true &&
                        response.headers()["x-sample-rate"] == "16000" &&
                        response.headers()["x-bit-depth"] == "16" &&
                        response.headers()["x-channels"] == "1"
                return@P TtsResp(isPcm, body.bytes(), null)
            } else {
                // A null body is treated as a failed synthesis.
                throw Exception("合成失败，请重试")
            }
        }
    }


}

/*
 * Requests synthesized speech for a text and publishes the outcome, whatever it is, into the
 * supplied ttsFileData wrapper instead of returning it. run builds the request from the
 * constructor's language and text plus the voice and speed currently held in TtsSettings, then
 * sorts the response by error_code into success, failed or error states. A -100 code also ends a
 * logged-in session and reopens MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.TtsBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.ApiClient
import unnamed.DataState
import unnamed.TtsSettings
import unnamed.TypeWrapper
import unnamed.UserSession

class TransDownloadFileCoroutine(private val lang: String, private val text: String, private val ttsFileData: TypeWrapper<TtsBean>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the model that owns the scope, the wrapper first, and the unused continuation slot. */
    constructor(model: TransModel, ttsFileData: TypeWrapper<TtsBean>, lang: String, text: String, continuation: kotlin.coroutines.Continuation<*>?) : this(lang, text, ttsFileData)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Starts from an empty bean so the catch and finally blocks always have an object to fill
        // and publish, even if the request throws before returning one.
        var ttsBean = TtsBean()
        try {
            // voice_type is "male" only when the sound player setting equals 1; any other value,
            // such as 0 or 2, sends "female".
            val rMap = hashMapOf(
                    "from_lan" to lang,
                    "q" to text,
                    "voice_type" to if (TtsSettings.getInstance().soundPlayer == 1) "male" else "female",
                    "speed" to TtsSettings.getInstance().speed
            )
            ttsBean = ApiClient.getApiService().TTS(rMap)
            if (ttsBean.error_code==0) {
                ttsBean.dataState=DataState.STATE_SUCCESS
            }else{
                // -100 is the only failure code that also logs the user out; other nonzero codes
                // just mark the bean failed.
                if (ttsBean.error_code==-100){
                    if (UserSession.getInstance().isLoggedIn()){
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                ttsBean.dataState=DataState.STATE_FAILED
            }
            // Runs for both success and failure, so msg always carries the server's error_reason.
            ttsBean.msg=ttsBean.error_reason
        } catch (e: Exception) {
            ttsBean.dataState = DataState.STATE_ERROR
            ttsBean.error = e
            ttsBean.msg = e.message
            // -1 marks a local exception, keeping it apart from the 0 and -100 codes the server
            // sends.
            ttsBean.error_code = -1
            ttsBean.error_reason = "请求失败"
        } finally {
            // Runs on every path, so each run publishes exactly one bean.
            ttsFileData.setValue(ttsBean)
        }
    }
}

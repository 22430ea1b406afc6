/*
 * Sends one document to the translation API and publishes the outcome through liveData. run builds
 * the request map from the constructor's languages and file, awaits docTrans, then maps error_code
 * to a DataState. An error_code of 0 means success and anything else means failure. A code of -100
 * also logs out a logged-in user and opens MainActivity. Any exception instead marks the bean as
 * an error, and the finally block always hands the resulting bean to liveData, so observers get
 * exactly one value per run call.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.text.TextUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.Base64Util
import unnamed.DataState
import unnamed.FileUtil
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession
import java.io.File

class DocumentTransCoroutine(
    private val liveData: TypeWrapper<FileTransBean>,
    private val formLang: String,
    private val toLang: String,
    private val file: File,
    private val filePath: String,
) {
    suspend fun run() {
        // Starts as an empty bean so that, if the request throws before the assignment, the catch
        // block still has an object to fill and publish.
        var fileTransBean = FileTransBean()
        try {
            fileTransBean = NetworkClient.getApiService()
                .docTrans(
                    mapOf(
                        "lang_type" to formLang,
                        "to_lang" to toLang,
                        // file name without its extension
                        "filename" to FileUtil.decimalFormat.run {
                            val filename = file.name
                            if (TextUtils.isEmpty(filename)) ""
                            else {
                                // Example: "report.v2.pdf" gives "report.v2". ".env" (dot at index
                                // 0), "notes." (dot last) and a name with no dot all give an empty
                                // string.
                                val index = filename.lastIndexOf(".")
                                if ((index > 0) && (index < filename.length - 1)) {
                                    filename.substring(0, index)
                                } else ""
                            }
                        },
                        "format" to FileUtil.getFormat(file.name),
                        "file_data" to Base64Util.encodeFileToBase64(filePath)
                    )
                )
            if (fileTransBean.error_code == 0) {
                fileTransBean.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and return to the main screen
                if (fileTransBean.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        MyApplication.getContext()
                            .startActivity(Intent(MyApplication.getContext(), MainActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("loginout", true)
                            })
                    }
                }
                fileTransBean.dataState = DataState.STATE_FAILED
            }
            fileTransBean.apply {
                // Copies error_reason into msg on both the success and the failure path.
                msg = error_reason
            }
        } catch (e: Exception) {
            fileTransBean.apply {
                dataState = DataState.STATE_ERROR
                error = e
                this.msg = e.message
                error_code = -1
                error_reason = "请求失败"
            }
        } finally {
            liveData.postValue(fileTransBean)
        }
    }
}

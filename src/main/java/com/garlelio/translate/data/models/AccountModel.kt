/*
 * Runs account network calls (login and profile updates) on coroutines and publishes each outcome
 * to a holder for that operation through postValue, so callers observe the holders instead of
 * getting return values. Every request follows one path: build the request, call the API service,
 * and map error_code to a DataState, where 0 is success, -100 ends any logged-in session and
 * restarts MainActivity with a "loginout" extra, and any other code is failure. Then error_reason
 * is copied into msg and the result is posted from a finally block. A thrown exception becomes an
 * error-state result with error_code -1, so each request produces exactly one posted value.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.text.TextUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.data.beans.SendBjCode2Bean
import com.garlelio.translate.ui.activity.MainActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.ViewModel
import unnamed.DataResult as BaseResp
import unnamed.CoroutineUtils as CoroutineLauncher
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class AccountModel : ViewModel() {
    /**
     * Each holder carries results for one operation; observers tell outcomes apart by the
     * dataState set just before posting.
     */
    val sendCodeResult = TypeWrapper<SendBjCode2Bean>()
    val loginResult = TypeWrapper<MyUserBjInfo2Bean>()
    val userInfoResult = TypeWrapper<MyUserBjInfo2Bean>()
    val updateResult = TypeWrapper<BaseResp>()
    val resetResult = TypeWrapper<BaseResp>()
    val registerResult = TypeWrapper<MyUserBjInfo2Bean>()
    val logoutResult = TypeWrapper<BaseResp>()

    /** Sends a login code to [mobile]; the reply arrives on sendCodeResult. */
    fun sendAuthCode(mobile: String) {
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this), block = SendAuthCodeCoroutine(mobile, this, null))
    }

    /**
     * 登录
     */
    fun login(mobile: String, smsToken: String?, authCode: String, inviteCode: String) {
        // The coroutine is launched in the scope returned by scopeOf(this), so login returns at
        // once and its outcome arrives later through loginResult.
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this), block = {
            val map = HashMap<String, Any?>()
            map["mobile"] = mobile
            map["sms_token"] = smsToken
            map["auth_code"] = authCode
            map["invite_code"] = inviteCode
            var result = MyUserBjInfo2Bean()
            try {
                // If the response is not a MyUserBjInfo2Bean, the cast throws ClassCastException,
                // which the catch below posts as STATE_ERROR.
                result = NetworkClient.getApiService().login(map as Map<String, Any>) as MyUserBjInfo2Bean
                if (result.error_code == 0) {
                    result.dataState = DataState.STATE_SUCCESS
                } else if (result.error_code == -100) {
                    // Logout and the activity restart happen only while UserSession reports a
                    // logged-in user; otherwise -100 just yields STATE_FAILED.
                    if (UserSession.instance.isLoggedIn()) {
                        UserSession.instance.logout()
                        val context1 = MyApplication.getContext()
                        val intent = Intent(context1, MainActivity::class.java)
                        // NEW_TASK is required because startActivity is called on the application
                        // context rather than on an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                    result.dataState = DataState.STATE_FAILED
                } else {
                    result.dataState = DataState.STATE_FAILED
                }
                // msg is taken from error_reason for every server response, success included, so
                // observers can always read one field.
                result.msg = result.error_reason
            } catch (e: Exception) {
                result.dataState = DataState.STATE_ERROR
                result.error = e
                result.msg = e.message
                // -1 marks a local failure, separate from the server codes 0 and -100, while error
                // keeps the exception for callers that need the cause.
                result.error_code = -1
                result.error_reason = "请求失败"
            } finally {
                // Posting in finally guarantees one post per call whether the request succeeded,
                // failed or threw.
                loginResult.postValue(result)
            }
        })
    }


    /**
     * 更新服务器用户信息
     */
    fun updateUserInfo(nickname: String?, avatar: File?, inviteCode: String?) {
        // Nickname, invite code and avatar are sent as up to three separate requests, one after
        // another in one coroutine, each posting to updateResult; for example, nickname plus
        // avatar gives two posts and no arguments gives none.
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this), block = {
            if (!TextUtils.isEmpty(nickname)) {
                val nickNameRb =
                    nickname!!.toRequestBody("text/plain;charset=UTF-8".toMediaType())
                var result = BaseResp()
                try {
                    // updateProfile takes nickname, invite code and avatar part by position, so
                    // nulls fill the two unused slots.
                    result = NetworkClient.getApiService().updateUserInfo(nickNameRb, null, null)
                    if (result.error_code == 0) {
                        result.dataState = DataState.STATE_SUCCESS
                    } else if (result.error_code == -100) {
                        if (UserSession.instance.isLoggedIn()) {
                            UserSession.instance.logout()
                            val context1 = MyApplication.getContext()
                            val intent = Intent(context1, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout", true)
                            MyApplication.getContext().startActivity(intent)
                        }
                        result.dataState = DataState.STATE_FAILED
                    } else {
                        result.dataState = DataState.STATE_FAILED
                    }
                    result.msg = result.error_reason
                } catch (e: Exception) {
                    result.dataState = DataState.STATE_ERROR
                    result.error = e
                    result.msg = e.message
                    result.error_code = -1
                    result.error_reason = "请求失败"
                } finally {
                    updateResult.postValue(result)
                }
            }
            if (!TextUtils.isEmpty(inviteCode)) {
                val nickNameRb =
                    inviteCode!!.toRequestBody("text/plain;charset=UTF-8".toMediaType())
                var result = BaseResp()
                try {
                    // Each block catches its own exceptions, so a failure here does not stop the
                    // avatar upload below.
                    result = NetworkClient.getApiService().updateUserInfo(null, nickNameRb, null)
                    if (result.error_code == 0) {
                        result.dataState = DataState.STATE_SUCCESS
                    } else if (result.error_code == -100) {
                        if (UserSession.instance.isLoggedIn()) {
                            UserSession.instance.logout()
                            val context1 = MyApplication.getContext()
                            val intent = Intent(context1, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout", true)
                            MyApplication.getContext().startActivity(intent)
                        }
                        result.dataState = DataState.STATE_FAILED
                    } else {
                        result.dataState = DataState.STATE_FAILED
                    }
                    result.msg = result.error_reason
                } catch (e: Exception) {
                    result.dataState = DataState.STATE_ERROR
                    result.error = e
                    result.msg = e.message
                    result.error_code = -1
                    result.error_reason = "请求失败"
                } finally {
                    updateResult.postValue(result)
                }
            }
            if (avatar != null) {
                // The file becomes the request body, then is wrapped as the multipart form field
                // "avatar_file" under the file's own name.
                val requestBody = avatar.asRequestBody("multipart/form-data".toMediaType())
                var result = BaseResp()
                try {
                    val body =
                        MultipartBody.Part.createFormData("avatar_file", avatar.name, requestBody)
                    result = NetworkClient.getApiService().updateUserInfo(null, null, body)
                    if (result.error_code == 0) {
                        result.dataState = DataState.STATE_SUCCESS
                    } else if (result.error_code == -100) {
                        // The same -100 handling as in login applies to the avatar upload.
                        if (UserSession.instance.isLoggedIn()) {
                            UserSession.instance.logout()
                            val context1 = MyApplication.getContext()
                            val intent = Intent(context1, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout", true)
                            MyApplication.getContext().startActivity(intent)
                        }
                        result.dataState = DataState.STATE_FAILED
                    } else {
                        result.dataState = DataState.STATE_FAILED
                    }
                    result.msg = result.error_reason
                } catch (e: Exception) {
                    result.dataState = DataState.STATE_ERROR
                    result.error = e
                    result.msg = e.message
                    result.error_code = -1
                    result.error_reason = "请求失败"
                } finally {
                    // This post comes last, so when all three fields are given, the avatar result
                    // is the final value posted.
                    updateResult.postValue(result)
                }
            }
        })
    }
}

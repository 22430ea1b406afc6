/*
 * Receives callbacks from the push SDK's intent service and mainly logs them. Transmitted messages
 * and notification clicks are turned into multi-line debug entries. When a client id arrives, push
 * registration starts through the user session. Nothing else is done with message content.
 */
package com.garlelio.translate.push

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import unnamed.UserSession

class GetuiIntentService : GTIntentService() {

    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage) {
        val appid = message.appid
        val taskid = message.taskId
        val messageid = message.messageId
        val pkg = message.pkgName
        val cid = message.clientId
        val payload = message.payload
        // The payload bytes are decoded as UTF-8 so the log shows readable text; malformed
        // sequences become replacement characters rather than throwing.
        val data = String(message.payload, Charsets.UTF_8)
        // Each line starts with five spaces and the string begins and ends with blank lines, so
        // trimIndent drops those blank lines and the shared indent, leaving entries such as
        // "taskid = 7".
        val logMsg = "\n     onReceiveMessageData -> appid = $appid\n" +
                "     taskid = $taskid\n" +
                "     messageid = $messageid\n" +
                "     pkg = $pkg\n" +
                "     cid = $cid\n" +
                "     payload = $payload\n" +
                "     payload =      $data\n" +
                "     "
        LogUtils.d("intentSer", logMsg.trimIndent())
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage) {
        val logMsg = "\n     onNotificationMessageClicked -> appid = ${message.appid}\n" +
                "     taskid = ${message.taskId}\n" +
                "     messageid = ${message.messageId}\n" +
                "     pkg = ${message.pkgName}\n" +
                "     cid = ${message.clientId}\n" +
                "     content = ${message.content}\n" +
                "     title = ${message.title}\n" +
                "     url = ${message.url}\n" +
                "     intentUri = ${message.intentUri}\n" +
                "     payload = ${message.payload}\n" +
                "     "
        LogUtils.d("intentSer", logMsg.trimIndent())
    }

    /**
     * The id is only logged; registration is handed to the session singleton on every delivery.
     */
    override fun onReceiveClientId(context: Context?, clientid: String) {
        LogUtils.d("onReceiveClientId -> clientid = $clientid")
        UserSession.getInstance().registerPushClient()
    }

}

package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.NetworkClient
import unnamed.UserSession

/** Shared steps of the camera job tests (jobs 12-16, 19): the backend stand-in, a session, waiting. */
object CameraJobs {
    lateinit var server: BackendServer

    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty("translate.base_url", server.baseUrl())
        // The app keeps one Retrofit service per process; an earlier test class's server may be gone.
        NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(NetworkClient, null)
    }

    /** Stops the stand-in and drops the service bound to it, so a later test class gets its own. */
    fun stopServer() {
        server.stop()
        NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(NetworkClient, null)
    }

    /** A fresh UserSession on this test's application (the app keeps one per process). */
    fun freshSession(): UserSession {
        UserSession::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        return UserSession.getInstance()
    }

    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Logs in by phone and SMS code against the stand-in; [member] buys a month of VIP, paid by the stand-in's test hook. */
    fun login(member: Boolean = false, mobile: String = if (member) "13800000002" else "13800000001") {
        val session = freshSession()
        // The request headers read blankj's AppUtils, whose first use must be on the main thread (as in the app).
        com.blankj.utilcode.util.AppUtils.getAppVersionCode(RuntimeEnvironment.getApplication().packageName)
        val api = NetworkClient.getApiService()
        val user = runBlocking {
            val sms = api.sendAuthCode(mapOf("mobile" to mobile))
            api.login(mapOf("mobile" to mobile, "sms_token" to sms.smsToken!!, "auth_code" to server.smsCode(mobile)!!, "invite_code" to ""))
        }
        session.setUserInfo(user)
        if (member) {
            runBlocking {
                val pay = api.createAppPayment(mapOf("product_id" to 1, "payment_channel_id" to 2))
                server.markOrderPaid(pay.paymentId)
                UserSession.getInstance().setUserInfo(api.userDetail())
            }
        }
    }

    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Waits until [from] starts another screen and returns that intent. */
    fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        waitFor("the screen after ${from.javaClass.simpleName}") { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** The camera stand-in captures from CameraActivity as a user would: open it, let it bind, tap the shutter. */
    fun captureFrom(camera: Intent): Intent {
        val activity = Robolectric.buildActivity(CameraActivity::class.java, camera).setup().get()
        waitFor("the camera to bind") { activity.mCameraController != null }
        activity.findViewById<android.view.View>(com.garlelio.translate.R.id.btn_takephoto).performClick()
        return nextStarted(activity)
    }
}

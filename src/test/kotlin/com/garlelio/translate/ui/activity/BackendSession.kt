package com.garlelio.translate.ui.activity

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.NetworkClient
import unnamed.UserSession

/**
 * Test code only: one backend stand-in for the file-translation tests, the app pointed at it, and
 * a user logged in by SMS code and made VIP by paying an order through the server's test hook.
 */
object BackendSession {
    val server: BackendServer get() = com.garlelio.translate.TestBackend.server

    fun pointAppAtServer() {
        // On a device the utilcode library's own provider hands it the application at start, and
        // the session is first made on the main thread; Robolectric registers only the app's providers.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        UserSession.getInstance()
        com.garlelio.translate.TestBackend.forgetFileProviderRoots()
        System.setProperty("translate.base_url", server.baseUrl())
        // The app caches its Retrofit service; a service made for another test class's server is dropped.
        NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(NetworkClient, null)
    }

    /** A new database for each test: the app keeps one DataManager for the process. */
    fun freshDatabase() =
        unnamed.DataManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

    fun logIn(mobile: String, vip: Boolean) = runBlocking {
        val api = NetworkClient.getApiService()
        api.sendAuthCode(mapOf("mobile" to mobile))
        val user = api.login(mapOf("mobile" to mobile, "auth_code" to server.smsCode(mobile)!!, "invite_code" to ""))
        UserSession.getInstance().setUserInfo(user)
        if (vip) {
            val order = api.createAppPayment(mapOf("product_id" to 1, "payment_channel_id" to 2))
            server.markOrderPaid(order.paymentId)
            UserSession.getInstance().setUserInfo(api.userDetail())
        }
    }

    fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

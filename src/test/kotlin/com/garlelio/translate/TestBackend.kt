package com.garlelio.translate

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.DataManager
import unnamed.NetworkClient
import unnamed.UserSession

/**
 * What the tests share: the backend stand-in, started once for the whole run (NetworkClient builds
 * its Retrofit service on the first request, so every test class talks to the same server), waiting
 * on the main looper, a login against the stand-in, the per-test resets of the app's singletons, and
 * a tap in a row of a screen's task list.
 */
object TestBackend {
    private val started: BackendServer by lazy { BackendServer.start(0) }

    /** The server, with the app pointed at it again if a test pointed it elsewhere. */
    val server: BackendServer
        get() {
            if (System.getProperty("translate.base_url") != started.baseUrl()) {
                System.setProperty("translate.base_url", started.baseUrl())
                dropService()
            }
            return started
        }

    /** Lays out the screen's task list (R.id.list) on a phone-sized screen and taps the view [id] in row [row]. */
    fun clickInRow(activity: Activity, id: Int, row: Int = 0) {
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(row).findViewById<View>(id).performClick()
    }

    /** Lays out [list] on a phone-sized screen and gives the view of its row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Idles the main looper until done() holds, while background work finishes. */
    fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Logs in by phone and SMS code against the stand-in and keeps the profile; [vip] buys a plan
     * and pays it through the stand-in's test hook.
     */
    fun logIn(mobile: String, vip: Boolean = false) = runBlocking {
        val api = NetworkClient.getApiService()
        api.sendAuthCode(mapOf("mobile" to mobile))
        val user = api.login(mapOf("mobile" to mobile, "auth_code" to server.smsCode(mobile)!!, "invite_code" to ""))
        check(user.error_code == 0) { "login failed: " + user.error_reason }
        UserSession.getInstance().setUserInfo(user)
        if (vip) {
            server.markOrderPaid(api.createAppPayment(mapOf("product_id" to 1, "payment_channel_id" to 2)).paymentId)
            UserSession.getInstance().setUserInfo(api.userDetail())
        }
    }

    /**
     * The app keeps its singletons for the process while Robolectric gives each test a new app: the
     * utility library is given the app (on a device its own start-up provider does it on the main
     * thread), the API service is made anew, a new UserSession is made on the main thread as the
     * app's first screen makes it, the DataManager is dropped and FileProvider's folders forgotten.
     */
    fun reset() {
        server
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // A call the last test left queued would go out with this test's session, and a refused
        // one logs it out: the last test's calls end here.
        val dispatcher = (NetworkClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(NetworkClient) as okhttp3.OkHttpClient).dispatcher
        dispatcher.cancelAll()
        dropService()
        UserSession::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        UserSession.getInstance()
        dataManager().set(null, null)
        forgetFileProviderRoots()
    }

    private val worker = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /** Runs a database call off the main thread, as Room wants (the app makes them on IO threads too). */
    fun <T> io(block: DataManager.() -> T): T = worker.submit<T> { DataManager.instance.block() }.get()

    /** Closes the test's database off the main thread, as Room wants, and drops the DataManager. */
    fun closeDatabase() {
        (dataManager().get(null) as DataManager?)?.let { worker.submit { it.database.close() }.get() }
        dataManager().set(null, null)
    }

    /** Points the app at a port where nothing listens, for a failed call; [server] points it back. */
    fun pointAtNoServer() {
        val port = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("translate.base_url", "http://127.0.0.1:$port/")
        dropService()
    }

    private fun dropService() =
        NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(NetworkClient, null)

    private fun dataManager() = DataManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }

    /**
     * FileProvider keeps the folders it resolved for the first test in a static cache, while
     * Robolectric gives each test a new data folder: a test that shares files forgets them first.
     */
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
}

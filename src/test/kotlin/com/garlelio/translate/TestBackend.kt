package com.garlelio.translate

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.NetworkClient

/**
 * The backend stand-in, started once for the whole run: NetworkClient builds its Retrofit service
 * on the first request, so every test class has to talk to the same server.
 */
object TestBackend {
    private val started: BackendServer by lazy { BackendServer.start(0) }

    /** The server, with the app pointed at it again if a class with its own server moved it. */
    val server: BackendServer
        get() {
            if (System.getProperty("translate.base_url") != started.baseUrl()) {
                System.setProperty("translate.base_url", started.baseUrl())
                NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(NetworkClient, null)
            }
            return started
        }

    /** Idles the main looper until done() holds, while background work finishes. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * FileProvider keeps the folders it resolved for the first test in a static cache, while
     * Robolectric gives each test a new data folder: a test that shares files forgets them first.
     */
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
}

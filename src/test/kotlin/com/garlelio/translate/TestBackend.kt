package com.garlelio.translate

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/**
 * The backend stand-in, started once for the whole run: NetworkClient builds its Retrofit service
 * on the first request, so every test class has to talk to the same server.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("translate.base_url", it.baseUrl()) }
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
}

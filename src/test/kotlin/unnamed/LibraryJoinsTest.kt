package unnamed

import com.garlelio.translate.TestBackend
import com.garlelio.translate.manager.RequestCityCallback
import com.garlelio.translate.recognition.model.OcrKdRespone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App code through the copies joined to OkHttp: the city lookup's reply handler as an OkHttp
 * Callback, and the Youdao recognition listener as an OkHttp WebSocketListener.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryJoinsTest {

    @Test
    fun cityLookupReplyReachesTheManagerThroughOkHttp() {
        val server = TestBackend.server
        val manager = IpLocationManager(RuntimeEnvironment.getApplication())
        manager.locating = true
        // The request ConfigManager sends for the remote IP.
        val body = """[{"query": "1.2.3.4", "fields": "city,country,countryCode,query", "lang": "zh-CN"}]"""
        val request = Request.Builder().url(server.baseUrl() + "batch")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        OkHttpClient().newCall(request).enqueue(RequestCityCallback(manager))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.ipAddress == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse(manager.locating)
        assertEquals("1.2.3.4", manager.ipAddress!!.query)
        assertEquals("中国,本机", manager.getLocationText())
    }

    @Test
    fun recognitionSocketEventsReachTheListenerThroughOkHttpsListener() {
        val events = ArrayList<String>()
        val recognizer = RealtimeSocketListener(object : OcrCallback2 {
            override fun onStart() { events.add("start") }
            override fun onSuccess(response: OcrKdRespone) { events.add("partial:" + response.ocrText) }
            override fun onResult(response: OcrKdRespone) { events.add("final:" + response.ocrText) }
            override fun onProgress(type: String) { events.add("progress:$type") }
            override fun onError(error: String) { events.add("error:$error") }
        })
        recognizer.connected = true
        // OkHttp calls the WebSocketListener methods; SocketListener passes them on.
        val listener: WebSocketListener = YoudaoSocketListener(recognizer)
        val socket = SentFrames()
        listener.onMessage(socket, """{"errorCode":"0","action":"started","requestId":"r1"}""")
        listener.onMessage(socket, """{"errorCode":"0","result":[{"st":{"sentence":"你好","partial":true}}]}""")
        listener.onMessage(socket, """{"errorCode":"0","result":[{"st":{"sentence":"你好吗","partial":false}}]}""")
        listener.onMessage(socket, """{"errorCode":"304","msg":"bad audio"}""")
        assertEquals(listOf("progress:r1", "partial:你好", "final:你好吗", "error:bad audio"), events)
        assertTrue(recognizer.connected)
        listener.onFailure(socket, java.io.IOException("reset"), null)
        assertFalse(recognizer.connected)
        assertEquals("error:ws网络连接失败", events.last())
    }

    /** A socket that keeps what is sent on it. */
    private class SentFrames : WebSocket {
        val sent = ArrayList<String>()
        override fun request() = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize() = 0L
        override fun send(text: String): Boolean = sent.add(text)
        override fun send(bytes: ByteString): Boolean = sent.add(bytes.hex())
        override fun close(code: Int, reason: String?) = true
        override fun cancel() {}
    }
}

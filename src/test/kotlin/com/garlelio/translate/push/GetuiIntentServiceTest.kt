/*
 * Initialises the push SDK, passes its client id to GetuiIntentService and waits until the test
 * backend has recorded that id as the push token. It then delivers one transmitted message, which
 * only has to be handled without throwing.
 */
package com.garlelio.translate.push

import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The push SDK's client id reaches the backend as the push token; messages are received. */
@RunWith(RobolectricTestRunner::class)
class GetuiIntentServiceTest {

    @Test
    fun clientIdIsSentAsThePushToken() {
        val server = TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        PushManager.getInstance().initialize(app)
        val cid = PushManager.getInstance().getClientid(app)
        val service = Robolectric.buildService(GetuiIntentService::class.java).create().get()
        service.onReceiveClientId(app, cid)
        // The token goes out from a background call, so the looper is idled until the server
        // reports it.
        waitFor("push token") { server.lastPushToken() == cid }
        service.onReceiveMessageData(app, GTTransmitMessage("app", "7", "m1", app.packageName, cid, "你好".toByteArray()))
    }
}

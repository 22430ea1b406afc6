package com.garlelio.translate.ui.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.FrameLayout
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.events.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NetworkClient
import unnamed.PrefsUtil
import unnamed.UserSession

/** The help, FAQ, agreement and feedback pages in WebActivity. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private fun open(url: String): Pair<WebActivity, WebView> {
        // Referenced only to initialise TestBackend before the activity is built.
        TestBackend.server
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url)).setup().get()
        val frame = web.findViewById<LinearLayout>(R.id.container).getChildAt(0) as FrameLayout
        return web to frame.getChildAt(0) as WebView
    }

    @Test
    fun faqPageLoadsInTheWebView() {
        val url = NetworkClient.buildRequestUrl("m/helps/faq")
        val (_, view) = open(url)
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        // buildRequestUrl puts the path after the server's base URL and appends a query string.
        assertTrue(url.startsWith(TestBackend.server.baseUrl() + "m/helps/faq?"))
    }

    @Test
    fun afterLoginThePageReloadsWithTheNewSession() {
        // After the stored sid changes and LoginSuccessEvent is posted, the view reloads the same
        // URL with only sid replaced. code and verc keep their values and order.
        val (web, view) = open("http://127.0.0.1/m/report?code=pocket&sid=old&verc=1")
        PrefsUtil.putString(web, "str_app_sid", "fresh")
        // The expected sid is read back from UserSession rather than assumed to be "fresh".
        val sid = UserSession.getInstance().getAppSid()!!
        EventBus.getDefault().post(LoginSuccessEvent())
        assertEquals("http://127.0.0.1/m/report?code=pocket&sid=$sid&verc=1", shadowOf(view).lastLoadedUrl)
        assertTrue(sid != "old")
    }

    @Test
    fun pageLinksToAppPagesAndPhoneNumbersLeaveTheWebView() {
        val (web, view) = open(NetworkClient.buildRequestUrl("m/aboutus"))
        val client = shadowOf(view).webViewClient
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(client.shouldOverrideUrlLoading(view, request("app://home")))
        assertEquals(MainActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        client.shouldOverrideUrlLoading(view, request("tel:4000000000"))
        val dial = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }
}

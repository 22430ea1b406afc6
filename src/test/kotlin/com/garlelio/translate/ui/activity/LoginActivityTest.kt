package com.garlelio.translate.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

/**
 * WeChat login: the WeChat SDK here can't log anyone in (no WeChat app), so the button stops at
 * its check; the code WeChat would hand back reaches the screen as WXEntryActivity sends it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    companion object {
        /** Logs in through LoginActivity with the code WXEntryActivity hands back. */
        fun logInByWeChat(code: String): LoginActivity {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.onNewIntent(Intent(login, LoginActivity::class.java).putExtra("wx_login_result", code))
            waitFor("WeChat login") { login.isFinishing }
            return login
        }
    }

    /** A start after the privacy consent (as in StartActivityTest), with a fresh session. */
    @Before
    fun reset() {
        TestBackend.reset()
        MyApplication.getInstance().initDeviceId()
    }

    @Test
    fun weChatButtonStopsWithoutWeChatAndTheHandedBackCodeLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.findViewById<View>(R.id.login).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        login.onNewIntent(Intent(login, LoginActivity::class.java).putExtra("wx_login_result", "wx-code-1"))
        waitFor("WeChat login") { login.isFinishing }
        assertTrue(UserSession.instance.isLoggedIn())
        assertTrue(UserSession.instance.userInfo!!.nickname.startsWith("微信用户"))
    }

    @Test
    fun untickedConsentPromptsAndACancelledWeChatLoginFails() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login).performClick()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        login.onNewIntent(Intent(login, LoginActivity::class.java))
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast())
        login.onNewIntent(Intent(login, LoginActivity::class.java).putExtra("wx_login_result", ""))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "微信授权失败" }
        assertFalse(login.isFinishing)
        assertFalse(UserSession.instance.isLoggedIn())
    }
}

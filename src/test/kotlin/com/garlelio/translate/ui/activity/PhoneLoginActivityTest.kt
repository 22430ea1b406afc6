package com.garlelio.translate.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import unnamed.NetworkClient
import unnamed.UserSession

/** Job 20: phone + SMS code login from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("translate.base_url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /**
         * A start after the privacy consent (as in StartActivityTest), a fresh session and an API
         * service on this class's server (these are process-wide).
         */
        fun resetSessionAndService() {
            MyApplication.getInstance().initDeviceId()
            forgetSessionAndService()
            UserSession.instance.logout() // made on the main thread, as the screens that lead here do
        }

        /** Leaves no session or service on a stopped server to the next test class. */
        fun forgetSessionAndService() {
            NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(null, null)
            UserSession::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }

        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Logs in through the app's own phone-login screen, reading the code from [server]. */
        fun logInByPhone(server: BackendServer, mobile: String = "13800138000"): PhoneLoginActivity {
            val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
            phone.findViewById<EditText>(R.id.mobile).setText(mobile)
            phone.findViewById<View>(R.id.btn_send).performClick()
            waitFor("the code") { phone.smsToken != null }
            phone.findViewById<EditText>(R.id.smscode).setText(server.smsCode(mobile))
            phone.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            phone.findViewById<View>(R.id.login).performClick()
            waitFor("login") { phone.isFinishing }
            return phone
        }
    }

    @Before
    fun reset() = resetSessionAndService()

    @After
    fun forget() = PhoneLoginActivityTest.forgetSessionAndService()

    private fun openFromLoginScreen(): PhoneLoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.phone_login).performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, next.component!!.className)
        assertTrue(login.isFinishing)
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, next).setup().get()
    }

    @Test
    fun logsInWithThePhoneNumberAndTheSmsCode() {
        val phone = openFromLoginScreen()
        phone.findViewById<EditText>(R.id.mobile).setText("13800138000")
        phone.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the code") { phone.smsToken != null }
        assertFalse(phone.findViewById<View>(R.id.btn_send).isEnabled)
        phone.findViewById<EditText>(R.id.smscode).setText(server.smsCode("13800138000"))
        phone.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        phone.findViewById<View>(R.id.login).performClick()
        waitFor("login") { phone.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
        assertTrue(UserSession.instance.isLoggedIn())
        assertEquals("13800138000", UserSession.instance.userInfo!!.mobile)
    }

    @Test
    fun refusesAWrongNumberNoCodeAndAWrongCode() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phone.findViewById<EditText>(R.id.mobile).setText("1380013")
        phone.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phone.findViewById<EditText>(R.id.mobile).setText("13900139000")
        phone.findViewById<View>(R.id.login).performClick()
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast())
        assertEquals(null, server.smsCode("13900139000"))

        phone.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the code") { phone.smsToken != null }
        phone.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        phone.findViewById<View>(R.id.login).performClick()
        assertEquals("请验证码", ShadowToast.getTextOfLatestToast())
        val right = server.smsCode("13900139000")!!
        phone.findViewById<EditText>(R.id.smscode).setText(if (right == "000000") "111111" else "000000")
        phone.findViewById<View>(R.id.login).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(phone.isFinishing)
        assertFalse(UserSession.instance.isLoggedIn())
    }

    @Test
    fun anUntickedAgreementAsksFirstAndConfirmingLogsIn() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<EditText>(R.id.mobile).setText("13700137000")
        phone.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the code") { phone.smsToken != null }
        phone.findViewById<EditText>(R.id.smscode).setText(server.smsCode("13700137000"))
        phone.findViewById<View>(R.id.login).performClick()
        assertFalse(UserSession.instance.isLoggedIn())
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(R.id.ok).performClick()
        waitFor("login") { phone.isFinishing }
        assertTrue(phone.findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertTrue(UserSession.instance.isLoggedIn())
    }
}

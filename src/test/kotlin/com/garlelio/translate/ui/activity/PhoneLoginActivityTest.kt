package com.garlelio.translate.ui.activity

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.server
import com.garlelio.translate.TestBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

/** Phone + SMS code login from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    /** A start after the privacy consent (as in StartActivityTest), with a fresh session. */
    @Before
    fun reset() {
        // Resets the backend before initialising the device id, so the id is set up on a fresh
        // backend.
        TestBackend.reset()
        MyApplication.getInstance().initDeviceId()
    }

    /**
     * Also checks that the phone-login button starts PhoneLoginActivity and finishes
     * LoginActivity. The phone screen is built from exactly the intent that was started.
     */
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
        // Once the code has been sent, the send button is disabled.
        assertFalse(phone.findViewById<View>(R.id.btn_send).isEnabled)
        phone.findViewById<EditText>(R.id.smscode).setText(server.smsCode("13800138000"))
        phone.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        phone.findViewById<View>(R.id.login).performClick()
        waitFor("login") { phone.isFinishing }
        // A successful login finishes the screen with `RESULT_OK` and stores the typed number in
        // the session's user info.
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
        assertTrue(UserSession.instance.isLoggedIn())
        assertEquals("13800138000", UserSession.instance.userInfo!!.mobile)
    }

    @Test
    fun refusesAWrongNumberNoCodeAndAWrongCode() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        // An empty number and a 7-digit number both get the same toast straight away, without a
        // request.
        phone.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phone.findViewById<EditText>(R.id.mobile).setText("1380013")
        phone.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phone.findViewById<EditText>(R.id.mobile).setText("13900139000")
        phone.findViewById<View>(R.id.login).performClick()
        // Logging in before requesting a code is refused locally. The server holding no code for
        // the number confirms no request was sent.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast())
        assertEquals(null, server.smsCode("13900139000"))

        phone.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the code") { phone.smsToken != null }
        phone.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        phone.findViewById<View>(R.id.login).performClick()
        // With a code sent and the box ticked, an empty code field gets its own toast.
        assertEquals("请验证码", ShadowToast.getTextOfLatestToast())
        val right = server.smsCode("13900139000")!!
        // This picks a six-digit code that is certain to be wrong. If the issued code is "000000"
        // it types "111111", otherwise it types "000000".
        phone.findViewById<EditText>(R.id.smscode).setText(if (right == "000000") "111111" else "000000")
        phone.findViewById<View>(R.id.login).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // After the server refuses, the screen stays open and no session is stored.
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
        // The agreement box is unticked here, so the click shows a prompt instead of logging in.
        phone.findViewById<View>(R.id.login).performClick()
        assertFalse(UserSession.instance.isLoggedIn())
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Confirming the prompt both ticks the checkbox and continues the login, as the assertions
        // below check.
        prompt.findViewById<View>(R.id.ok).performClick()
        waitFor("login") { phone.isFinishing }
        assertTrue(phone.findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertTrue(UserSession.instance.isLoggedIn())
    }
}

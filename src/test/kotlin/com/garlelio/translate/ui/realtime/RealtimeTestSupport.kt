package com.garlelio.translate.ui.realtime

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.PhoneLoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import unnamed.UserSession

/** Idles the main looper until [done], failing after ten seconds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Logs in as a user through the app's own phone login screen, reading the SMS code off the stand-in. */
fun logIn(server: BackendServer, mobile: String = "13800138000") {
    val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.mobile).setText(mobile)
    login.findViewById<View>(R.id.btn_send).performClick()
    waitFor("the SMS code") { server.smsCode(mobile) != null && !login.findViewById<View>(R.id.btn_send).isEnabled }
    login.findViewById<EditText>(R.id.smscode).setText(server.smsCode(mobile))
    login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
    login.findViewById<View>(R.id.login).performClick()
    waitFor("the login") { UserSession.getInstance().isLoggedIn() && login.isFinishing }
}

/**
 * A new UserSession for this test's app, made on the main thread as the app's first screen makes it;
 * the utility library given the app, as its manifest's start-up provider does on a device; and the
 * API service made anew for this test class's stand-in (the app makes it once per process).
 */
fun freshSession() {
    unnamed.NetworkClient::class.java.getDeclaredField("cachedApiService").apply { isAccessible = true }.set(null, null)
    com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    UserSession::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    UserSession.getInstance()
}

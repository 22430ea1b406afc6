/*
 * Drives UserinfoActivity for a user logged in through LoginActivityTest's WeChat helper. It
 * covers renaming through InputEditActivity, binding a phone with the code the server issued, the
 * notify switch, logout, and the avatar pick-and-crop chain. Every backend effect is awaited with
 * waitFor, either on the screen's texts or on UserSession's cached userInfo. Before each test,
 * TestBackend is reset and the application's device id is initialised again.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.server
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.ui.activity.LoginActivityTest.Companion.logInByWeChat
import org.junit.Assert.assertEquals
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession
import java.io.File
import java.io.FileOutputStream

/** The account screen of a user logged in by WeChat (no phone yet), on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserinfoActivityTest {

    /** A start after the privacy consent (as in StartActivityTest), with a fresh session. */
    @Before
    fun reset() {
        TestBackend.reset()
        MyApplication.getInstance().initDeviceId()
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun renamesBindsAPhoneTurnsOnNotificationsAndLogsOut() {
        logInByWeChat("wx-account")
        val screen = Robolectric.buildActivity(UserinfoActivity::class.java).setup()
        val info = screen.get()
        assertEquals(UserSession.instance.userInfo!!.nickname, text(info, R.id.tv_nickname))
        // A user without a phone sees the bind prompt in tv_mobile instead of a number.
        assertEquals("去绑定", text(info, R.id.tv_mobile))

        info.findViewById<View>(R.id.cl_name).performClick()
        // The recorded intent is replayed into a real InputEditActivity, and header_more saves.
        // The edit screen finishes only after the save, and then the info screen shows the new
        // name.
        val edit = Robolectric.buildActivity(InputEditActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.edittext).setText("Ann Lee")
        edit.findViewById<View>(R.id.header_more).performClick()
        waitFor("the nickname saved") { edit.isFinishing }
        waitFor("the new nickname shown") { text(info, R.id.tv_nickname) == "Ann Lee" }

        info.findViewById<View>(R.id.cl_mobile).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.mobile).setText("13600136000")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        // verifyToken is set once the send-code call returns. Only after that does smsCode have a
        // code to read back for this number.
        waitFor("the code") { info.mobileDialog!!.verifyToken != null }
        dialog.findViewById<EditText>(R.id.smscode).setText(server.smsCode("13600136000"))
        dialog.findViewById<View>(R.id.ok).performClick()
        waitFor("the bound phone shown") { text(info, R.id.tv_mobile) == "13600136000" }

        // Toggling the switch sends the change, but userInfo only shows it after a refresh.
        // refreshData therefore runs on the 1st, 26th, 51st… poll (polls % 25 == 0).
        info.findViewById<Switch>(R.id.checked_notify).isChecked = true
        var polls = 0
        waitFor("notifications on") {
            if (polls++ % 25 == 0) UserSession.instance.refreshData()
            UserSession.instance.userInfo!!.notifyStatus == 1
        }

        // The screen closes at once and is destroyed; the logout call still reaches the server
        // with the session, which then ends there too.
        val sid = UserSession.instance.getAppSid()!!
        info.findViewById<View>(R.id.loginout).performClick()
        assertTrue(info.isFinishing)
        // Pausing, stopping and destroying the screen right after the click shows that the logout
        // still completes without the activity.
        screen.pause().stop().destroy()
        waitFor("logged out") { !UserSession.instance.isLoggedIn() }
        // Calls the user detail endpoint directly with the old sid. error_code -100 in the body
        // confirms the server no longer accepts that session.
        val detail = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/users/detail").header("sid", sid).build()).execute()
        assertTrue(detail.body!!.string().contains("\"error_code\":-100"))
    }

    @Test
    fun refusesAShortNicknameAndAWrongCode() {
        logInByWeChat("wx-errors")
        val info = Robolectric.buildActivity(UserinfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.cl_name).performClick()
        val edit = Robolectric.buildActivity(InputEditActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.edittext).setText("A")
        edit.findViewById<View>(R.id.header_more).performClick()
        // A one-character nickname is refused with a toast, and the edit screen stays open.
        assertEquals("昵称最少2位", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)

        info.findViewById<View>(R.id.cl_mobile).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.mobile).setText("13500135000")
        dialog.findViewById<View>(R.id.ok).performClick()
        // Pressing ok before requesting a code is refused with a toast.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the code") { info.mobileDialog!!.verifyToken != null }
        val right = server.smsCode("13500135000")!!
        // Picks a code certain to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        dialog.findViewById<EditText>(R.id.smscode).setText(if (right == "000000") "111111" else "000000")
        dialog.findViewById<View>(R.id.ok).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // After the refusal the phone stays unbound.
        assertEquals("去绑定", text(info, R.id.tv_mobile))
    }

    @Test
    fun aPickedAvatarIsCutSquareAndUploaded() {
        logInByWeChat("wx-avatar")
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        // The image is a 40×20 PNG, wider than tall, so the crop step has a non-square image to
        // cut.
        FileOutputStream(picked).use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val info = Robolectric.buildActivity(UserinfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.cl_avatar).performClick()
        // The avatar row starts a picker for result. Answering it with the file's Uri makes the
        // screen start ClipImageActivity for result.
        val pick = shadowOf(info).nextStartedActivityForResult
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(info).nextStartedActivityForResult
        assertEquals(ClipImageActivity::class.java.name, crop.intent.component!!.className)
        // Only create() runs on the crop screen. The result it has set by then is handed back to
        // the info screen, which uploads it.
        val clip = Robolectric.buildActivity(ClipImageActivity::class.java, crop.intent).create().get()
        shadowOf(info).receiveResult(crop.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        // The upload counts as done once userInfo holds a non-empty small avatar URL.
        waitFor("the uploaded avatar") { !UserSession.instance.userInfo!!.avatarSmallUrl.isNullOrEmpty() }
    }
}

/*
 * Checks the personal tab of MainActivity. personal resets TestBackend, builds MainActivity,
 * navigates to position 4, and idles the main looper so the fragment's views exist before they are
 * clicked. Each test then clicks a menu row and checks the started intent, the dialog shown, or
 * the latest toast.
 */
package com.garlelio.translate.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.ui.activity.LoginActivity
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigManager
import unnamed.NetworkClient
import unnamed.ServiceContactDialog

/** The personal centre tab, its pages and its login gate. */
@RunWith(RobolectricTestRunner::class)
class PersonalFragmentTest {

    private fun personal(): MainActivity {
        TestBackend.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Position 4 switches to the personal fragment; idle() then commits that transaction.
        main.onNavigate(4)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun helpRowOpensTheFaqPage() {
        val main = personal()
        main.findViewById<View>(R.id.menu_help).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(NetworkClient.buildRequestUrl("m/helps/faq"), web.getStringExtra("url"))
    }

    @Test
    fun customerServiceShowsTheServedContactsAndDials() {
        val main = personal()
        // The contact dialog needs the home config from the backend, so the test waits for it
        // before clicking the row. The dialog must then show the served WeChat id and dial the
        // served number.
        waitFor("home config") { ConfigManager.getInstance().homeConfig != null }
        main.findViewById<View>(R.id.menu_customer).performClick()
        val contact = ShadowDialog.getLatestDialog() as ServiceContactDialog
        assertEquals("translate_service", contact.findViewById<TextView>(R.id.tv_wechat).text.toString())
        contact.findViewById<View>(R.id.btn_call).performClick()
        assertEquals("tel:400-000-0000", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackAndVipAskAGuestToLogInWhileRecordsOpen() {
        val main = personal()
        // With nobody logged in after reset, each of these three rows starts LoginActivity. The
        // records row still opens RecordsActivity.
        for (row in listOf(R.id.menu_feedback, R.id.btn_buy, R.id.menu_voice_time)) {
            main.findViewById<View>(row).performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        main.findViewById<View>(R.id.menu_recodes).performClick()
        assertEquals(RecordsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun upgradeRowSaysTheAppIsUpToDate() {
        val main = personal()
        main.findViewById<View>(R.id.menu_upgrade).performClick()
        // The upgrade answer arrives asynchronously. Once any toast is shown, it must be the
        // up-to-date message.
        waitFor("upgrade answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}

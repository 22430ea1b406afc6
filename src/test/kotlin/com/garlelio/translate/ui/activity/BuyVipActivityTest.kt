/*
 * Drives BuyVipActivity under Robolectric against TestBackend. Each test resets the backend and
 * device id, logs in, opens the screen and waits until plans and payment methods have loaded. It
 * then uses the agreement checkbox and the pay button and reads the outcome from toasts, dialogs
 * and the activity's fields. The first test shows that an unpaid Alipay order leaves the user a
 * non-member until the server marks it paid, after which a newly opened screen shows the member
 * label. The second checks the agreement gate, a failed WeChat launch that leaves pay enabled, and
 * that a logged-out pay creates no order. BuyVoiceTimeActivityTest reuses tapRow.
 */
package com.garlelio.translate.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.logIn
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AgreementDialog
import unnamed.UserSession

/** Buying VIP up to the billing gate (the payment stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner::class)
class BuyVipActivityTest {

    companion object {
        /** Taps the row of a list, as a user picks a plan or a payment method. */
        fun tapRow(list: RecyclerView, position: Int) {
            // Robolectric does not lay views out by itself, so the list is measured at an exact
            // 1080 px width and at most 1920 px height. Without this no view holders exist, and
            // the !! below fails.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            // The list is laid out at its measured height so rows get bound. A position past the
            // rows that fit would still give a null holder.
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
    }

    /** A start after the privacy consent (as in StartActivityTest), with a fresh session. */
    @Before
    fun reset() {
        TestBackend.reset()
        // Called after TestBackend.reset so the reset state has a device id before any screen
        // opens.
        MyApplication.getInstance().initDeviceId()
    }

    private fun openWithPlans(): BuyVipActivity {
        val buy = Robolectric.buildActivity(BuyVipActivity::class.java).setup().get()
        // Plans and payment methods load asynchronously. Both a selected product and at least one
        // payment row must exist before a row is tapped or pay is pressed.
        waitFor("the plans") { buy.selectedProduct != null && buy.paymentAdapter.items.isNotEmpty() }
        return buy
    }

    @Test
    fun anAlipayOrderIsCreatedAndStaysUnpaidUntilTheServerMarksItPaid() {
        logIn("13300133010")
        val buy = openWithPlans()
        assertEquals("立即开通", buy.findViewById<TextView>(R.id.text_pay).text.toString())
        // Position 1 is the second payment row, which the next line asserts is the Alipay type.
        tapRow(buy.findViewById(R.id.paylist), 1)
        assertEquals("alipay_sdk", buy.paymentAdapter.selectedPayment!!.paymentType)
        // The agreement is ticked first so pay goes past the AgreementDialog that the second test
        // shows.
        buy.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        buy.findViewById<View>(R.id.btn_pay).performClick()
        waitFor("the unpaid outcome") { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        // An order id exists even though payment did not complete.
        assertTrue(buy.paymentId!!.isNotEmpty())
        assertFalse(UserSession.instance.isMember())

        // Only the server-side paid mark makes the user a member. A new screen is opened to reload
        // membership, and its pay label switches to the text the wait polls for.
        server.markOrderPaid(buy.paymentId!!)
        val again = openWithPlans()
        waitFor("VIP shown") { again.findViewById<TextView>(R.id.text_pay).text.toString() == "立即续费" }
        assertTrue(UserSession.instance.isMember())
    }

    @Test
    fun payAsksForTheAgreementThenWeChatCannotBeCalledAndLoggedOutOrdersAreRefused() {
        logIn("13300133000")
        val buy = openWithPlans()
        // With the agreement unticked, pay opens AgreementDialog instead of placing an order.
        buy.findViewById<View>(R.id.btn_pay).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AgreementDialog)
        buy.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        buy.findViewById<View>(R.id.btn_pay).performClick()
        waitFor("the WeChat refusal") { ShadowToast.getTextOfLatestToast() == "调起微信失败" }
        // After the WeChat failure the button is enabled again, so the user can try again.
        assertTrue(buy.findViewById<View>(R.id.btn_pay).isEnabled)

        // Once logged out, the same flow must stop at the login toast before an order exists, so
        // paymentId stays null.
        UserSession.instance.logout()
        val out = openWithPlans()
        out.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        out.findViewById<View>(R.id.btn_pay).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertEquals(null, out.paymentId)
    }
}

/*
 * Drives BuyVoiceTimeActivity the same way BuyVipActivityTest drives its screen and reuses its
 * tapRow, but checks purchases through the user's freeRealAsrSeconds. The first test records the
 * balance and places an Alipay order that ends unpaid. It confirms the balance is unchanged, then
 * marks the order paid on the server and refreshes the session until the balance grows. The second
 * test checks that an unticked agreement gives a toast instead of an order. It also checks that a
 * WeChat order is created but fails to launch, leaving the pay button enabled.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.MyApplication
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.logIn
import com.garlelio.translate.TestBackend.server
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.ui.activity.BuyVipActivityTest.Companion.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

/** Buying real-time minutes up to the billing gate (the payment stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner::class)
class BuyVoiceTimeActivityTest {

    /** A start after the privacy consent (as in StartActivityTest), with a fresh session. */
    @Before
    fun reset() {
        TestBackend.reset()
        MyApplication.getInstance().initDeviceId()
    }

    private fun openWithPlans(): BuyVoiceTimeActivity {
        val buy = Robolectric.buildActivity(BuyVoiceTimeActivity::class.java).setup().get()
        // Waits for a selected plan and loaded payment rows, which tapRow and pay both need.
        waitFor("the minute plans") { buy.mProductItem != null && buy.mPaymentAdapter.items.isNotEmpty() }
        return buy
    }

    @Test
    fun anAlipayOrderForMinutesIsCreatedAndStaysUnpaidUntilTheServerMarksItPaid() {
        logIn("13300133011")
        // The balance before the purchase is the baseline, so the checks compare against it rather
        // than a fixed number.
        val before = UserSession.instance.userInfo!!.freeRealAsrSeconds
        val buy = openWithPlans()
        // The remarks text is filled from the loaded plan behind a fixed prefix.
        assertTrue(buy.mBinding.remarksText.text.startsWith("套餐说明："))
        tapRow(buy.mBinding.paymentList, 1)
        buy.mBinding.agreementCheckBox.isChecked = true
        buy.mBinding.payButton.performClick()
        waitFor("the unpaid outcome") { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        val order = buy.mPendingPaymentId!!
        // An unpaid order must not add minutes.
        assertEquals(before, UserSession.instance.userInfo!!.freeRealAsrSeconds)

        server.markOrderPaid(order)
        // refreshData reloads user info after the server-side change, and the wait then polls
        // until the balance rises above the baseline.
        UserSession.instance.refreshData()
        waitFor("the bought minutes") { UserSession.instance.userInfo!!.freeRealAsrSeconds > before }
    }

    @Test
    fun payNeedsTheAgreementAndWeChatCannotBeCalled() {
        logIn("13300133001")
        val buy = openWithPlans()
        // The box is unticked explicitly so the test does not depend on its initial state. The
        // toast is read straight after the click, without a wait.
        buy.mBinding.agreementCheckBox.isChecked = false
        buy.mBinding.payButton.performClick()
        assertEquals("请阅读并同意会员服务协议", ShadowToast.getTextOfLatestToast())
        buy.mBinding.agreementCheckBox.isChecked = true
        buy.mBinding.payButton.performClick()
        waitFor("the WeChat refusal") { ShadowToast.getTextOfLatestToast() == "调起微信失败" }
        // Unlike the logged-out VIP case, a pending payment id exists here because the order was
        // created before WeChat failed to open.
        assertTrue(buy.mPendingPaymentId!!.isNotEmpty())
        assertTrue(buy.mBinding.payButton.isEnabled)
    }
}

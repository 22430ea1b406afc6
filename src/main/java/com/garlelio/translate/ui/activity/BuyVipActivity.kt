/*
 * Membership purchase screen: it lists plans, payment methods and comments, and turns a chosen
 * plan and method into an order through BuyVipModel. handlePayResult then launches Alipay through
 * the view model or a WeChat request. The app returns through onNewIntent, and a success starts a
 * delayed result query behind a loading dialog. Non-members get a countdown before the close
 * button and back work. After that, back may offer a PaymentDialog instead of leaving. All delayed
 * work runs on one main-looper handler and is removed in onDestroy.
 */
package com.garlelio.translate.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AllBjPayment2Bean
import com.garlelio.translate.data.beans.PayBjDataBean
import com.garlelio.translate.data.beans.ProductBjItem2Bean
import com.garlelio.translate.data.models.BuyVipModel
import com.garlelio.translate.data.models.UserInfoRequestCoroutine2
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SquareRelativeLayout
import com.youth.banner.Banner
import unnamed.AgreementDialog
import unnamed.NetworkClient as ApiUrls
import unnamed.BannerHelper
import unnamed.BannerScroller
import unnamed.BuyVipObserver
import unnamed.CommentAdapter
import unnamed.ConfigManager
import unnamed.CoroutineUtils
import unnamed.GoodsAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.PaymentDialog
import unnamed.PaymentMethodAdapter
import unnamed.PlusMenuAdapter
import unnamed.RotatableTextDialog
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.ViewClickDispatcher
import unnamed.VipTaskRunnable
import unnamed.WeChatSender

class BuyVipActivity : BaseActivity(), View.OnClickListener, GoodsAdapter.GoodsClickListener {

    val plusAdapter = PlusMenuAdapter()
    lateinit var goodsAdapter: GoodsAdapter
    lateinit var paymentAdapter: PaymentMethodAdapter
    lateinit var commentAdapter: CommentAdapter
    lateinit var viewModel: BuyVipModel
    var bannerScroller: BannerScroller? = null
    /**
     * Filled from the payment data of a successful order.
     */
    var paymentId: String? = null
    var selectedPayment: AllBjPayment2Bean? = null
    var pendingProduct: ProductBjItem2Bean? = null
    var selectedProduct: ProductBjItem2Bean? = null
    var lastProduct: ProductBjItem2Bean? = null
    /**
     * Set to 1 when a result query is started.
     */
    var queryState = 0
    var confirmDialog: PaymentDialog? = null
    var loadingDialog: RotatableTextDialog? = null
    /**
     * While above zero, onBackPressed ignores back. enableCloseButton drops it to 0.
     */
    var countdown = 3
    var tipsAnimator: AnimatorSet? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Both runnables are kept as fields so onDestroy can remove the exact instances posted to
     * handler.
     */
    val queryRunnable = VipTaskRunnable(this, 0)
    val countdownRunnable = VipTaskRunnable(this, 1)
    /**
     * Set by PaymentDialog's order observer: false only for the HMS payment path.
     */
    var needCheckResult = false


    override val statusBarColor: Int get() = R.color.white

    /**
     * goods is non-null, so the selectedProduct!! reads below cannot fail.
     */
    override fun onItemClick(goods: ProductBjItem2Bean) {
        this.selectedProduct = goods
        updatePayButtonText()
        val tvInfo = findViewById<TextView>(R.id.tv_goodsifno)
        tvInfo.text = "套餐说明：${selectedProduct?.remarks}"
        // The saving shown is original minus actual price, truncated to whole units: 98 and 68.5
        // give 29.5, shown as "-29元".
        findViewById<TextView>(R.id.tv_coupon_price).text = "-${(selectedProduct!!.originalAmount - selectedProduct!!.amount).toInt()}元"
        val payTips = findViewById<TextView>(R.id.pay_tips)
        // Only memberType 6 shows the monthly tip. updatePayButtonText gives that same type its
        // own button text.
        if (selectedProduct?.memberType == 6) {
            payTips.visibility = View.VISIBLE
        } else {
            payTips.visibility = View.GONE
        }
        if (findViewById<TextView>(R.id.pay_tips).visibility == View.VISIBLE) {
            // Scale is reset to full size before start, so a restarted pulse begins from 1 rather
            // than from wherever it was left.
            findViewById<TextView>(R.id.pay_tips).scaleX = 1F
            findViewById<TextView>(R.id.pay_tips).scaleY = 1F
            // Per-day price times 30 with one decimal, for example 0.33 gives "仅9.9元/月".
            val dayAmountString = "%.1f".format(selectedProduct!!.dayAmount * 30)
            findViewById<TextView>(R.id.pay_tips).text = "仅${dayAmountString}元/月"
            // Built only once and reused on later clicks. Each axis goes 1 to 0.8 and back in 600
            // ms steps forever, so it runs until cancelled here or in onDestroy.
            if (tipsAnimator == null) {
                tipsAnimator = AnimatorSet()
                val ani1 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.pay_tips), "scaleX", 1f, 0.8f)
                val ani2 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.pay_tips), "scaleY", 1f, 0.8f)
                ani1.duration = 600
                ani1.repeatCount = ValueAnimator.INFINITE
                ani1.repeatMode = ValueAnimator.REVERSE
                ani2.duration = 600
                ani2.repeatCount = ValueAnimator.INFINITE
                ani2.repeatMode = ValueAnimator.REVERSE
                tipsAnimator?.playTogether(ani1, ani2)
            }
            tipsAnimator?.start()
        } else {
            tipsAnimator?.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengAnalytics.trackEvent("open_member_center")
        viewModel = ViewModelProvider(this).get(BuyVipModel::class.java)
        setContentView(R.layout.activity_buy_vip)
        setTitleRes(R.string.select_product)
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(ViewClickDispatcher(this, 1))
        // The four LiveData streams each get their own BuyVipObserver, told apart by the index.
        viewModel.memberInfo.observe(this, BuyVipObserver(this, 0))
        viewModel.goodsList.observe(this, BuyVipObserver(this, 1))
        viewModel.payData.observe(this, BuyVipObserver(this, 2))
        viewModel.alipayResult.observe(this, BuyVipObserver(this, 3))
        findViewById<FrameLayout>(R.id.btn_pay).setOnClickListener(this)
        val banner = findViewById<Banner<*, *>>(R.id.banner)
        BannerHelper(banner)
        findViewById<SquareRelativeLayout>(R.id.rl_banner).setFactor(0.66667f)
        findViewById<TextView>(R.id.tv_service).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.plus_list).apply {
            adapter = plusAdapter
            layoutManager = GridLayoutManager(this@BuyVipActivity, 4)
            addItemDecoration(GridSpacingItemDecoration(4, resources.getDimensionPixelSize(R.dimen.dp_10), false))
        }
        goodsAdapter = GoodsAdapter(this, this)
        paymentAdapter = PaymentMethodAdapter(this)
        commentAdapter = CommentAdapter(this)

        findViewById<RecyclerView>(R.id.list_goods).apply {
            adapter = goodsAdapter
            layoutManager = LinearLayoutManager(this@BuyVipActivity, RecyclerView.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(R.id.paylist).apply {
            adapter = paymentAdapter
        }.also { findViewById<LinearLayout>(R.id.lltimes).visibility = View.GONE }

        findViewById<RecyclerView>(R.id.comments).apply {
            adapter = commentAdapter
            layoutManager = LinearLayoutManager(this@BuyVipActivity)
        }
        // Showing the agreement row makes the checkbox check in startPay apply.
        findViewById<LinearLayout>(R.id.ll_agreement).visibility = View.VISIBLE

        findViewById<TextView>(R.id.pay_tips).apply {
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_105)
            // Reassigning the mutated params makes the view pick up the new bottom margin.
            layoutParams = layoutParams
        }
        findViewById<ConstraintLayout>(R.id.cl_bottom).apply {
            layoutParams = layoutParams.apply { height = resources.getDimensionPixelSize(R.dimen.dp_180) }
        }

        CoroutineUtils.launch(CoroutineUtils.scopeOf(viewModel), null, UserInfoRequestCoroutine2(viewModel, null))
        viewModel.requestGoodsList()
        // Called before any plan is chosen, so the first text depends only on whether the user is
        // a member.
        updatePayButtonText()
        // Non-members start with a disabled close button and a countdown tick after one second.
        // Members get it enabled at once.
        if (!UserSession.getInstance().isMember()) {
            handler.postDelayed(countdownRunnable, 1000)
            findViewById<ImageView>(R.id.btn_close).isEnabled = false
        } else {
            enableCloseButton()
        }
    }

    /**
     * Setting countdown to 0 also lets onBackPressed act.
     */
    fun enableCloseButton() {
        countdown = 0
        findViewById<ImageView>(R.id.btn_close).isEnabled = true
        findViewById<ImageView>(R.id.btn_close).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btn_countdown).visibility = View.GONE
    }

    fun updatePayButtonText() {
        // Order matters: a lifetime plan (memberType 6) wins over the renewal text for existing
        // members.
        when {
            selectedProduct?.memberType == 6 -> findViewById<BoldTextView>(R.id.text_pay).text = "终身使用"
            UserSession.getInstance().userInfo?.isMember == 1 -> findViewById<BoldTextView>(R.id.text_pay).text = "立即续费"
            else -> findViewById<BoldTextView>(R.id.text_pay).text = "立即开通"
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("ali_pay_result")) {
            // The default of 1 counts a non-integer value as failure; only 0 means paid.
            if (intent.getIntExtra("ali_pay_result", 1) == 0) { //支付成功
                UmengAnalytics.trackEvent("pay_success")
                startPaymentQuery()
            } else {
                ToastUtil.showToast(intent.getStringExtra("ali_pay_failed_msg"))
            }
        }
    }

    fun handlePayResult(payData: PayBjDataBean) {
        // A successful order with no pay form goes to Alipay through the view model; otherwise the
        // form's fields are sent as a WeChat pay request.
        if (payData.isSuccess()) {
            paymentId = payData.getPaymentId()
            if (payData.getPayForm() == null)
                viewModel.alipay(this, payData)
            else {
                val result = WeChatSender.sendPayRequest(payData.getPayForm().getAppid(),
                        payData.getPayForm().getPartnerid(),
                        payData.getPayForm().getPrepayid(),
                        payData.getPayForm().getPackageValue(),
                        payData.getPayForm().getNoncestr(),
                        payData.getPayForm().getTimestamp(),
                        payData.getPayForm().getSign(), "activity")
                // If the WeChat request cannot be sent, the button is re-enabled and the failure
                // is logged with a fixed code.
                if (!result) {
                    resetPayButton()
                    ToastUtil.showToast("调起微信失败")
                    UmengAnalytics.trackEventObject("wxpay_sdk_result", mapOf("code" to -10086))
                }
            }
        } else {
            resetPayButton()
            // 付款失败
            ToastUtil.showToast(payData.msg)
        }
    }

    /**
     * Re-enabling in both onPause and onResume means the disabled state set by startPay never
     * outlives leaving or returning to this screen.
     */
    override fun onPause() {
        super.onPause()
        resetPayButton()
    }

    override fun onResume() {
        super.onResume()
        resetPayButton()
    }

    /**
     * The result is not checked at once: any confirm dialog is closed, a single reused loading
     * dialog is shown, and queryRunnable runs one second later.
     */
    fun startPaymentQuery() {
        confirmDialog?.dismiss()
        if (loadingDialog == null) {
            loadingDialog = RotatableTextDialog(this, "查询结果...")
        }
        queryState = 1
        loadingDialog?.show()
        handler.postDelayed(queryRunnable, 1000) //延迟一秒
    }

    /**
     * Checks run in order: plan, payment method, then agreement. The first one that fails shows
     * its message or dialog and stops.
     */
    fun startPay() {
        if (selectedProduct == null) {
            ToastUtil.showToast("请选择套餐")
            return
        }
        selectedPayment = paymentAdapter.selectedPayment
        if (selectedPayment == null) {
            ToastUtil.showToast("请选择支付方式")
            return
        }
        if (findViewById<LinearLayout>(R.id.ll_agreement).visibility == View.VISIBLE
                && !findViewById<CheckBox>(R.id.checkbox).isChecked) {
            AgreementDialog(this).show()
            return
        }
        //防止重复点击
        findViewById<FrameLayout>(R.id.btn_pay).isEnabled = false
        findViewById<BoldTextView>(R.id.text_pay).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pay_progress_bar).visibility = View.VISIBLE

        UmengAnalytics.trackEvent("click_pay")
        // Both values were checked non-null above.
        viewModel.createOrder(selectedProduct!!.id, selectedPayment!!.id)
    }

    fun resetPayButton() {
        findViewById<FrameLayout>(R.id.btn_pay).isEnabled = true
        findViewById<BoldTextView>(R.id.text_pay).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.pay_progress_bar).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_pay -> startPay()
            R.id.tv_service -> {
                val intent = Intent(this, WebActivity::class.java)
                ConfigManager.getInstance()
                // The agreement page URL is built from a relative path and opened in WebActivity.
                intent.putExtra("url", ApiUrls.buildRequestUrl("m/agreement/recharge"))
                startActivity(intent)
            }
        }
    }

    /**
     * Dismissing both dialogs and removing both runnables, the banner scroll callback and the
     * endless animator stops any of them from running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.dismiss()
        loadingDialog?.dismiss()
        handler.removeCallbacks(queryRunnable)
        handler.removeCallbacks(countdownRunnable)
        bannerScroller?.let { it.handler.removeCallbacks(it.scrollRunnable) }
        tipsAnimator?.cancel()
    }

    /**
     * super is never called, so back only ever closes the screen through finish.
     */
    override fun onBackPressed() {
        if (countdown <= 0) {
            val goods = pendingProduct
            // A non-member with a pending plan gets a PaymentDialog with the payment methods and
            // the current agreement state instead of leaving.
            if (!UserSession.getInstance().isMember() && goods != null) {
                val payments = paymentAdapter.items
                confirmDialog = PaymentDialog(this, goods, payments, findViewById<CheckBox>(R.id.checkbox).isChecked)
                confirmDialog?.show()
            } else {
                finish()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Raised by PaymentDialog once a payment request has been posted for a payment screen.
         */
        @JvmField
        var REQUEST_HUAWEI = false
    }
}

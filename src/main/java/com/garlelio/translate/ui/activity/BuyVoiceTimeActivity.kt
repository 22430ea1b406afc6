/*
 * Shows voice-time plans and payment methods, and places an order for the chosen pair. onCreate
 * wires both adapters and launches a plan request in the view model's coroutine scope. It then
 * observes the resulting wrapper plus the view model's payData and alipayResult through
 * PurchaseResultCallback instances. A pay tap places the order only after a plan, a payment method
 * and the agreement are all present. It puts the button into a busy state that onResume and
 * onWxPayResultEvent later undo. A zero WxPayResultEvent result opens the query dialog and
 * schedules mQueryTimeoutRunnable on the main-thread handler.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AllBjPayment2Bean
import com.garlelio.translate.data.beans.ProductBjItem2Bean
import com.garlelio.translate.data.beans.RealAsrGoodsBean
import com.garlelio.translate.data.models.BuyVipModel
import com.garlelio.translate.data.models.RealAsrRequestCoroutine
import com.garlelio.translate.events.WxPayResultEvent
import com.garlelio.translate.ui.base.BaseActivity
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionRunnable
import unnamed.ActivityBuyVoiceTimeBinding
import unnamed.ConfigManager
import unnamed.CoroutineUtils
import org.greenrobot.eventbus.EventBus
import unnamed.NetworkClient
import unnamed.PaymentMethodAdapter
import unnamed.PurchaseResultCallback
import unnamed.RotatableTextDialog
import org.greenrobot.eventbus.Subscribe
import unnamed.ToastUtil
import unnamed.TypeWrapper
import unnamed.VoiceProductAdapter

class BuyVoiceTimeActivity : BaseActivity(), View.OnClickListener, VoiceProductAdapter.OnProductSelectedListener {
    /**
     * Created on the first showQueryDialog call and reused after that; onDestroy dismisses it.
     */
    @JvmField
    var mLoadingDialog: RotatableTextDialog? = null

    lateinit var mPaymentAdapter: PaymentMethodAdapter

    lateinit var mProductAdapter: VoiceProductAdapter

    /**
     * Null until onProductSelected runs, and the pay click refuses to go on while it is null.
     */
    var mProductItem: ProductBjItem2Bean? = null

    /**
     * Read from mPaymentAdapter on each pay click, not when the user picks a method.
     */
    var mSelectPayment: AllBjPayment2Bean? = null

    @JvmField
    var mPendingPaymentId: String? = null

    /**
     * Starts at 0, and showQueryDialog sets it to 1.
     */
    @JvmField
    var mLoadingState: Int = 0

    lateinit var mBinding: ActivityBuyVoiceTimeBinding

    @JvmField
    val mViewModel = BuyVipModel()

    /**
     * Tied to the main looper so the posted runnable runs on the UI thread and onDestroy can
     * remove it.
     */
    @JvmField
    val mHandler: Handler = Handler(Looper.getMainLooper())

    // Posted one second after the query dialog is shown
    @JvmField
    val mQueryTimeoutRunnable = ActionRunnable(this, 2)

    fun showQueryDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = RotatableTextDialog(this, "查询结果...")
        }
        mLoadingState = 1
        mLoadingDialog?.show()
        mHandler.postDelayed(mQueryTimeoutRunnable, 1000L)
    }

    /**
     * Undoes the busy state the pay click sets: the button is enabled again, the text shows and
     * the progress hides.
     */
    fun resetPayButton() {
        mBinding.payButton.isEnabled = true
        mBinding.payText.visibility = View.VISIBLE
        mBinding.payProgress.visibility = View.GONE
    }

    /**
     * Called back by VoiceProductAdapter; the last plan picked wins, and its remarks are shown
     * under a fixed prefix.
     */
    override fun onProductSelected(item: ProductBjItem2Bean) {
        mProductItem = item
        val remarksText = "套餐说明：" + item.remarks
        mBinding.remarksText.text = remarksText
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.area8_slide_in_bottom, 0)
        mBinding = ViewDataBinding.inflateInternal<ActivityBuyVoiceTimeBinding>(layoutInflater, R.layout.dialog_real_voice_buy, null, false, null)
        setContentView(mBinding.root)
        // Paired with the unregister in onDestroy so onWxPayResultEvent is delivered only while
        // the activity exists.
        EventBus.getDefault().register(this)
        mBinding.backButton.setOnClickListener(this)
        mPaymentAdapter = PaymentMethodAdapter(this)
        mProductAdapter = VoiceProductAdapter(this, this)
        mBinding.productList.adapter = mProductAdapter
        // Plans scroll horizontally; the payment list gets no layout manager here.
        mBinding.productList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.paymentList.adapter = mPaymentAdapter
        mBinding.agreementText.setOnClickListener(this)
        mBinding.payButton.setOnClickListener(this)
        val productData = TypeWrapper<RealAsrGoodsBean>()
        // The request writes its plan list into productData, which the next line observes with
        // this activity as lifecycle owner.
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(mViewModel), null, RealAsrRequestCoroutine(mViewModel, productData, null), 3)
        productData.observe(this, PurchaseResultCallback(this, 3))
        val payDataObserver = PurchaseResultCallback(this, 0)
        mViewModel.payData.observe(this, payDataObserver)
        mViewModel.alipayResult.observe(this, PurchaseResultCallback(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoadingDialog?.dismiss()
        // Drops a pending query runnable so it cannot run after the activity is gone.
        mHandler.removeCallbacks(mQueryTimeoutRunnable)
        EventBus.getDefault().unregister(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.area8_slide_out_bottom)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> finish()
            R.id.agreement_text -> {
                val intent = Intent(this, WebActivity::class.java)
                ConfigManager.getInstance()
                intent.putExtra("url", NetworkClient.buildRequestUrl("m/agreement/recharge"))
                startActivity(intent)
            }
            R.id.pay_button -> {
                // The checks run in order (plan, payment, agreement), and the first missing one
                // shows a toast and returns with the button still enabled.
                if (mProductItem == null) {
                    ToastUtil.show("请选择套餐")
                    return
                }
                this.mSelectPayment = mPaymentAdapter.selectedPayment
                if (mSelectPayment == null) {
                    ToastUtil.show("请选择支付方式")
                    return
                }
                if (!mBinding.agreementCheckBox.isChecked) {
                    ToastUtil.show("请阅读并同意会员服务协议")
                    return
                }
                // The button is disabled before createOrder so a second tap cannot start a second
                // order until resetPayButton runs.
                mBinding.payButton.isEnabled = false
                mBinding.payText.visibility = View.GONE
                mBinding.payProgress.visibility = View.VISIBLE
                val id = this.mSelectPayment!!.id
                val productId: Number = mProductItem!!.id
                // The plan id is a Number, and toInt truncates it, so 12.0 becomes 12.
                val intValue = productId.toInt()
                mViewModel.createOrder(intValue, id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an outside payment screen resumes this activity, so the busy state is
        // cleared here.
        resetPayButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResultEvent(event: WxPayResultEvent) {
        resetPayButton()
        // Only result 0 leads to the query dialog; any other value shows the event's reason as a
        // toast.
        if (event.result == 0) {
            showQueryDialog()
        } else {
            ToastUtil.show(event.reason)
        }
    }

    override val statusBarColor: Int get() {
        return R.color.status_bar_light
    }

    companion object {
        const val PAGE_SIZE_UNUSED = 0
    }
}

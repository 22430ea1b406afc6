/*
 * Shows a purchase dialog over BuyVipActivity for one product: it fills in the price breakdown,
 * lets the user pick one of the given payment methods, and asks BuyVipModel to create an order
 * when the buy button is tapped. The order result comes back through viewModel.payData. Its
 * observer sends the result down the matching payment path, either the HMSAgent pay callback or a
 * sticky EventBus event, and sets flags on the activity. selectedPayment is the state shared by
 * onCreate, the radio clicks and the buy click.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AllBjPayment2Bean
import com.garlelio.translate.data.beans.ProductBjItem2Bean
import com.garlelio.translate.data.models.BuyVipModel
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SquareLinearLayout
import io.github.aakira.napier.Napier
import org.greenrobot.eventbus.EventBus

class PaymentDialog(private val activity: BuyVipActivity,
                    private val productBean: ProductBjItem2Bean,
                    items : List<AllBjPayment2Bean>,
                    isBJ: Boolean
) : Dialog(activity, R.style.LunchDialog), View.OnClickListener {

    private val viewModel = BuyVipModel()
    private var timesAdapter: CountdownTimer? = null
    private val payments = items
    /**
     * Payment the buy button orders with. It is null until onCreate or a radio click sets it, and
     * the buy click will not go on while it is null.
     */
    private var selectedPayment: AllBjPayment2Bean? = null

    companion object {
        const val NO_SELECTION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment)
        // Sets the dialog to 86% of the screen width, so 1080 px gives 928 px after toInt().
        // Assigning attributes back on the next line is what makes the window apply the new width.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.86f).toInt()
        window!!.attributes = window!!.attributes
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.btn_buy).setOnClickListener(this)
        setOnDismissListener {
        }
        val lltimes = findViewById<LinearLayout>(R.id.lltimes)

        timesAdapter= CountdownTimer(lltimes)

        val bannerHeight = 0.5319f

        findViewById<SquareLinearLayout>(R.id.cl_zhijiang).setFactor(bannerHeight)
        val priceH = 0.23f
        findViewById<SquareLinearLayout>(R.id.ll_price).setFactor(priceH)
        val tvCoupon = findViewById<BoldTextView>(R.id.tv_coupon)
        tvCoupon.text = "¥${UserSession.getInstance().defaultPrice}"
        findViewById<TextView>(R.id.price2).text = UserSession.getInstance().defaultPrice.toString()
        val price1Text = findViewById<TextView>(R.id.price1)
        price1Text.text = productBean.originalAmount.toInt().toString()
        // price3 is original amount minus the default price minus the product amount, so 199 − 20
        // − 99 gives 80. price_zaijiang then reads price3's text back with a ¥ prefix, so it must
        // be set after this assignment.
        val price3 = findViewById<TextView>(R.id.price3)
        price3.text =
            (productBean.originalAmount - UserSession.getInstance().defaultPrice - productBean.amount).toInt().toString()
        /*优惠后价格*/
        val price4 = findViewById<BoldTextView>(R.id.price4)
        price4.text = productBean.amount.toInt().toString()
        /*可再降*/
        findViewById<BoldTextView>(R.id.price_zaijiang).text =
            "¥${findViewById<TextView>(R.id.price3).text}"


        // The observer uses the activity as its lifecycle owner, so it lives as long as the
        // activity rather than this dialog. needCheckResult becomes true for every paymentId
        // except 1.
        viewModel.payData.observe(activity) {
            activity.needCheckResult = it.paymentId != "1"
            val onlineParams: MutableMap<String, String> =
                mutableMapOf()
            // order_ref carries outTradeNo in the params of every OnlineEvent posted below.
            onlineParams["order_ref"] = it.outTradeNo

            when (it.paymentId) {
                // For paymentId 1, HMSAgent.Pay.pay is called with the current avatar's
                // serviceCountryCode, or null when getCurrAvatar returns null, and its result is
                // handled in the lambda.
                "1" -> HMSAgent.Pay.pay(
                    SignInCenter.get().getCurrAvatar(null)?.serviceCountryCode, it
                ) { retCode, orderRequest, pubKey ->
                    Napier.d { "events:exec hms result $retCode , $orderRequest , $pubKey" }
                    // An empty pubKey or the literal "None" ends with a long toast and no event.
                    // Otherwise the order request and key are posted as a sticky HmsEvent, so a
                    // subscriber that registers later still receives it, and REQUEST_HUAWEI is
                    // raised.
                    if (pubKey.isEmpty() || pubKey == "None") {
                        ToastUtil.showLong("该功能在您所在的地区暂不支持")
                    } else {
                        Napier.d { "HmsEvent:create hms pay" }


                        EventBus.getDefault().postSticky(HmsEvent(orderRequest, pubKey))
                        BuyVipActivity.REQUEST_HUAWEI = true
                    }
                }

                // paymentId 3 adds open_openid and paymentId 4 adds alipay_sign. Both post
                // signParameter with the params as a sticky OnlineEvent and raise REQUEST_HUAWEI,
                // while any other paymentId posts nothing.
                "3" -> {
                    onlineParams["open_openid"] = it.wechatOpenid
                    EventBus.getDefault().postSticky(OnlineEvent(it.signParameter, onlineParams))
                    BuyVipActivity.REQUEST_HUAWEI = true
                }

                "4" -> {
                    onlineParams["alipay_sign"] = ""
                    EventBus.getDefault().postSticky(OnlineEvent(it.signParameter, onlineParams))
                    BuyVipActivity.REQUEST_HUAWEI = true
                }

            }
        }

        // With exactly one method, the chooser is hidden and that method is preselected. With none
        // or several, each radio's tag holds the first bean of its paymentType, or null if there
        // is none. The weixin bean is preselected when present; without it nothing is selected
        // until the user taps a radio.
        if (payments.size == 1) {
            findViewById<ConstraintLayout>(R.id.cl_pays).visibility = View.GONE
            selectedPayment = payments[0]
        } else {
            findViewById<ConstraintLayout>(R.id.cl_pays).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_alipay).setOnClickListener(this)
            findViewById<TextView>(R.id.pay_alipay).tag =
                payments.firstOrNull { it.paymentType == "alipay_sdk" }
            findViewById<TextView>(R.id.pay_wechat).setOnClickListener(this)
            findViewById<TextView>(R.id.pay_wechat).tag =
                payments.firstOrNull { it.paymentType == "weixin" }
            if (findViewById<TextView>(R.id.pay_wechat).tag != null) {
                selectedPayment = findViewById<TextView>(R.id.pay_wechat).tag as AllBjPayment2Bean
                findViewById<TextView>(R.id.pay_alipay).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_unselected),
                    null,
                    null,
                    null
                )
                findViewById<TextView>(R.id.pay_wechat).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_selected),
                    null,
                    null,
                    null
                )

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_buy -> {
                // With no selection, a toast is shown and no order is created.
                selectedPayment ?: run {
                    ToastUtil.show("请选择支付方式")
                    return
                }
                // The button is disabled and its label is swapped for a progress bar before the
                // request, so further taps do nothing.
                findViewById<FrameLayout>(R.id.btn_buy).isEnabled = false
                findViewById<TextView>(R.id.text_pay).visibility = View.GONE
                findViewById<ProgressBar>(R.id.pay_progress_bar).visibility = View.VISIBLE
                // The answer arrives through the payData observer that onCreate set up.
                viewModel.createOrder(
                    productBean.id.toInt(),
                    selectedPayment!!.id
                )
            }

            R.id.close -> {
                // Closing the dialog also finishes the purchase activity behind it.
                dismiss()
                activity.finish()
            }

            // Both radio branches adopt the bean stored in the tapped view's tag. A null tag keeps
            // the previous selection, but the icons switch either way.
            R.id.pay_wechat -> {
                if (v?.getTag() != null) {
                    selectedPayment = v.getTag() as AllBjPayment2Bean
                }

                findViewById<TextView>(R.id.pay_alipay).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_unselected),
                    null,
                    null,
                    null
                )
                findViewById<TextView>(R.id.pay_wechat).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_selected),
                    null,
                    null,
                    null
                )
            }

            R.id.pay_alipay -> {
                if (v?.getTag() != null) {
                    selectedPayment = v.getTag() as AllBjPayment2Bean
                }
                findViewById<TextView>(R.id.pay_alipay).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_selected),
                    null,
                    null,
                    null
                )
                findViewById<TextView>(R.id.pay_wechat).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_radio_unselected),
                    null,
                    null,
                    null
                )
            }

        }
    }
}

/*
 * Handles four kinds of results on the voice-time purchase screen, chosen by the type given at
 * construction: 0 is the order reply, 1 the Alipay SDK result, 2 the payment query, and any other
 * value the goods listing. Each branch casts obj to its own bean type, so the type must match the
 * data it is registered for or the cast fails. All branches work through fields of the shared
 * BuyVoiceTimeActivity.
 */
package unnamed;

import com.garlelio.translate.R;
import android.app.Dialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garlelio.translate.data.beans.AliBjPay2Result;
import com.garlelio.translate.data.beans.PayBjDataBean;
import com.garlelio.translate.data.beans.PayBjResult2Bean;
import com.garlelio.translate.data.beans.ProductBjItem2Bean;
import com.garlelio.translate.data.beans.RealAsrGoodsBean;
import com.garlelio.translate.ui.activity.BuyVoiceTimeActivity;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PurchaseResultCallback implements Observer<Object> {
    public final int type;
    public final BuyVoiceTimeActivity activity;

    public PurchaseResultCallback(BuyVoiceTimeActivity buyVoiceTimeActivity, int type) {
        this.type = type;
        this.activity = buyVoiceTimeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        BuyVoiceTimeActivity this$0 = this.activity;
        switch (i) {
            case 0:
                PayBjDataBean it = (PayBjDataBean) obj;
                int pageSize = BuyVoiceTimeActivity.PAGE_SIZE_UNUSED;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A failed order reply re-enables the pay button through resetPayButton and shows
                // the server message. Nothing else is started.
                if (!it.isSuccess()) {
                    this$0.resetPayButton();
                    ToastUtil.show(it.getMsg());
                    return;
                } else {
                    this$0.mPendingPaymentId = it.getPaymentId();
                    // A reply without a payForm goes to mViewModel.startAliPay. One with a payForm
                    // is sent field by field through WeChatSender.sendPayRequest.
                    if (it.getPayForm() == null) {
                        this$0.mViewModel.alipay(this$0, it);
                        return;
                    } else if (!WeChatSender.sendPayRequest(it.getPayForm().getAppid(), it.getPayForm().getPartnerid(), it.getPayForm().getPrepayid(), it.getPayForm().getPackageValue(), it.getPayForm().getNoncestr(), it.getPayForm().getTimestamp(), it.getPayForm().getSign(), "dialog")) {
                        // Only a false return from sendPayRequest is handled here: the button is
                        // reset, a toast is shown, and an analytics event is logged with the fixed
                        // code -10086. A true return does nothing further in this callback.
                        this$0.resetPayButton();
                        ToastUtil.show("调起微信失败");
                        UmengAnalytics.INSTANCE.trackEventObject("wxpay_sdk_result", MapsKt.mapOf(new Pair<>("code", Integer.valueOf(-10086))));
                        return;
                    } else {
                        return;
                    }
                }
            case 1:
                AliBjPay2Result it2 = (AliBjPay2Result) obj;
                int pageSize2 = BuyVoiceTimeActivity.PAGE_SIZE_UNUSED;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The raw result status is logged before branching, so every outcome, including
                // cancellation, is recorded.
                UmengAnalytics.INSTANCE.trackEventObject("alipay_sdk_result", MapsKt.mapOf(new Pair<>("code", it2.getResultStatus())));
                String resultStatus = it2.getResultStatus();
                // Status "9000" calls showQueryDialog, "6001" shows the cancellation toast, and
                // any other status shows the generic failure toast.
                if (Intrinsics.areEqual(resultStatus, "9000")) {
                    this$0.showQueryDialog();
                    return;
                }
                if (Intrinsics.areEqual(resultStatus, "6001")) {
                    ToastUtil.show("支付已取消");
                    return;
                } else {
                    ToastUtil.show("支付失败");
                    return;
                }
            case 2:
                PayBjResult2Bean it3 = (PayBjResult2Bean) obj;
                int pageSize3 = BuyVoiceTimeActivity.PAGE_SIZE_UNUSED;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // On success, any open mLoadingDialog is dismissed and a new LoadingDialog is
                // shown; dismissing it runs DismissAction with mode 0.
                if (it3.isSuccess()) {
                    Dialog dialog = this$0.mLoadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    LoadingDialog loadingDialog = new LoadingDialog(this$0);
                    loadingDialog.setOnDismissListener(new DismissAction(this$0, 0));
                    loadingDialog.show();
                    return;
                }
                // retry the payment query a limited number of times before showing the message
                int remaining = this$0.mLoadingState;
                // mLoadingState is the retry budget. Starting at 2, the first two failed queries
                // each repost mQueryTimeoutRunnable after 3000 ms, and the third failure shows the
                // server message in a one-button MessageDialog.
                if (remaining > 0) {
                    this$0.mLoadingState = remaining - 1;
                    this$0.mHandler.postDelayed(this$0.mQueryTimeoutRunnable, 3000L);
                    return;
                } else {
                    new MessageDialog(this$0, false).showOneButton("提示", it3.getMsg(), "确定");
                    return;
                }
            default:
                RealAsrGoodsBean it4 = (RealAsrGoodsBean) obj;
                int pageSize4 = BuyVoiceTimeActivity.PAGE_SIZE_UNUSED;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // An unsuccessful goods reply is ignored and leaves the screen as it was.
                if (it4.isSuccess()) {
                    String note = it4.getNote();
                    Intrinsics.checkNotNullExpressionValue(note, "it.note");
                    // Each "\n" in the note is replaced with "<br>", then the note is parsed by
                    // Html.fromHtml. It is copied into a SpannableString so spans can be added to
                    // it.
                    Spanned texts = Html.fromHtml(note.replace("\n", "<br>"));
                    SpannableString spannableString = new SpannableString(texts);
                    Intrinsics.checkNotNullExpressionValue(texts, "texts");
                    // start is checked against -1 before use. The span length of 10 equals the
                    // length of the searched title, brackets included, so changing the title means
                    // changing 10 as well.
                    int start = texts.toString().indexOf("《消费者权益保护法》");
                    if (start > -1) {
                        ViewClickDispatcher onClick = new ViewClickDispatcher(this$0, 2);
                        // ContextCompat.getColor was inlined here, with a read of its private lock.
                        int color = ContextCompat.getColor(this$0, R.color.link_blue);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. ClickListener mode 2
                        // handles the tap, and the color comes from a color resource.
                        spannableString.setSpan(new LinkSpan(onClick, color), start, start + 10, 33);
                    }
                    ActivityBuyVoiceTimeBinding binding = this$0.mBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.noteText.setText(spannableString);
                    ActivityBuyVoiceTimeBinding binding2 = this$0.mBinding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Without LinkMovementMethod a TextView does not pass taps to clickable spans,
                    // so the title would not respond.
                    binding2.noteText.setMovementMethod(LinkMovementMethod.getInstance());
                    ActivityBuyVoiceTimeBinding binding3 = this$0.mBinding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The agreement box starts checked only when the server sends agreement 1; any
                    // other value leaves it unchecked.
                    boolean z = it4.getAgreement() == 1;
                    binding3.agreementCheckBox.setChecked(z);
                    VoiceProductAdapter goodsAdapter = this$0.mProductAdapter;
                    if (goodsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGoodsListAdapter");
                        throw null;
                    }
                    it4.getDisplayType();
                    List<ProductBjItem2Bean> list = it4.getProducts();
                    // The adapter's items list is replaced in place; a null product list leaves it
                    // empty.
                    ArrayList arrayList = goodsAdapter.items;
                    arrayList.clear();
                    if (list != null) {
                        arrayList.addAll(list);
                    }
                    // The first product is auto-selected and reported to the listener only when
                    // nothing is selected yet. A selection from an earlier load is kept, even if
                    // the new list lacks it.
                    if (goodsAdapter.selected == null && (!arrayList.isEmpty())) {
                        goodsAdapter.selected = (ProductBjItem2Bean) arrayList.get(0);
                        ProductBjItem2Bean productBjItem2Bean = goodsAdapter.selected;
                        Intrinsics.checkNotNull(productBjItem2Bean);
                        goodsAdapter.listener.onProductSelected(productBjItem2Bean);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    PaymentMethodAdapter paymentAdapter = this$0.mPaymentAdapter;
                    if (paymentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPaymentAdapter");
                        throw null;
                    }
                    paymentAdapter.setItems(it4.getPaymentChannels());
                    PaymentMethodAdapter paymentAdapter2 = this$0.mPaymentAdapter;
                    if (paymentAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPaymentAdapter");
                        throw null;
                    }
                    // With two or more payment channels, the list becomes a visible two-column
                    // grid spaced by a dimension resource. With zero or one, it is hidden (8 is
                    // View.GONE) and given a linear layout.
                    if (paymentAdapter2.getItemCount() > 1) {
                        ActivityBuyVoiceTimeBinding binding4 = this$0.mBinding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this$0, 2);
                        binding4.paymentList.setLayoutManager(gridLayoutManager);
                        ActivityBuyVoiceTimeBinding binding5 = this$0.mBinding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding5.paymentList.addItemDecoration(new GridSpacingItemDecoration(2, this$0.getResources().getDimensionPixelSize(R.dimen.payment_grid_spacing), false));
                        ActivityBuyVoiceTimeBinding binding6 = this$0.mBinding;
                        if (binding6 != null) {
                            binding6.paymentList.setVisibility(0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    ActivityBuyVoiceTimeBinding binding7 = this$0.mBinding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding7.paymentList.setVisibility(8);
                    ActivityBuyVoiceTimeBinding binding8 = this$0.mBinding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this$0);
                    binding8.paymentList.setLayoutManager(linearLayoutManager);
                    return;
                }
                return;
        }
    }
}

/*
 * Shares web pages to WeChat and starts WeChat payments through one IWXAPI client created when
 * InstanceHolder is first used. shareWithImageUrl turns a relative image path into an absolute URL
 * and loads it as a Bitmap. On success or failure it hands a thumbnail to shareWebpage, which
 * builds the webpage message and picks chat or timeline from the scene string. sendPayRequest
 * copies the server-supplied payment fields into a PayReq and sends it through the same client.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garlelio.translate.MyApplication;
import com.garlelio.translate.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatSender {

    /**
     * Created and registered once in the constructor, then shared by the sharing and payment
     * calls.
     */
    public final IWXAPI wxApi;

    public WeChatSender() {
        wxApi = WXAPIFactory.createWXAPI(MyApplication.appContext, "YOUR_WECHAT_APP_ID", false);
        // Registration happens right after creation, so every later sendReq on this client goes
        // out under the registered app id.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Class loading runs the instance initializer once, on first access, so the single
     * WeChatSender is built lazily and only once even across threads.
     */
    public static final class InstanceHolder {
        public static final WeChatSender instance = new WeChatSender();

        private InstanceHolder() {
        }
    }

    /**
     * All values are passed through unchanged; the method returns sendReq's boolean, which only
     * reports whether the request was handed off, not the payment outcome.
     */
    public static boolean sendPayRequest(String appId, String partnerId, String prepayId, String
            packageValue, String nonceStr, String timeStamp, String sign, String extData) {
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        payReq.extData = extData;
        return InstanceHolder.instance.wxApi.sendReq(payReq);
    }

    public final void shareWithImageUrl(final String scene, final String webpageUrl, final String title, final String description, String imageUrl) {

        // Relative image paths are resolved against the app's server.
        if (!imageUrl.startsWith("http")) {
            imageUrl = "https://server.example/" + imageUrl;
        }

        RequestManager manager = com.bumptech.glide.Glide.with(MyApplication.appContext);
        RequestBuilder<Bitmap> builder = manager.asBitmap()
                .load(imageUrl);
        // Callbacks run on the main thread, so shareWebpage is always reached from there.
        builder.into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap bmp = (Bitmap) resource;
                                shareWebpage(scene, webpageUrl, title, description, bmp);
                            }

                            // Falls back to the bundled icon when the image cannot be loaded.
                            @Override
                            public final void onLoadFailed(Drawable errorDrawable) {
                                // Either way a share is still attempted, so a bad image URL never
                                // blocks the share.
                                Bitmap bmp = BitmapFactory.decodeResource(MyApplication.appContext.getResources(), R.drawable.ic_launcher);
                                shareWebpage(scene, webpageUrl, title, description, bmp);
                            }
                        }
                );
    }

    public final void shareWebpage(String scene, String webpage, String title, String description, Bitmap bitmap) {
        // Without the WeChat app nothing is sent; the user only sees a toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpage;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        mediaMessage.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = mediaMessage;
        // Only the exact string "wx_friend" picks a chat session; any other value, including null,
        // posts to the timeline.
        req.scene = TextUtils.equals(scene, "wx_friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);
    }

}

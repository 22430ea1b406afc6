/*
 * SchemeManager's image share (app://share?type=image): execute(platform, imageUrl) downloads the
 * image off the main thread, then sends it to WeChat as an image message, to a chat for
 * "wx_friend" and to the timeline for any other platform, the same rule as WeChatSender's web
 * page share. A failed download or a missing WeChat app is told to the user.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.InputStream;
import java.net.URL;

public final class ShareImageTask extends AsyncTask<String, Void, Bitmap> {
    private String platform;

    @Override
    protected Bitmap doInBackground(String... params) {
        platform = params[0];
        String imageUrl = params[1];
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try (InputStream in = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.show("图片下载失败");
            return;
        }
        IWXAPI wxApi = WeChatSender.InstanceHolder.instance.wxApi;
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信");
            return;
        }
        WXMediaMessage mediaMessage = new WXMediaMessage(new WXImageObject(bitmap));
        mediaMessage.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "image";
        req.message = mediaMessage;
        req.scene = TextUtils.equals(platform, "wx_friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
}

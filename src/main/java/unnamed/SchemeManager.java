package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.garlelio.translate.MyApplication;
import com.garlelio.translate.ui.activity.BuyVipActivity;
import com.garlelio.translate.ui.activity.MainActivity;
import com.garlelio.translate.ui.activity.WebActivity;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 处理协议跳转
 */
public final class SchemeManager {
  public static SchemeManager instance;

  /**
   * Returns true only when an Intent was built and started; a null context or empty scheme returns
   * false at once. isNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android needs when ctx is not an
   * Activity.
   */
  public static boolean openScheme(Context ctx, String scheme, boolean isNewTask) {
    LogUtils.d("SchemeManager", scheme);
    Intent intent = null;
    if (ctx == null || TextUtils.isEmpty(scheme)) {
      return false;
    } else {
      if (scheme.contains("\\\\")) {
        scheme = scheme.replace("\\\\", "//");
      }
      //H5地址
      if (scheme.startsWith("http") || scheme.startsWith("https")) {
        intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", scheme);
        if (isNewTask) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      }
      //App内跳转H5
      else if (scheme.startsWith("url://")) {
        intent = new Intent(ctx, WebActivity.class);
        String rawUrl = NetworkClient.buildRequestUrl(scheme.replace("url://", ""));
        intent.putExtra("url", rawUrl);
        if (isNewTask) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      } else if (scheme.startsWith("browser://")) {
        String httpUrl = scheme.replace("browser://", "");
        Uri uri = Uri.parse(httpUrl);
        // ACTION_VIEW with no target class lets the system choose an outside app to open the
        // address.
        intent = new Intent(Intent.ACTION_VIEW, uri);
        if (isNewTask) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      } else {
        // Anything else is parsed as a URI and only the "app" scheme is handled. Other schemes
        // leave intent null, so the method returns false without any message.
        Uri uri = Uri.parse(scheme);
        if (TextUtils.equals("app", uri.getScheme())) {
          String action = uri.getHost();
          if (TextUtils.equals("share", action)) {
            String platformStr = uri.getQueryParameter("platform");
            String shareType = uri.getQueryParameter("type");
            // Share types other than image and web_page do nothing.
            if (TextUtils.equals(shareType, "image")) {
              String sharedImageUrl = uri.getQueryParameter("image_url");
              // cancel a still running share task before starting a new one
              AsyncTask task = ShareImageTaskHolder.task;
              if (task != null && !task.isCancelled()) {
                ShareImageTaskHolder.task.cancel(true);
                ShareImageTaskHolder.task = null;
              }
              (ShareImageTaskHolder.task = new ShareImageTask()).execute(platformStr, sharedImageUrl);
            } else if (TextUtils.equals(shareType, "web_page")) {
              // The image_url parameter serves here as the thumbnail of a web page share.
              String url = uri.getQueryParameter("image_url");
              String shareUrl = uri.getQueryParameter("share_url");
              String title = uri.getQueryParameter("title");
              String description = uri.getQueryParameter("description");
              // The WeChat targets take the image address as given, while the QQ targets below
              // resolve it first.
              if (TextUtils.equals("wx_friend", platformStr)
                  || TextUtils.equals("wx_moments", platformStr)) {
                WeChatSender weChatSender = new WeChatSender();
                weChatSender.shareWithImageUrl(platformStr, shareUrl, title, description, url);
              } else {
                // relative image paths are resolved against the server address
                if (url != null && !url.startsWith("http")) {
                  url = "https://app.service.example/".concat(url);
                }
                // qq_friend sends one imageUrl string through shareToQQ. Any other platform goes
                // to shareToQzone, which takes imageUrl as a list.
                if (TextUtils.equals(platformStr, "qq_friend")) {
                  Bundle bundle = new Bundle();
                  bundle.putInt("req_type", 1);
                  bundle.putString("title", title);
                  bundle.putString("summary", description);
                  bundle.putString("targetUrl", shareUrl);
                  bundle.putString("imageUrl", url);
                  // The Tencent instance is created lazily with the application context and kept
                  // in QqShareHelper.tencent, so both QQ branches reuse it.
                  if (QqShareHelper.tencent == null) {
                    QqShareHelper.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.appContext);
                  }
                  // ctx is cast to Activity here, so a plain Context throws ClassCastException.
                  QqShareHelper.tencent.shareToQQ((Activity) ctx, bundle, new QqShareHelper.ShareUiListener());
                } else {
                  Bundle bundle = new Bundle();
                  bundle.putString("title", title);
                  bundle.putString("summary", description);
                  bundle.putInt("req_type", 1);
                  bundle.putString("targetUrl", shareUrl);
                  ArrayList<String> imageUrls = new ArrayList<>();
                  imageUrls.add(url);
                  bundle.putStringArrayList("imageUrl", imageUrls);
                  if (QqShareHelper.tencent == null) {
                    QqShareHelper.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.appContext);
                  }
                  QqShareHelper.tencent.shareToQzone((Activity) ctx, bundle, new QqShareHelper.ShareUiListener());
                }
              }
            }
          } else if (TextUtils.equals("member", action)) {
            // Logged-in users get BuyVipActivity. Others are sent to login instead, and the method
            // then returns false.
            if (UserSession.Companion.getInstance().isLoggedIn()) {
              intent = new Intent(ctx, BuyVipActivity.class);
              if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              }
            } else {
              LoginHelper.openLogin(ctx, isNewTask);
            }
          } else if (TextUtils.equals("home", action)) {
            // No intent is built when ctx already is MainActivity, so the call returns false. This
            // branch never applies the new-task flag.
            if (!(ctx instanceof MainActivity)) {
              intent = new Intent(ctx, MainActivity.class);
            }
          } else if (TextUtils.equals("login", action)) {
            // Login opens only for a user who is not logged in. Either way intent stays null and
            // the result is false.
            if (!UserSession.Companion.getInstance().isLoggedIn()) {
              LoginHelper.openLogin(ctx, isNewTask);
            }
          } else {
            ToastUtil.show("未知协议");
          }
        }
      }
    }

    // Only the web, browser, membership and home branches can reach here with an intent.
    if (intent != null) {
      ctx.startActivity(intent);
      return true;
    } else {
      return false;
    }
  }
}

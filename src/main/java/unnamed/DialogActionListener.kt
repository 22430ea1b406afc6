/*
 * Handles taps on the service-contact dialog's buttons, choosing the action from the actionType
 * fixed at construction. It reads the phone number, the contact ID and the context from the dialog
 * it was given. 0 closes the dialog. 1 hands the phone number to a dial screen. Any other value
 * copies the contact ID to the clipboard and then tries to open the external app through wxApi.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class DialogActionListener(
    val dialog: ServiceContactDialog,
    val actionType: Int
) : View.OnClickListener {

    // 0：关闭对话框；1：拨号；其他：复制微信号并打开微信
    override fun onClick(view: View) {
        when (actionType) {
            0 -> dialog.dismiss()
            1 -> {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed.
                    val callIntent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialog.phoneNumber))
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
                    if (dialog.context !is Activity) {
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    dialog.context.startActivity(callIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.show("未找到拨号应用")
                }
            }
            else -> {
                val clipboard =
                    dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("wechat_id", dialog.wechatId)
                // The ID is copied before the app is opened, so the user can still paste it if
                // opening fails.
                clipboard.setPrimaryClip(clip)
                ToastUtil.show("微信号已复制，请在微信「添加朋友」中粘贴搜索")
                try {
                    val wxInstance = WeChatSender.InstanceHolder.instance.wxApi
                    // A false return and a thrown exception both end in the same toast telling the
                    // user to open the app by hand.
                    if (!wxInstance.openWXApp()) {
                        ToastUtil.show("无法打开微信，请手动打开")
                    }
                } catch (e: Exception) {
                    ToastUtil.show("无法打开微信，请手动打开")
                }
            }
        }
    }

}

/*
 * The "contact customer service" dialog of the personal centre: the service phone number with a
 * call button and the service WeChat ID with a copy button, plus close. The buttons are handled
 * by DialogActionListener: 0 closes, 1 dials phoneNumber, 2 copies wechatId and opens WeChat.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garlelio.translate.R

class ServiceContactDialog(context: Context, val phoneNumber: String, val wechatId: String) :
    Dialog(context, R.style.dialog_common) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_service_contact)
        window?.attributes = window?.attributes?.apply {
            width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        }
        findViewById<TextView>(R.id.tv_phone).text = phoneNumber
        findViewById<TextView>(R.id.tv_wechat).text = wechatId
        findViewById<View>(R.id.close).setOnClickListener(DialogActionListener(this, 0))
        findViewById<View>(R.id.btn_call).setOnClickListener(DialogActionListener(this, 1))
        findViewById<View>(R.id.btn_copy_wechat).setOnClickListener(DialogActionListener(this, 2))
    }
}

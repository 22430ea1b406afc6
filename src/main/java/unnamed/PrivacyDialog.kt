/*
 * Blocking consent dialog shown from StartActivity. It cannot be cancelled, sizes its width to the
 * screen, and makes four fixed character ranges of two string resources into tappable links
 * handled by PrivacyLinkClick. Accepting stores the "uminit" flag, initializes SDKs and the device
 * id, then continues startup. Cancelling also finishes the activity.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.StartActivity
import com.garlelio.translate.widgets.BoldTextView

class PrivacyDialog(val activity: StartActivity) : Dialog(activity, R.style.dialog_common), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        // Back presses and outside taps are both disabled, so the dialog can only be left through
        // one of its two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.decorView?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener(this)
        window?.decorView?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this)

        val attr: WindowManager.LayoutParams = window!!.attributes
        // Landscape takes half the screen width and portrait takes 90%; for example 2400x1080
        // gives 1200 px and 1080x2400 gives 972 px.
        attr.width = if (context.resources.displayMetrics.widthPixels > context.resources.displayMetrics.heightPixels) {
            context.resources.displayMetrics.widthPixels.times(0.5f)
        } else {
            context.resources.displayMetrics.widthPixels.times(0.9f)
        }.toInt()
        window!!.attributes = attr

        val text = context.getString(R.string.privacy_content)
        val ss = SpannableString(text)
        // The offsets 36–42 and 43–49 are fixed for this string resource; editing or translating
        // its text shifts them, and an end past the text length makes setSpan throw.
        ss.setSpan(
            Red(PrivacyLinkClick(this, 0), ContextCompat.getColor(context, R.color.link_color)),
            36,
            42,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            Red(PrivacyLinkClick(this, 1), ContextCompat.getColor(context, R.color.link_color)),
            43,
            49,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        window?.decorView?.findViewById<TextView>(R.id.content)?.let { it.text = ss }
        // Without LinkMovementMethod the clickable spans are drawn but never receive taps.
        window?.decorView?.findViewById<TextView>(R.id.content)?.movementMethod = LinkMovementMethod.getInstance()



        val text2 = context.getString(R.string.privacy_content2)
        val ss2 = SpannableString(text2)
        ss2.setSpan(
            Red(PrivacyLinkClick(this, 2), ContextCompat.getColor(context, R.color.link_color)),
            53,
            59,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss2.setSpan(
            Red(PrivacyLinkClick(this, 3), ContextCompat.getColor(context, R.color.link_color)),
            60,
            66,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        window?.decorView?.findViewById<BoldTextView>(R.id.content2)?.let { it.text = ss2 }
        window?.decorView?.findViewById<BoldTextView>(R.id.content2)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
                activity.finish()
            }

            R.id.btn_ok -> {
                // The flag is stored before SDK init, and initStartup runs last, after the dialog
                // is gone and the device id is set up.
                PrefsUtil.putBoolean(context, "uminit", true)
                MyApplication.instance.initSdks()
                dismiss()
                MyApplication.instance.initDeviceId()
                activity.initStartup()
            }
        }
    }


}

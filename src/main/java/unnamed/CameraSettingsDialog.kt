/*
 * A dialog over NewCameraActivity that offers to turn on fast photo translation. onCreate inflates
 * the layout, sizes the window to 86% of screen width and routes both close buttons and the open
 * button to onClick. Closing only dismisses. Opening dismisses, ticks the activity's checked_fast
 * switch and stores bool_photo_trans_fast as true through PrefsUtil.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.NewCameraActivity
import com.garlelio.translate.widgets.BoldTextView

/**
 * 相机设置弹窗
 */
class CameraSettingsDialog(
    private val activity: NewCameraActivity
): Dialog(activity, R.style.dialog_common),
    View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_camera_settings)

        window!!.apply {
            val lp: WindowManager.LayoutParams = attributes
            // A 1080 px wide screen gives 928 px, since 928.8 is truncated.
            lp.width = (context.resources.displayMetrics.widthPixels * 0.86F).toInt()
        }

        findViewById<TextView>(R.id.btn_close2)?.setOnClickListener(this@CameraSettingsDialog)
        findViewById<ImageView>(R.id.btn_close)?.setOnClickListener(this@CameraSettingsDialog)
        findViewById<BoldTextView>(R.id.btn_open)?.setOnClickListener(this@CameraSettingsDialog)

        // Assigning the attributes back applies the width edited above to the window.
        window!!.attributes = window!!.attributes
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_close2, R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_open -> {
                dismiss()
                // The visible switch and the stored preference are set together so they agree.
                activity.findViewById<Switch>(R.id.checked_fast).isChecked = true
                PrefsUtil.putBoolean(activity, "bool_photo_trans_fast", true)
            }
            else -> {

            }
        }
    }
}

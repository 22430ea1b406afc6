/*
 * Shows a dialog pinned to the top of the screen that explains why the camera, record or storage
 * permission is needed. The title and icon are picked from type, and content fills the
 * description.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.garlelio.translate.R

class PermissionDialog2(
    context: Context,
    val type: Int,
    val content: String
) : Dialog(context, R.style.dialog_common) {

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_RECORD = 2
        const val TYPE_STORAGE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)

        window!!.setGravity(Gravity.TOP)
        val params = window!!.attributes
        // The width is 95% of the screen width, truncated; a 1080-pixel screen gives 1026.
        params.width = (context.resources.displayMetrics.widthPixels * 0.95f).toInt()

        val tvDesc = findViewById<TextView>(R.id.desc)
        tvDesc.text = content
        val iconImageView = findViewById<ImageView>(R.id.icon)
        val tvTitle = findViewById<TextView>(R.id.name)

        // For a type outside the three constants, only the description is set, and the icon and
        // title stay as the layout defines them.
        if (type == TYPE_CAMERA) {
            iconImageView.setImageResource(R.mipmap.ic_permission_camera)
            tvTitle.text = "相机权限使用说明"
        } else if (type == TYPE_RECORD) {
            iconImageView.setImageResource(R.mipmap.ic_permission_audio)
            tvTitle.text = "录音权限使用说明"
        } else if (type == TYPE_STORAGE) {
            iconImageView.setImageResource(R.mipmap.ic_permission_storage)
            tvTitle.text = "存储权限使用说明"
        }
    }
}

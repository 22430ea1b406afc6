/*
 * Dialog that docks its window at the bottom of the screen every time it is shown, at full width
 * and content height, with no padding.
 */
package unnamed

import com.garlelio.translate.R
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager

open class BaseDialog(context: Context, themeResId: Int = R.style.bottomDialog) : Dialog(context, themeResId) {

    override fun show() {
        super.show()

        // The window attributes are changed only after super.show(), and they are applied again on
        // every show call.
        val window = window!!
        val params = window.attributes

        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
        // Removes the decor view's default padding so the content reaches the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
    }
}

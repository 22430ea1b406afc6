/*
 * Shows a popup menu for one saved translation result, offering delete and copy actions. The init
 * block inflates the menu layout and routes both buttons to onClick. onClick closes the popup and
 * then either hands deletion to the listener or copies the result text.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBTextTrans

class ResultMenuPopup constructor(
    activity: Context, private val result: DBTextTrans, private val listener: ResultActionListener
) : PopupWindow(
    activity
), View.OnClickListener {

    interface ResultActionListener {

        fun onDeleteRequested()
    }

    init {
        isOutsideTouchable = true
        // The transparent background drawable is set together with outside-touch handling so that
        // touches outside the menu can close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutRoot = View.inflate(activity, R.layout.popup_result_menu, null)
        contentView = layoutRoot
        layoutRoot.findViewById<TextView>(R.id.btn_del)
            .setOnClickListener(this@ResultMenuPopup)
        layoutRoot.findViewById<TextView>(R.id.btn_copy)
            .setOnClickListener(this@ResultMenuPopup)
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.btn_del -> {
                // Dismissed before notifying, so the listener runs with the menu already closed.
                dismiss()
                listener.onDeleteRequested()
            }

            R.id.btn_copy -> {
                // Copies the translated text of this record before the popup closes.
                DateFormatUtils.copyToClipboard(result.result)
                dismiss()
            }
        }
    }
}

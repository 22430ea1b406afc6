/*
 * Asks for a name for a live session, when it is saved and when a saved one is renamed. The name
 * field starts with the suggested name, all selected, and takes the focus with the keyboard up
 * once the dialog shows. Confirm passes a non-blank, trimmed name to callback and closes the
 * dialog (a blank name only shows a toast); cancel just closes it. The dialog itself is `dialog`,
 * which callers show.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.ui.realtime.transcript.DismissDialogAction
import com.garlelio.translate.ui.realtime.transcript.NameInputConfirmAction

class SaveSessionDialog(context: Context, defaultName: String, title: String) {

    /** Receives the confirmed name. */
    var callback: ((String) -> Unit)? = null

    val dialog: Dialog = Dialog(context, R.style.dialog_common)

    val nameInput: EditText

    init {
        dialog.setContentView(R.layout.dialog_save_session)
        dialog.findViewById<TextView>(R.id.tv_title).text = title
        nameInput = dialog.findViewById(R.id.et_name)
        nameInput.setText(defaultName)
        nameInput.setSelectAllOnFocus(true)
        val confirm = NameInputConfirmAction(nameInput, context, this)
        val cancel = DismissDialogAction(this)
        dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener { confirm() }
        dialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { cancel() }
        dialog.setOnShowListener {
            // Focus first: the input method opens its keyboard only for a focused view.
            nameInput.post {
                nameInput.requestFocus()
                (nameInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

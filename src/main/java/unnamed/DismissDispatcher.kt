/*
 * Dismiss listener that routes a dialog's dismissal to its screen by action number.
 * Action 1: TextTransActivity's collect list closed; the screen drops the dialog and, when a
 * refresh came in while the list was showing, reloads its records.
 */
package unnamed

import android.content.DialogInterface
import com.garlelio.translate.ui.activity.TextTransActivity

class DismissDispatcher(private val owner: Any, private val action: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (action) {
            1 -> {
                val activity = owner as TextTransActivity
                activity.settingsDialog = null
                if (activity.dialogWasShowing) {
                    activity.dialogWasShowing = false
                    activity.updateRecords()
                }
            }
        }
    }
}

/*
 * The two buttons of EnableDialog: kind 0 (confirm) closes the dialog and runs its onEnableClick
 * action; kind 1 (cancel) only closes it.
 */
package unnamed

import android.view.View

class EnableClickListener(private val dialog: EnableDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 0) {
            dialog.onEnableClick.invoke()
        }
    }
}

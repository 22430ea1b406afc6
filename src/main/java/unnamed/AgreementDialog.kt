/*
 * Asks the buyer of a membership to accept the membership service agreement before paying. Agree
 * ticks the screen's agreement box and closes; cancel only closes.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.garlelio.translate.R

class AgreementDialog(private val activity: Activity) : Dialog(activity, R.style.dialog_common) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.ok).setOnClickListener {
            activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            dismiss()
        }
    }
}

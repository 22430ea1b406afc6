/*
 * Shows a fixed layout in a themed dialog whose close icon and btn_iknow button both only dismiss
 * it, reporting nothing back to the caller.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView

class KnowledgeDialog(context: Context) : Dialog(context, R.style.dialog_common) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_knowledge)
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<BoldTextView>(R.id.btn_iknow).setOnClickListener { dismiss() }
    }
}

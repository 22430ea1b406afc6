/*
 * Dialog with confirm and cancel buttons built from a view binding. Both clicks go to
 * EnableClickListener, which tells them apart by the index 0 or 1.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class EnableDialog(context: Context, val onEnableClick: Producer<Unit>) : BaseDialog(context) {
    lateinit var binding: DialogEnableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEnableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener(EnableClickListener(this, 0))
        binding.cancelButton.setOnClickListener(EnableClickListener(this, 1))
    }

    override fun show() {
        super.show()
        // The dim amount is cleared only after super.show has shown the window.
        window?.setDimAmount(0f)
    }
}

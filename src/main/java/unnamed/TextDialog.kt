/*
 * Shows a fixed description in a dialog whose confirm button only dismisses it; the view binding
 * is inflated in onCreate before any view is set.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class TextDialog(context: Context, private val description: String) :
    BaseDialog(context) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private lateinit var binding: TextDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.descriptionView.text = description
        binding.confirmButton.setOnClickListener({ this.dismiss() })
    }
}

/*
 * Validates the typed name. Blank or whitespace-only input shows a short toast and leaves the
 * dialog open. Otherwise the trimmed name goes to onConfirm.
 */
package com.garlelio.translate.ui.realtime.transcript

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import unnamed.SaveSessionDialog

class NameInputConfirmAction(private val etName: EditText,
                             private val ctx: Context,
                             private val dialog: SaveSessionDialog) : () -> Unit {
    override fun invoke() {
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(ctx, "名称不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // When callback is null, the name is dropped but the dialog still closes.
        dialog.callback?.invoke(name)
        dialog.dialog.dismiss()
    }
}

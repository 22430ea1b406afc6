/*
 * Closes the save dialog's underlying dialog when invoked as a callback.
 */
package com.garlelio.translate.ui.realtime.transcript

import unnamed.SaveSessionDialog

class DismissDialogAction(private val dialog: SaveSessionDialog) : () -> Unit {
    override fun invoke() {
        dialog.dialog.dismiss()
    }
}

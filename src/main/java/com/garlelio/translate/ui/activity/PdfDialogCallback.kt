/*
 * Handles the two buttons of a file options dialog for one opened file stream and its URI. Each
 * button launches a job on the IO dispatcher in the shared app scope, so the file read and the
 * database insert stay off the main thread.
 */
package com.garlelio.translate.ui.activity

import android.net.Uri
import unnamed.AppDispatchers
import unnamed.CoroutineUtils
import unnamed.FileOptionsDialog
import unnamed.IoDispatcher
import java.io.InputStream

internal class PdfDialogCallback(
        private val inputStream: InputStream,
        private val uri: Uri,
        private val activity: MainActivity
) : FileOptionsDialog.OnFileActionListener {

    override fun onTransClick() {
        CoroutineUtils.launch(
                AppDispatchers.scope,
                IoDispatcher,
                { TransPdfJob(inputStream, uri, activity).run() })
    }

    override fun onConvertClick() {
        CoroutineUtils.launch(
                AppDispatchers.scope,
                IoDispatcher,
                { ConvertPdfJob(inputStream, uri, activity).run() })
    }

}

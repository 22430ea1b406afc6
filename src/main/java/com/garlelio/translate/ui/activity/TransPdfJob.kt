/*
 * Reads a picked document with readDocumentTrans, stores the record with its source URI and opens
 * DocumentTransActivity. PdfDialogCallback runs it on the IO dispatcher.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.net.Uri
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.FileUtil
import unnamed.VideoTransDao
import java.io.InputStream

internal class TransPdfJob(
        private val inputStream: InputStream,
        private val uri: Uri,
        private val activity: MainActivity
) {

    fun run() {
        val videoTrans: DBVideoTrans = FileUtil.readDocumentTrans(inputStream, uri) ?: return
        // The URI string is set before the insert, so the stored row keeps a link back to the
        // picked file.
        videoTrans.uri = uri.toString()
        val dao: VideoTransDao = DataManager.instance.database.videoTransDao
        dao.insert(videoTrans)
        activity.startActivity(
                Intent(activity, DocumentTransActivity::class.java)
        )
    }

}

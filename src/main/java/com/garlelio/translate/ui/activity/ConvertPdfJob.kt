/*
 * Reads a picked file into a DBVideoTrans record, stores it with its source URI and opens
 * Pdf2WordActivity. PdfDialogCallback launches it on the IO dispatcher.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.net.Uri
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.FileUtil
import unnamed.VideoTransDao
import java.io.InputStream

internal class ConvertPdfJob(
        private val inputStream: InputStream,
        private val uri: Uri,
        private val activity: MainActivity
) {

    fun run() {
        // A null read result ends the job with nothing stored and no screen opened.
        val videoTrans: DBVideoTrans = FileUtil.readTrans(inputStream, uri) ?: return
        videoTrans.uri = uri.toString()
        val dao: VideoTransDao = DataManager.instance.database.videoTransDao
        dao.insert(videoTrans)
        activity.startActivity(
                Intent(activity, Pdf2WordActivity::class.java)
        )
    }

}

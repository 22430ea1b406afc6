/*
 * Runs image-to-Word conversion for the photo at imagePath. startRecognition calls
 * FileTransModel.convertWord with the base64 image, the file name and its extension, and observes
 * the returned LiveData with a SwitchingCallback that holds the source File. busiType defaults to
 * 5 unless the intent supplies one.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.R
import com.garlelio.translate.data.models.FileTransModel
import java.io.File
import unnamed.FileUtil
import unnamed.ImageEncoder
import unnamed.SwitchingCallback

class Image2WordRecoActivity : BaseImageRecoActivity() {

    var busiType = 5

    companion object {
        private const val defaultCode = 0
    }

    override fun startRecognition() {
        val fileModel = ViewModelProvider(this).get(FileTransModel::class.java)
        val file = File(imagePath)
        // The name and extension both come from the same File, for example "scan.png" gives the
        // name "scan.png" and FileUtil's extension for it.
        fileModel.convertWord(ImageEncoder.toBase64(imagePath),
            file.name, FileUtil.getFileExtension(file.name))
            .observe(this, SwitchingCallback(this, 20, file))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        busiType = intent.getIntExtra("busi_type", busiType)
        findViewById<TextView>(R.id.tv_tip).text = getString(R.string.img_recg_tip)
    }
}

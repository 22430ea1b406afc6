/*
 * Runs image-to-table recognition for the photo at imagePath, inherited from
 * BaseImageRecoActivity. startRecognition base64-encodes the image, launches Image2ExcelCoroutine
 * in FileTransModel's viewModelScope, and has it publish into a fresh ResultLiveData. That
 * LiveData is observed with this activity as lifecycle owner, so updates arrive only while it is
 * active.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.OcrTableBean
import com.garlelio.translate.data.models.FileTransModel
import com.garlelio.translate.data.models.Image2ExcelCoroutine
import unnamed.ActivityObserver
import unnamed.AppDispatchers
import unnamed.CoroutineUtils
import unnamed.ImageEncoder
import unnamed.TypeWrapper

class Image2ExcelRecoActivity : BaseImageRecoActivity() {

    companion object {
        private const val defaultCode = 0
    }

    private var busiType = 4

    override fun startRecognition() {
        val fileModel = ViewModelProvider(this).get(FileTransModel::class.java)
        val imageBase64 = ImageEncoder.toBase64(imagePath)
        // A new holder is made on each call, so observers from earlier calls do not see later
        // results.
        val result = TypeWrapper<OcrTableBean>()
        CoroutineUtils.launch(
            CoroutineUtils.viewModelScope(fileModel),
            AppDispatchers.scope,
            { Image2ExcelCoroutine(result, imageBase64).run() },
            2
        )
        result.observe(this, ActivityObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps 4 when the intent has no busi_type extra.
        busiType = intent.getIntExtra("busi_type", busiType)
        findViewById<TextView>(R.id.tv_tip).text = getString(R.string.img_recg_tip)
    }
}

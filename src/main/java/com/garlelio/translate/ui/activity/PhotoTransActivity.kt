/*
 * Runs recognition on a cropped image and routes the outcome. startRecognition compresses the
 * file, rejects images over 4000 px on a side, and then either launches a text-extraction
 * coroutine (busiType 2) or asks TransModel to translate. Both paths report through
 * OcrResultObserver to this activity's OcrCallback methods. onOcrSuccess saves translations in the
 * background and opens PhotoTransResultActivity. onOcrError sends text-extraction users back to
 * the crop screen with the original image, and onCreate charges the free usage counts.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.TextView

import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.ImageOcrBean
import com.garlelio.translate.data.models.OcrImageCoroutine
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.database.saveNewImageTrans
import com.garlelio.translate.database.entity.TransType
import com.garlelio.translate.recognition.model.OcrKdRespone

import java.io.File

import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.ImageCompressor
import unnamed.LanguageRepository
import unnamed.OcrCallbackWrapper
import unnamed.OcrCallback as OcrResultObserver
import unnamed.PrefsUtil
import unnamed.ToastUtil
import unnamed.TypeWrapper
import unnamed.UserSession

class PhotoTransActivity : BaseImageRecoActivity(), OcrCallbackWrapper.OcrListener {
    var busiType:Int = 1
    private var transType = TransType.TYPE_IMAGE
    override fun startRecognition() {
        val wrapper = OcrCallbackWrapper(this)
        val ocrCallback = wrapper.callback
        // Starts from imagePath and switches to the compressed copy only if compression does not
        // throw.
        var file = File(imagePath)
        val fromLang = LanguageRepository.getImageFromLang()
        val toLang = LanguageRepository.getImageToLang()
            val cacheDir = MyApplication.getInstance().getCacheDir()
            // A fixed cache file name is reused, and it is deleted first so no earlier output is
            // left before compression writes it again.
            val target = File(cacheDir, "ydpostimage6");
            if (target.exists()) {
                target.delete()
            }
            // 压缩失败时沿用原图
            try {
                ImageCompressor.compress(file.absolutePath, target.absolutePath)
                file = target
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
            }
            val bitmap = BitmapFactory.decodeFile(file.absolutePath);
            if (bitmap == null) {
                ocrCallback.onOcrError(OcrKdRespone(-1, "图片无法读取，请重新选择"))
                return
            }
            // An image wider or taller than 4000 px is reported as error code -1 through the same
            // callback and is never sent.
            if (bitmap.width > 4000 || bitmap.height > 4000) {
                val respone = OcrKdRespone(-1, "图片超出最大翻译尺寸，请重新选择")
                ocrCallback.onOcrError(respone)
            } else {
                // Mode 2 runs OcrImageCoroutine, which fills a TypeWrapper that is then observed.
                // Other modes observe the LiveData that translateImage returns for the file and
                // its pixel size.
                if (busiType == 2) {
                    val transModel = TransModel()
                    val filePath = file.absolutePath
                    val liveData = TypeWrapper<ImageOcrBean>()
                    val coroutineType = 20
                    val task = OcrImageCoroutine(
                        coroutineType,
                        fromLang,
                        toLang,
                        filePath,
                        liveData
                    )
                    CoroutineUtils.launch(CoroutineUtils.scopeFor(transModel), null, { task() }, 3)
                    liveData.observe(this, OcrResultObserver(toLang, wrapper, 0))
                } else {
                    val transModel = TransModel()
                    val filePath = file.absolutePath
                    val liveData =
                        transModel.translateImage(3, fromLang, toLang, filePath, bitmap.width, bitmap.height)
                    liveData.observe(this, OcrResultObserver(toLang, wrapper, 1))
                }
                // The decoded bitmap serves only for its size, so it is recycled once the request
                // has been issued.
                bitmap.recycle()
            }
    }

    override fun onOcrError(respone: OcrKdRespone) {
        // Mode 2 reopens PhotoCropActivity with orgpath as its path so the original can be
        // recropped. Other modes only close.
        if (busiType == 2) {
            ToastUtil.show(respone.getMsg() ?: "识别失败，请重试")
            startActivity(Intent(this, PhotoCropActivity::class.java).apply {
                putExtra("path", intent.getStringExtra("orgpath"))
                putExtra("type", transType)
                putExtra("busi_type", busiType)
            })
            finish()
        }else{
            ToastUtil.show(respone.getMsg() ?: "翻译失败，请重试")
            finish()
        }
    }

    override fun onOcrSuccess(respone: OcrKdRespone) {
        if (busiType == 2) {
            ToastUtil.show("提取成功")
        } else {
            ToastUtil.show("翻译成功")
        }
        // Results are saved only outside mode 2 and only when at least one line exists. The save
        // runs on the IO dispatcher in AppScope, so it continues after this activity finishes
        // below.
        val hasResult = respone.wordsLineBeans2 != null && !respone.wordsLineBeans2.isEmpty()
        if (hasResult && busiType != 2) {
            val dataManager: DataManager = DataManager.getInstance()
            val fromLang = LanguageRepository.getImageFromLang()
            val toLang = LanguageRepository.getImageToLang()
            val line = respone.wordsLineBeans2
            val isFromSpeak = if (respone.isFromSpeak()) 1 else 0
            val isToSpeak = if (respone.isToSpeak()) 1 else 0
            CoroutineUtils.launch(
                AppScope.INSTANCE,
                AppDispatchers.IO,
                {
                    dataManager.saveNewImageTrans(
                        1,
                        fromLang,
                        toLang,
                        isToSpeak,
                        isFromSpeak,
                        line,
                        imagePath
                    )
                },
                2
            )
        }


        // The result screen opens even when wordsLineBeans2 is null or empty.
        startActivity(Intent(this, PhotoTransResultActivity::class.java).apply {
            putExtra("path", imagePath)
            putExtra("busi_type", busiType)
            putParcelableArrayListExtra("data", respone.wordsLineBeans2)
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values are set before super.onCreate, so they already hold the intent values while
        // the base class's onCreate runs.
        busiType = intent.getIntExtra("busi_type", 1)
        transType = intent.getIntExtra("type", TransType.TYPE_IMAGE)
        super.onCreate(savedInstanceState)
        if (busiType == 2) {
            findViewById<TextView>(R.id.tv_tip).text = getString(R.string.recognizing_word)
        }
        // Each launch charges usage: consumeFreeNum runs, then freeOcrNum drops by one and is
        // saved under int_free_ocr_num, but only while it is above zero.
        UserSession.getInstance().consumeFreeNum()
        val userSession = UserSession.getInstance()
        if (userSession.freeOcrNum > 0) {
            userSession.freeOcrNum -= 1
            PrefsUtil.putInt(
                userSession.freeOcrNum,
                "int_free_ocr_num",
                userSession.context
            )
        }
    }


}

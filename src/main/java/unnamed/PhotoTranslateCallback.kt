/*
 * Handles the two outcomes of an image translation for the camera screen. On success, it decodes
 * the Base64 rendered image into a new file, starts a background save of the record, then loads
 * that file into the activity and refreshes its result views. On error, it shows a toast and
 * returns to the camera preview.
 */
package unnamed

import android.graphics.BitmapFactory
import android.util.Base64
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransYDRespone
import com.garlelio.translate.database.saveNewImageTrans
import com.garlelio.translate.ui.activity.NewCameraActivity
import com.garlelio.translate.widgets.PhotoResultView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.garlelio.translate.database.entity.TransType
import com.garlelio.translate.ui.activity.CameraActivity
import com.garlelio.translate.ui.activity.PhotoCropActivity
import android.view.View
import android.widget.TextView
import unnamed.LanguageRepository as LangRepository

class PhotoTranslateCallback(
    val activity: NewCameraActivity,
    val photoFile: File
) : ImageTranslateHelper.Callback {
    override fun onTranslateSuccess(respone: TransYDRespone) {
        val originPath: String = photoFile.absolutePath
        val imageStr: String = respone.getRenderImage()
        val transResultText = respone.getTransResultText()
        val dataManager = DataManager.getInstance()
        val fromLang = LangRepository.getImageFromLang()
        val toLang = LangRepository.getImageToLang()
        // The random UUID is both the result file name prefix and the record name passed to the
        // save, so the two stay linked.
        val fileName: String = UUID.randomUUID().toString()
        val resultFile = File(StorageUtils.getImageDir(), "${fileName}_trans.jpg")
        val resultPath = resultFile.getAbsolutePath()
        // Flag 0 is Base64.DEFAULT.
        val bytes = Base64.decode(imageStr, 0)
        // A failed write removes the partial file and returns to the camera preview without
        // saving a record.
        try {
            FileOutputStream(File(resultPath)).use { fos ->
                fos.write(bytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            resultFile.delete()
            ToastUtil.show("\u7FFB\u8BD1\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5")
            activity.showCameraPreview()
            activity.stopScanAnimation()
            return
        }
        // The save runs on the IO dispatcher, so it may finish after the views below are updated.
        CoroutineUtils.launch(
            IoDispatcher.INSTANCE, AppDispatchers.scope,
            { dataManager.saveNewImageTrans(fileName, 0, fromLang, toLang, resultFile, transResultText, originPath) },
            2
        )
        val savedResultPath: String = resultFile.getAbsolutePath()
        activity.resultText = transResultText
        activity.resultPath = savedResultPath
        activity.resultBitmap = BitmapFactory.decodeFile(savedResultPath)
        val previewView = activity.findViewById<PhotoResultView?>(R.id.photo_result_preview)
        previewView?.setImageBitmap(activity.resultBitmap)
        activity.showTranslated = true
        activity.updateResultViews()
        activity.stopScanAnimation()
        activity.setResultButtonsEnabled(true)
        // The settings dialog opens only when the response recommends it, after the results are
        // shown.
        if (respone.isRecommendFast()) {
            CameraSettingsDialog(activity).show()
        }
    }

    override fun onTranslateError(respone: TransYDRespone) {
        // Uses a fixed fallback text when getMsg returns null.
        ToastUtil.show(respone.getMsg() ?: "\u7FFB\u8BD1\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5")
        activity.showCameraPreview()
        activity.stopScanAnimation()
    }
}

/*
 * Receives the photo the camera saved for one of the two camera screens. The photo screen
 * (NewCameraActivity) gets it back as an upright bitmap through onPhotoCaptured; the scan and
 * OCR camera (CameraActivity) hands the file to the crop screen, as a picked image is, and
 * closes. A failed capture shows a toast.
 */
class PhotoSavedCallback private constructor(
    private val photoActivity: NewCameraActivity?,
    private val cameraActivity: CameraActivity?,
    private val file: File
) : ImageCapture.OnImageSavedCallback {

    constructor(activity: NewCameraActivity, file: File) : this(activity, null, file)

    constructor(file: File, activity: CameraActivity) : this(null, activity, file)

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        if (photoActivity != null) {
            photoActivity.isCapturing = false
            photoActivity.onPhotoCaptured(BitmapOrientation.decodeOrientedBitmap(photoActivity, Uri.fromFile(file)))
        } else if (cameraActivity != null) {
            val cropIntent = Intent(cameraActivity, PhotoCropActivity::class.java)
            cropIntent.putExtra("type", TransType.TYPE_IMAGE)
            cropIntent.putExtra("busi_type", cameraActivity.mBusiType)
            cropIntent.putExtra("autocrop", cameraActivity.mCropEnabled)
            cropIntent.putExtra("path", file.path)
            cameraActivity.startActivity(cropIntent)
            cameraActivity.finish()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        photoActivity?.isCapturing = false
        ToastUtil.show("拍照失败，请重试")
    }
}

/*
 * Deferred steps of the photo translation camera (NewCameraActivity): kinds 0 and 1 bind the
 * camera once the preview is back or the screen resumes, kind 2 hides the shooting tips.
 */
class CameraUiRunnable(private val activity: NewCameraActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 1 -> activity.bindCamera()
            2 -> activity.findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
        }
    }
}

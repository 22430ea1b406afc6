/*
 * A camera screen that captures a photo or takes one from the gallery, then passes its file path
 * to PhotoCropActivity. The busi_type extra picks the mode. Mode 1 logs an event, shows a tips
 * dialog once, and adds an entry to CropWordTransActivity. Mode 2 only logs a different event. The
 * camera provider arrives through a future whose listener runs on the main executor. The crop and
 * flash toggles are kept as local booleans, mirrored in the views' selected state, and passed on
 * to the crop screen or the camera objects.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.FileIOUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.TransType
import com.garlelio.translate.ui.base.BaseActivity
import java.io.File
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import unnamed.DateFormatUtils
import unnamed.KnowledgeDialog
import unnamed.PhotoSavedCallback
import unnamed.PreviewTouchListener
import unnamed.PrefsUtil
import unnamed.ResourceCompat
import unnamed.StorageUtils
import unnamed.TaskRunnable
import unnamed.UmengAnalytics

class CameraActivity : BaseActivity(), View.OnClickListener {

    /**
     * Used only behind null checks, so capture and flash calls are skipped while it is null.
     */
    var mImageCapture: ImageCapture? = null
    var mCamera: Camera? = null
    var mCameraProvider: Preview? = null
    /**
     * Flipped by tv_crop and sent to PhotoCropActivity as the autocrop extra.
     */
    var mCropEnabled: Boolean = false
    /**
     * Drives the torch, the flash mode and the flashlight label together.
     */
    var mFlashOn: Boolean = false

    // Request code for picking an image from the gallery
    val mPickImageRequestCode: Int = 1

    /**
     * Taken from the busi_type extra, with 1 as the default, and forwarded to the crop screen.
     */
    var mBusiType: Int = 1

    override val statusBarColor: Int get() {
        return org.opencv.R.color.black
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_camera)
        mBusiType = intent.getIntExtra("busi_type", 1)
        // The cast needs the toolbar's parent to give RelativeLayout params. A top margin equal to
        // the status bar height moves the toolbar below the status bar.
        val layoutParams = findViewById<ConstraintLayout>(R.id.toolbar).layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DateFormatUtils.getStatusBarHeight()
        findViewById<ConstraintLayout>(R.id.toolbar).layoutParams = layoutParams
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes.
        providerFuture.addListener(TaskRunnable(providerFuture, 14, this), ResourceCompat.getMainExecutor(this))
        val view = findViewById<PreviewView>(R.id.base_preview)
        val previewTouchListener = PreviewTouchListener(this, 0)
        view.setOnTouchListener(previewTouchListener)

        findViewById<TextView>(R.id.btn_takephoto).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_crop).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_gallery).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_flashlight).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_crop).isSelected = mCropEnabled
        updateFlashlightUi()
        if (mBusiType == 1) {
            UmengAnalytics.trackEvent("page_image_trans")
            // The pref defaults to true, so the tips dialog shows on the first visit and then
            // stays off.
            if (PrefsUtil.getBoolean(this, "bool_show_phototips", true)) {
                KnowledgeDialog(this).show()
                PrefsUtil.putBoolean(this, "bool_show_phototips", false)
            }
            findViewById<TextView>(R.id.btn_quci).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_quci).setOnClickListener(this)
            // The badge stays visible until btn_quci is tapped, which clears this pref.
            findViewById<ImageView>(R.id.new_quci).visibility = if (PrefsUtil.getBoolean(this, "bool_show_qucinew", true)) View.VISIBLE else View.GONE
            // Returning here keeps mode 1 from also logging the mode 2 event; any mode other than
            // 1 or 2 logs nothing.
            return
        }
        if (mBusiType != 2) {
            return
        }
        UmengAnalytics.trackEvent("page_image2txt")
    }

    private fun updateFlashlightUi() {
        findViewById<TextView>(R.id.tv_flashlight).isSelected = mFlashOn
        findViewById<TextView>(R.id.tv_flashlight).setText(if (mFlashOn) R.string.flashlight_on else R.string.flashlight_off)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (resultCode != -1) {
            return
        }
        if (requestCode == mPickImageRequestCode) {
            // The name is fixed, so each pick replaces the last copy; deleting and recreating the
            // file leaves it empty before the copy.
            val file = File(StorageUtils.getImageDir(), "photorot.jpg")
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // A result with no intent or no data URI throws here.
            val data = intent!!.data!!
            // The picked content is copied into a local file so the crop screen gets a plain path
            // instead of a content URI.
            FileIOUtils.writeFileFromIS(file, contentResolver.openInputStream(data))
            val cropIntent = Intent(this, PhotoCropActivity::class.java)
            cropIntent.putExtra("type", TransType.TYPE_IMAGE)
            cropIntent.putExtra("busi_type", mBusiType)
            cropIntent.putExtra("autocrop", mCropEnabled)
            cropIntent.putExtra("path", file.path)
            startActivity(cropIntent)
            // Finishing here means that backing out of the crop screen skips the camera.
            finish()
            return
        }
        return
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.btn_close -> {
                finish()
            }
            R.id.btn_quci -> {
                // Clearing the pref hides the new badge the next time this screen is created.
                finish()
                PrefsUtil.putBoolean(this, "bool_show_qucinew", false)
                startActivity(Intent(this, CropWordTransActivity::class.java))
            }
            R.id.btn_takephoto -> {
                // Every shot uses the same file, so the previous photo is deleted first.
                val file = File(StorageUtils.getImageDir(), "photo.jpg")
                if (file.exists()) {
                    file.delete()
                }
                val builder = ImageCapture.OutputFileOptions.Builder(file)
                val captureOptions = builder.build()
                val imageCapture = mImageCapture
                if (imageCapture != null) {
                    // The callback receives the target file; nothing is captured while the
                    // controller is null.
                    imageCapture.takePicture(captureOptions, ResourceCompat.getMainExecutor(this), PhotoSavedCallback(file, this))
                }
            }
            R.id.btn_gallery -> {
                // The chosen image comes back through onActivityResult under
                // mPickImageRequestCode.
                startActivityForResult(Intent.createChooser(Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择图片"), mPickImageRequestCode)
            }
            R.id.tv_crop -> {
                mCropEnabled = !mCropEnabled
                findViewById<TextView>(R.id.tv_crop).isSelected = mCropEnabled
            }
            R.id.tv_flashlight -> {
                // The label flips before the camera calls, so it changes even when no camera
                // object is bound.
                mFlashOn = !mFlashOn
                updateFlashlightUi()
                val camera = mCamera
                if (camera != null) {
                    // The torch follows mFlashOn only when the camera exists and returns a camera
                    // control.
                    camera.getCameraControl()?.enableTorch(mFlashOn)
                }
                val imageCapture = mImageCapture
                if (imageCapture != null) {
                    // On maps to flash mode 1 and off to 2.
                    imageCapture.setFlashMode(if (mFlashOn) 1 else 2)
                }
            }
        }
    }
}

/*
 * Drives camera photo translation: it binds a live preview, takes or picks a photo, and then
 * either translates it on this screen behind a scanning animation or passes it to another screen
 * for side-by-side comparison. The pager tab picks between those two modes and is saved under
 * "int_photo_type", while a switch saves the fast-mode flag that is read when the translation
 * request is built. The flags cameraProvider, isBinding and isResultShown decide whether the
 * camera may be bound again. setResultMode swaps the preview controls for the result controls, and
 * updateResultViews picks whether the original or the translated image is visible. Past results
 * can be reopened from the record dialog, copied as text, or saved to the gallery once storage
 * permission is granted.
 */
package com.garlelio.translate.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.FileIOUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransYDRespone
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.dialog.BImagejTransRecordDialog
import com.garlelio.translate.utils.ToolUtils
import com.garlelio.translate.widgets.NoScrollSmartTabLayout
import com.garlelio.translate.widgets.PhotoResultView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import unnamed.BitmapOrientation
import unnamed.CameraCheckedListener
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import unnamed.CameraUiRunnable
import unnamed.DateFormatUtils
import unnamed.Disposable
import unnamed.HeightAnimatorListener
import unnamed.ImageCompressor
import unnamed.ImageFileUtils
import unnamed.LanguageSelector
import unnamed.PagerTouchListener
import androidx.camera.core.ImageCapture
import unnamed.PhotoSavedCallback
import unnamed.PhotoTranslateCallback
import unnamed.PrefsUtil
import unnamed.RecordAdapter
import unnamed.ResourceCompat
import unnamed.ShareImageTaskHolder
import unnamed.StorageUtils
import unnamed.SystemUiHelper
import unnamed.ModeTabsAdapter as TabPagerAdapter
import unnamed.TaskRunnable
import unnamed.ToastUtil
import unnamed.TranslateTask
import unnamed.UserSession

/**
 * The activity listens for its own button clicks, for language changes and for actions in the
 * record list, so all three callback sets land in this class.
 */
class NewCameraActivity : BaseActivity(), View.OnClickListener, LanguageSelector.LanguageSelectorListener, RecordAdapter.OnRecordActionListener {

    /**
     * Both the shutter and flashlight handlers reach this through safe calls, so taps do nothing
     * while it is null.
     */
    var imageCapture: ImageCapture? = null
    var cameraSelector: CameraSelector? = null
    /**
     * Non-null means a camera binding is held; capture, record selection, pause and destroy all
     * clear it, and bindCamera refuses to start while it is set.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set before the provider is requested, so repeated bindCamera calls made in the meantime
     * return early.
     */
    var isBinding = false
    /**
     * Makes onResume show the camera-permission rationale only once per activity instance.
     */
    var isFirstResume = true
    /**
     * Toggled by the flashlight button and reset to false at every bind, so a fresh preview always
     * starts with the torch off.
     */
    var torchOn = false
    /**
     * Set when a capture starts; further shutter taps are ignored while it is true.
     */
    var isCapturing = false

    var languageSelector: LanguageSelector? = null
    /**
     * Written only by setResultMode; it blocks bindCamera and drives which controls and images are
     * visible.
     */
    var isResultShown = false
    var originBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null
    /**
     * An empty string means there is no translated file, and the share button then does nothing.
     */
    var resultPath = ""
    /**
     * The copy button is shown and acts only when this text is non-empty.
     */
    var resultText: String? = null
    /**
     * Holds the most recently opened record dialog, so that choosing a record can dismiss it and
     * onRefresh can update its empty state.
     */
    var loadingDialog: BImagejTransRecordDialog? = null
    var camera: Camera? = null

    /**
     * True shows the translated image and false shows the original; it matters only while a result
     * is shown.
     */
    var showTranslated = true
    var scanAnimator: ValueAnimator? = null
    /**
     * Kept so onDestroy can mark an unfinished translation as cancelled.
     */
    var translateTask: TranslateTask? = null

    override val statusBarColor: Int get() = R.color.status_bar_light

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_camera)

        val toolbar = findViewById<ConstraintLayout>(R.id.toolbar)
        // Pushes the toolbar below the status bar by using the status bar height as its top
        // margin; the cast requires the toolbar's parent to be a RelativeLayout.
        val lp = toolbar.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = DateFormatUtils.getStatusBarHeight()
        toolbar.layoutParams = lp

        findViewById<TextView>(R.id.btn_takephoto).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_gallery).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_flashlight).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_takeback).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_share).setOnClickListener(this)
        findViewById<TextView>(R.id.image_trans).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_records).setOnClickListener(this)
        findViewById<TextView>(R.id.image_origin).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_copy).setOnClickListener(this)

        // The selector reports changes back to this activity, and its fromLang and toLang are read
        // at the moment a photo is translated.
        languageSelector = LanguageSelector(this, findViewById<View>(R.id.cl_languages), 3, this)

        val tabViewPager = findViewById<ViewPager>(R.id.tabviewpager)
        val tabTitles = listOf("原图直译", "对比翻译")
        tabViewPager.adapter = TabPagerAdapter(tabTitles)
        // The tab strip is bound to the same pager, so a tab tap and a swipe both change the
        // capture mode.
        findViewById<NoScrollSmartTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.tabviewpager))

        val tipsView = findViewById<TextView>(R.id.tv_tips)
        // The tips text is hidden by hideTipsTask after three seconds; pausing or pressing the
        // shutter runs the same task early.
        tipsView.postDelayed(hideTipsTask, 3000L)

        // Restores the mode of the last processed photo, with tab 0 (in-place translation) as the
        // default.
        val tabIdx = PrefsUtil.getInt(0, "int_photo_type", this)
        findViewById<ViewPager>(R.id.tabviewpager).currentItem = tabIdx
        findViewById<ViewPager>(R.id.tabviewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // The fast-mode row matters only on tab 0, because only that branch of
                // onPhotoCaptured reads the fast flag.
                val v = if (position == 0) View.VISIBLE else View.GONE
                findViewById<View>(R.id.mode_fast).visibility = v
            }
        })

        findViewById<Switch>(R.id.checked_fast).isChecked = PrefsUtil.getBoolean(this, "bool_photo_trans_fast", false)
        findViewById<Switch>(R.id.checked_fast).setOnCheckedChangeListener(CameraCheckedListener(this, 0))
    }

    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    val pickRequestCode = 1
    /**
     * A single shared instance is needed so that removeCallbacks can cancel the delayed post
     * before the task is run directly.
     */
    val hideTipsTask = CameraUiRunnable(this, 2)

    fun bindCamera() {
        // Returns early while a binding exists, while one is still being requested, or while a
        // result is on screen.
        if (cameraProvider != null || isBinding || isResultShown) return
        torchOn = false
        isBinding = true
        // The provider arrives asynchronously, and its listener runs on the main executor so it
        // can touch views.
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(TaskRunnable(future, 19, this), ResourceCompat.getMainExecutor(this))
        findViewById<ViewPager>(R.id.tabviewpager).setOnTouchListener(PagerTouchListener(this, 2))
    }

    /**
     * Goes back from a result to the live preview: bitmaps are freed, the translated view is
     * preselected for the next result, the preview controls return, and the rest is posted to the
     * preview's queue.
     */
    fun showCameraPreview() {
        clearResults()
        showTranslated = true
        setResultMode(false)
        findViewById<PreviewView>(R.id.base_preview)?.post(CameraUiRunnable(this, 0))
    }

    /**
     * A null bitmap only shows a failure toast. Otherwise the current tab is saved and decides the
     * branch: tab 0 translates on this screen, and any other tab writes the photo to a file and
     * opens PhotoTransActivity.
     */
    @Throws(IOException::class)
    fun onPhotoCaptured(bitmap: Bitmap?) {
        if (bitmap == null) { ToastUtil.show("拍照失败，请重试"); return }
        // Saving the tab here makes the next launch open on the mode used for the last photo.
        PrefsUtil.putInt(findViewById<ViewPager>(R.id.tabviewpager).currentItem, "int_photo_type", this)
        if (findViewById<ViewPager>(R.id.tabviewpager).currentItem == 0) {
            clearResults()
            // The original is shown while translation runs, because no translated image exists
            // yet.
            showTranslated = false
            originBitmap = bitmap
            findViewById<PhotoResultView>(R.id.photo_origin_preview).setImageBitmap(originBitmap)
            setResultMode(true)
            cameraProvider?.unbindAll()
            // Clearing the provider keeps the first guard in bindCamera from blocking a later
            // rebind.
            cameraProvider = null
            // Take-back and share stay disabled and dimmed while the request is pending;
            // onRecordSelected shows the enabled state that follows a result.
            setResultButtonsEnabled(false)
            val height = findViewById<PreviewView>(R.id.base_preview).height
            // Start scan animation
            findViewById<View>(R.id.scan).visibility = View.VISIBLE
            // The animator runs from 0 to 1 over two seconds and restarts indefinitely; only
            // stopScanAnimation ends it, and the listener is given the preview height captured
            // above.
            scanAnimator = android.animation.ValueAnimator.ofFloat(0f, 1f)
            scanAnimator?.apply {
                duration = 2000L; repeatCount = android.animation.ValueAnimator.INFINITE
                repeatMode = android.animation.ValueAnimator.RESTART
                addUpdateListener(HeightAnimatorListener(this@NewCameraActivity, height, 1))
                start()
            }
            // Save photo and translate
            val cacheFile = File(StorageUtils.getPhotoDir(), "post_photo.jpg")
            // The file is deleted and recreated, so nothing from an earlier capture is left in it.
            if (cacheFile.exists()) cacheFile.delete()
            cacheFile.createNewFile()
            ImageFileUtils.saveBitmap(cacheFile, originBitmap)
            // Success and error both go through this callback, which is tied to the saved file.
            val callback = PhotoTranslateCallback(this, cacheFile)
            val task = TranslateTask(callback)
            translateTask = task
            val fromLang = languageSelector!!.fromLang
            val toLang = languageSelector!!.toLang
            val cacheDir = MyApplication.getInstance().getCacheDir()
            // The compressed copy goes to a fixed name in the app cache, so the old copy is
            // deleted first.
            var tmpFile = File(cacheDir, "ydpostimage6")
            if (tmpFile.exists()) tmpFile.delete()
            try {
                ImageCompressor.compress(cacheFile.absolutePath, tmpFile.absolutePath)
            } catch (e: Exception) { e.printStackTrace(); tmpFile = cacheFile }
            // The bitmap is decoded only to read its size for the limit check and the request.
            val compressedBitmap = BitmapFactory.decodeFile(tmpFile.absolutePath)
            val width = compressedBitmap.width
            val height_compressed = compressedBitmap.height
            // Either side above 4000 pixels fails through the callback's error path; for example,
            // 4032 by 3024 is rejected and 4000 by 3000 passes.
            if (width > 4000 || height_compressed > 4000) {
                task.callback.onTranslateError(TransYDRespone("-1007", "图片超出最大翻译尺寸，请重新选择"))
                return
            }
            // The fast flag is read when the request is built, so switching it later does not
            // affect a request already sent.
            val useFast = PrefsUtil.getBoolean(MyApplication.getInstance(), "bool_photo_trans_fast", false)
            // The first argument is 16 when fast mode is on and 15 otherwise; the result is
            // observed with this activity as owner and is handed the task, the target language and
            // the file that was sent.
            TransModel().translateImage(
                if (useFast) 16 else 15, fromLang, toLang, tmpFile.absolutePath, width, height_compressed
            ).observe(this, Disposable(task, 4, toLang, tmpFile))
            // The decoded bitmap is freed once its width and height have been passed to the
            // request.
            compressedBitmap.recycle()
        } else {
            // Mode 2: Compare translate
            val photoFile = File(StorageUtils.getPhotoDir(), "phottrans2.jpg")
            if (photoFile.exists()) photoFile.delete()
            photoFile.createNewFile()
            ImageFileUtils.saveBitmap(photoFile, bitmap)
            startActivity(Intent(this, PhotoTransActivity::class.java).apply {
                putExtra("type", 0); putExtra("busi_type", 1); putExtra("path", photoFile.path)
            })
        }
    }

    /**
     * Frees both bitmaps and empties both image views so neither draws a recycled bitmap;
     * resultText is left as it is.
     */
    fun clearResults() {
        originBitmap?.let { if (!it!!.isRecycled) { it.recycle(); originBitmap = null } }
        resultBitmap?.let { if (!it!!.isRecycled) { it.recycle(); resultBitmap = null } }
        resultPath = ""
        findViewById<PhotoResultView>(R.id.photo_result_preview)?.setImageBitmap(null)
        findViewById<PhotoResultView>(R.id.photo_origin_preview)?.setImageBitmap(null)
    }

    /**
     * Cancelling stops the endless repeat, and hiding the scan view removes the overlay left at
     * its last position.
     */
    fun stopScanAnimation() { scanAnimator?.cancel(); findViewById<View>(R.id.scan).visibility = View.GONE }

    /**
     * Disabled buttons are dimmed to 0.6 alpha. The tools row appears only when enabled and a
     * result is shown, and copy appears only when enabled and resultText is non-empty.
     */
    fun setResultButtonsEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.btn_takeback).isEnabled = enabled
        findViewById<TextView>(R.id.btn_takeback).alpha = if (enabled) 1f else 0.6f
        findViewById<TextView>(R.id.btn_share).isEnabled = enabled
        findViewById<TextView>(R.id.btn_share).alpha = if (enabled) 1f else 0.6f
        findViewById<LinearLayout>(R.id.cl_result_tools).visibility = if (!enabled || !isResultShown) View.GONE else View.VISIBLE
        if (enabled) {
            findViewById<TextView>(R.id.btn_copy).visibility = if (TextUtils.isEmpty(resultText)) View.GONE else View.VISIBLE
        } else {
            findViewById<TextView>(R.id.btn_copy).visibility = View.GONE
        }
    }

    /**
     * Swaps the capture controls for the result controls. The tools row is always hidden here, so
     * a later setResultButtonsEnabled(true) call is what shows it again.
     */
    fun setResultMode(showResult: Boolean) {
        isResultShown = showResult
        findViewById<TextView>(R.id.btn_takephoto).visibility = if (showResult) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.btn_flashlight).visibility = if (showResult) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.btn_gallery).visibility = if (showResult) View.GONE else View.VISIBLE
        findViewById<PreviewView>(R.id.base_preview).visibility = if (showResult) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.btn_takeback).visibility = if (showResult) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.btn_share).visibility = if (showResult) View.VISIBLE else View.GONE
        findViewById<NoScrollSmartTabLayout>(R.id.tabLayout).visibility = if (showResult) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.btn_copy).visibility = if (showResult) View.VISIBLE else View.GONE
        // Fast mode shows only in preview mode on tab 0, the same rule the page listener applies.
        findViewById<ConstraintLayout>(R.id.mode_fast).visibility = if (showResult || findViewById<ViewPager>(R.id.tabviewpager).currentItem != 0) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.cl_result_tools).visibility = View.GONE
        updateResultViews()
    }

    /**
     * With no result shown both image views are hidden; otherwise exactly one is visible according
     * to showTranslated, and the two toggle labels mark that choice as selected.
     */
    fun updateResultViews() {
        findViewById<TextView>(R.id.image_origin).isSelected = !showTranslated
        findViewById<TextView>(R.id.image_trans).isSelected = showTranslated
        findViewById<PhotoResultView>(R.id.photo_origin_preview).visibility = if (isResultShown && !showTranslated) View.VISIBLE else View.GONE
        findViewById<PhotoResultView>(R.id.photo_result_preview).visibility = if (!isResultShown || !showTranslated) View.GONE else View.VISIBLE
    }

    // LanguageSelector.Listener
    override fun onLanguageChanged() {}

    // Saves the translated image to the gallery
    override fun onStoragePermissionGranted() {
        val path = resultPath
        val bmp = resultBitmap
        if (!TextUtils.isEmpty(path) && bmp != null) {
            // Below API 29 the bitmap is written straight into the save directory and the media
            // scanner is told about the file; from API 29 it goes through MediaStore instead.
            if (Build.VERSION.SDK_INT < 29) {
                val dir = ToolUtils.getSaveDir()
                val d = File(dir)
                if (!d.exists()) d.mkdir()
                val f = File(d, UUID.randomUUID().toString() + ".png")
                try {
                    val fos = FileOutputStream(f)
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); fos.flush(); fos.close()
                    sendBroadcast(android.content.Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(f)))
                } catch (e: IOException) { e.printStackTrace(); return }
            } else {
                val now = System.currentTimeMillis()
                val name = UUID.randomUUID().toString() + ".png"
                val cv = ContentValues().apply {
                    this.put("relative_path", ToolUtils.getSaveDir()); this.put("_display_name", name)
                    this.put("mime_type", "image/png"); this.put("date_added", now / 1000)
                    // While the entry is pending it is given an expiry one day ahead (86,400,000
                    // ms); after a successful write the pending flag and the expiry are cleared
                    // together, which publishes the image.
                    this.put("date_modified", now / 1000); this.put("date_expires", (now + 86400000) / 1000)
                    this.put("is_pending", 1)
                }
                val resolver = this@NewCameraActivity.getContentResolver()
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
                try {
                    if (resolver.openOutputStream(uri!!)!!.use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
                        cv.clear(); cv.put("is_pending", 0); cv.putNull("date_expires")
                        resolver.update(uri, cv, null, null)
                    } else throw IOException()
                } catch (e: Exception) { if (Build.VERSION.SDK_INT >= 30) SystemUiHelper.deleteUri(resolver, uri); return }
            }
            // Both save branches end here: the result file is handed to the share helper and the
            // success toast is shown.
            ShareImageTaskHolder.share(this, File(path), null)
            ToastUtil.show("保存至相册成功")
        }
    }

    // RecordAdapter.OnRecordActionListener
    override fun onRecordSelected(trans: DBImageBjTransRecord) {
        if (trans.type == 0) {
            loadingDialog?.dismiss()
            clearResults()
            showTranslated = true
            originBitmap = BitmapFactory.decodeFile(trans.srcPath)
            resultPath = trans.transPath ?: ""
            resultText = trans.dataPath
            resultBitmap = BitmapFactory.decodeFile(trans.transPath)
            findViewById<PhotoResultView>(R.id.photo_origin_preview).setImageBitmap(originBitmap)
            findViewById<PhotoResultView>(R.id.photo_result_preview)?.setImageBitmap(resultBitmap)
            setResultMode(true)
            cameraProvider?.unbindAll()
            // The camera binding is released the same way as after a capture, so the result view
            // replaces the preview.
            cameraProvider = null
            // The result already exists, so the buttons are enabled at once instead of waiting for
            // a translation.
            setResultButtonsEnabled(true)
        } else {
            loadingDialog?.dismiss()
            startActivity(Intent(this, PhotoTransResultActivity::class.java).apply { putExtra("id", trans.id) })
        }
    }

    /**
     * Called when the record list changes, so an open dialog can update its empty state.
     */
    override fun onRefresh() { loadingDialog?.updateEmptyState() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == pickRequestCode) {
            val tmpFile = File(StorageUtils.getPhotoDir(), "photopick.jpg")
            if (tmpFile.exists()) tmpFile.delete()
            tmpFile.createNewFile()
            // The picked image is copied into a fixed file, decoded with its orientation applied,
            // and then sent down the same path as a camera photo, so the current tab mode applies
            // to it too.
            FileIOUtils.writeFileFromIS(tmpFile, contentResolver.openInputStream(data!!.data!!))
            val bitmap = BitmapOrientation.decodeOrientedBitmap(this, Uri.fromFile(tmpFile))
            onPhotoCaptured(bitmap)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_gallery -> {
                // Both the gallery and the shutter require a logged-in session before they act.
                if (!UserSession.getInstance().checkLogin(this)) return
                val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(Intent.createChooser(intent, "选择图片"), pickRequestCode)
            }
            R.id.btn_takephoto -> {
                if (UserSession.getInstance().checkLogin(this) && !isCapturing) {
                    isCapturing = true
                    val tipsView = findViewById<TextView>(R.id.tv_tips)
                    // The tips text is hidden at once instead of waiting for the delayed post.
                    tipsView.removeCallbacks(hideTipsTask); hideTipsTask.run()
                    val photoFile = File(StorageUtils.getPhotoDir(), "photo.jpg")
                    if (photoFile.exists()) photoFile.delete()
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                    // The options target photo.jpg, which was deleted above.
                    val options = outputOptions.build()
                    // The saved-photo callback is given the same file the capture writes to.
                    imageCapture?.takePicture(options, ResourceCompat.getMainExecutor(this), PhotoSavedCallback(this, photoFile))
                }
            }
            R.id.btn_close -> finish()
            // A new record dialog is made on every tap, and its reference is kept for later
            // dismissal and refresh.
            R.id.btn_records -> { loadingDialog = BImagejTransRecordDialog(this).also { it.show() } }
            R.id.btn_flashlight -> {
                // The torch and the capture flash mode both follow the same toggled flag, with 1
                // when on and 2 when off.
                torchOn = !torchOn
                camera?.cameraControl?.enableTorch(torchOn)
                imageCapture?.setFlashMode(if (torchOn) 1 else 2)
            }
            R.id.btn_takeback -> showCameraPreview()
            R.id.image_origin -> { showTranslated = false; updateResultViews() }
            R.id.image_trans -> { showTranslated = true; updateResultViews() }
            R.id.btn_copy -> if (!TextUtils.isEmpty(resultText)) { DateFormatUtils.copyText(resultText!!); ToastUtil.show("复制成功") }
            // Saving waits for the storage permission, and onStoragePermissionGransted then does
            // the work.
            R.id.btn_share -> if (!TextUtils.isEmpty(resultPath)) requestStoragePermission("开始保存翻译结果", "为了正常保存翻译功能，请开启存储权限")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the bitmaps, releases the camera and the animation, and flags the pending task as
        // cancelled, so a late result does not act as if the screen were live.
        clearResults()
        cameraProvider?.unbindAll()
        cameraProvider = null
        stopScanAnimation()
        translateTask?.cancelled = true
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the activity leaves the foreground; clearing the
        // provider lets onResume bind it again.
        cameraProvider?.unbindAll()
        cameraProvider = null
        val tipsView = findViewById<TextView>(R.id.tv_tips)
        tipsView.removeCallbacks(hideTipsTask); hideTipsTask.run()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            // The rationale is shown on the first resume only.
            val rationale = getString(R.string.permisson_camera)
            showPermissionRationale("开始拍照翻译", rationale)
            isFirstResume = false
        }
        // The preview work is posted only when the camera permission is granted (a check result of
        // 0).
        if (ResourceCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            findViewById<PreviewView>(R.id.base_preview)?.post(CameraUiRunnable(this, 1))
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

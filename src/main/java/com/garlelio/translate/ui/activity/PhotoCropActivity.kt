/*
 * Lets the user adjust a four-point crop region over a photo named by the path extra, then crops
 * it and hands the result to the next screen. onCreate decodes the image, configures iv_crop and
 * routes every control to onClick. onClick handles auto-detect, full selection, 90° rotation and
 * the confirm button. The confirm path logs the mode, checks login, membership or trial counts,
 * then asks for languages (busiType 1), crops straight to FileScanResultActivity (busiType 3) or
 * calls cropAndNavigate. busiType, transType, imagePath and the chosen languages are fields that
 * these handlers read and pass on as intent extras.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.TransType
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.CropImageView

import java.io.File

import kotlinx.android.synthetic.main.activity_photo_crop.*

import me.pqpo.smartcropperlib.SmartCropper

import unnamed.ActionRunnable
import unnamed.AppCacheDir
import unnamed.LanguageRepository
import unnamed.LanguageSelectDialog2
import unnamed.LoginHelper
import unnamed.FeatureUsage as ModeRecorder
import unnamed.PayTipsDialog
import unnamed.PrefsUtil
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.UserSession

class PhotoCropActivity : BaseActivity(), View.OnClickListener {
    /**
     * Path of the uncropped source image; it is forwarded as orgpath so a later screen can reopen
     * this activity on it.
     */
    var imagePath: String = ""
    var transType: Int = 0
    /**
     * Mode from the busi_type extra, default 1. It picks the analytics event, the access checks
     * and the next screen: 4 and 5 open Image2ExcelRecoActivity or Image2WordRecoActivity, 3 opens
     * FileScanResultActivity, and the rest open PhotoTransActivity.
     */
    var busiType: Int = 1
    /**
     * Loaded from LanguageRepository in onCreate and replaced when the language dialog reports a
     * change.
     */
    var fromLang = ""
    var toLang = ""
    override val statusBarColor: Int get() = R.color.c6897FF

    /**
     * 执行裁剪并跳转到识别页面
     */
    fun cropAndNavigate() {
        // Bails out with the failure toast when iv_crop reports it is not ready, so nothing is
        // cropped or opened.
        if (!iv_crop.isReady) {
            ToastUtil.show("操作失败，请重新选择区域")
            return
        }
        val points = iv_crop.cropPoints
        val bitmap = iv_crop.bitmap
        // Crops only when CropImageView.isValidPoints accepts the points and a bitmap exists.
        // Otherwise croppedBitmap is null and the final else shows the failure toast.
        val croppedBitmap = if (CropImageView.isValidPoints(points) && bitmap != null) {
            SmartCropper.crop(bitmap, points)
        } else null
        
        if (croppedBitmap != null) {
            // Modes 4 and 5 write a new JPEG under the external files excels folder, named by the
            // current time in milliseconds, so each crop keeps its own file.
            if (busiType == 4 || busiType == 5) {
                val extFilePath = MyApplication.getContext().getExternalFilesDir(null)
                val excelsDir = File(extFilePath, "excels")
                if (!excelsDir.exists()) excelsDir.mkdirs()
                val excelPic = File("${excelsDir.absoluteFile}/${System.currentTimeMillis()}.jpg")
                excelPic.createNewFile()
                ImageUtils.save(croppedBitmap, excelPic, Bitmap.CompressFormat.JPEG, true)
                val cls = if (busiType == 4) Image2ExcelRecoActivity::class.java else Image2WordRecoActivity::class.java
                startActivity(Intent(this@PhotoCropActivity, cls).apply {
                    putExtra("type", transType)
                    putExtra("busi_type", busiType)
                    putExtra("path", excelPic.path)
                    putExtra("orgpath", imagePath)
                })
            } else {
                // Other modes reuse one croped.jpg in the app cache dir, so each crop overwrites
                // the previous one.
                val dirFile = File(AppCacheDir.getDir(), "croped.jpg")
                if (!dirFile.exists()) dirFile.createNewFile()
                ImageUtils.save(croppedBitmap, dirFile, Bitmap.CompressFormat.JPEG, true)
                startActivity(Intent(this@PhotoCropActivity, PhotoTransActivity::class.java).apply {
                    putExtra("type", transType)
                    putExtra("busi_type", busiType)
                    putExtra("path", dirFile.path)
                    putExtra("orgpath", imagePath)
                })
            }
            // Finishing here removes the crop screen from the back stack once the next screen has
            // started.
            finish()
        } else ToastUtil.show("操作失败，请重新选择区域")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch anywhere hides the first-run tips overlay before the normal dispatch.
        if (ll_crop_tips.visibility == View.VISIBLE) ll_crop_tips.visibility = View.GONE
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // SmartCropper.scan detects a quadrilateral in the current bitmap, and it becomes the
            // new crop points.
            R.id.tv_autoselect -> iv_crop.setCropPoints(SmartCropper.scan(iv_crop.bitmap))
            R.id.tv_fullselect -> iv_crop.reset()
            R.id.tv_rotate -> {
                // Counts the rotations applied to the bitmap shown in iv_crop.
                iv_crop.setRotateCount++
                var imgWH = iv_crop.bitmap.height
                val bitmap = iv_crop.bitmap
                // Rotates 90° about the bottom-right corner, then reads the resulting translation
                // and shifts it so the final mapping is (x, y) -> (height - y, x). The rotated
                // image then exactly fills a height-by-width bitmap. For example, on a 400×300
                // image the top-left corner moves to (300, 0).
                val matrix = Matrix().apply {
                    setRotate(90f, bitmap.width / 1f, bitmap.height / 1f)
                    val f = bitmap.height.toFloat()
                    val arr = FloatArray(9)
                    this.getValues(arr)
                    this.postTranslate(f - arr[Matrix.MTRANS_X], 0f - arr[Matrix.MTRANS_Y])
                }
                val newbitmap = Bitmap.createBitmap(bitmap.height, bitmap.width, Bitmap.Config.ARGB_8888)
                Canvas(newbitmap).drawBitmap(bitmap, matrix, Paint())
                iv_crop.setImageBitmap(newbitmap)
                if (iv_crop.setRotateCount / 4 > 0 && iv_crop.setRotateCount % 4 == 1) imgWH = newbitmap.width
                // In every branch imgWH ends up equal to the new bitmap's width, which is the old
                // height.
                imgWH = when (iv_crop.setRotateCount % 4) {
                    0 -> newbitmap.width
                    2 -> newbitmap.width
                    4 -> newbitmap.width
                    3 -> newbitmap.width
                    else -> imgWH
                }
                // 顺时针旋转 90° 后重新映射四个裁剪点
                iv_crop.cropPoints.let {
                    // Each new point takes x = imgWH - old y (clamped at 0) and y = old x, the
                    // same mapping as the image. The array also shifts by one, with new index 0
                    // coming from old index 3, so the corner order turns with the picture. For
                    // example, old (50, 20) with imgWH 300 becomes (280, 50).
                    val p0 = it[3].run { imgWH - y }.let { if (it < 0) 0 else it } * 1f
                    val p1 = it[0].run { imgWH - y }.let { if (it < 0) 0 else it } * 1f
                    val p2 = it[1].run { imgWH - y }.let { if (it < 0) 0 else it } * 1f
                    val p3 = it[2].run { imgWH - y }.let { if (it < 0) 0 else it } * 1f
                    iv_crop.cropPoints = arrayOf(
                        Point(p0.toInt(), (it[3].x * 1f).toInt()),
                        Point(p1.toInt(), (it[0].x * 1f).toInt()),
                        Point(p2.toInt(), (it[1].x * 1f).toInt()),
                        Point(p3.toInt(), (it[2].x * 1f).toInt())
                    )
                }
            }

            // Confirm flow: log the mode, require login, require membership for modes 4 and 5,
            // record the mode, check access, then crop by mode.
            R.id.btn_trans -> {
                when (busiType) {
                    4 -> UmengAnalytics.trackEvent("click_image2excel")
                    5 -> UmengAnalytics.trackEvent("click_image2word")
                    2 -> UmengAnalytics.trackEvent("click_image2txt")
                    1 -> UmengAnalytics.trackEvent("click_image_trans")
                }
                // Stops here whenever checkLogin returns false.
                if (!UserSession.getInstance().checkLogin(this)) return

                if ((busiType == 4 || busiType == 5) && !UserSession.getInstance().isMember()) {
                    PayTipsDialog(this).show();
                    return;
                }

                // Mode 2 records as TXT in ModeRecorder and every other mode as TRANS.
                if (busiType == 2) {
                    ModeRecorder.getInstance().record(ModeRecorder.TXT);
                } else {
                    ModeRecorder.getInstance().record(ModeRecorder.TRANS);
                }
                val session = UserSession.getInstance()
                var isOk = true
                // Access needs a logged-in user who is a member or has both free translate and
                // free OCR counts above zero. Otherwise login or BuyVipActivity opens and the
                // toast below is shown. For example, freeTranslateNum 2 with freeOcrNum 0 is
                // refused.
                if (!session.isLoggedIn()) {
                    LoginHelper.startLogin(this@PhotoCropActivity, false)
                    isOk = false
                } else if (session.isMember() || (session.freeTranslateNum > 0 && session.freeOcrNum > 0)) {
                    // 会员或仍有试用次数
                } else {
                    isOk = false
                    startActivity(Intent(this@PhotoCropActivity, BuyVipActivity::class.java))
                }
                if (!isOk) {
                    ToastUtil.show("您的照片翻译试用次数已经用完")
                    return
                }
                // For mode 1, cropping runs only from the dialog's change callback, after the new
                // pair is saved under the image language preference keys.
                if (busiType == 1) {
                    LanguageSelectDialog2(this, 3, fromLang, toLang, object : LanguageSelectDialog2.LanguageListener{
                        override fun onLanguagesChanged(fromLanguage: String, toLanguage: String) {
                            this@PhotoCropActivity.fromLang = fromLanguage
                            this@PhotoCropActivity.toLang = toLanguage
                            PrefsUtil.putString(MyApplication.getInstance(), "str_image_from_lang", this@PhotoCropActivity.fromLang)
                            PrefsUtil.putString(MyApplication.getInstance(), "str_image_to_lang", this@PhotoCropActivity.toLang)
                            cropAndNavigate()
                        }
                    }).show()
                } else if (busiType == 3) {
                    // Mode 3 repeats the crop-and-save steps of cropAndNavigate inline, but it
                    // opens FileScanResultActivity.
                    if (!iv_crop.isReady) {
                        ToastUtil.show("操作失败，请重新选择区域");
                        return;
                    }
                    val points = iv_crop.cropPoints
                    val bitmap = if (CropImageView.isValidPoints(points)) {
                        val originalBitmap = iv_crop.bitmap
                        if (originalBitmap != null) {
                            SmartCropper.crop(originalBitmap, points)
                        } else {
                            null
                        }
                    } else {
                        null
                    };
                    if (bitmap != null) {
                        // Uses the same shared croped.jpg cache file as the non-excel branch of
                        // cropAndNavigate.
                        val file = File(AppCacheDir.getDir(), "croped.jpg");
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
                        startActivity(Intent(
                            this@PhotoCropActivity, FileScanResultActivity::class.java
                        ).apply {
                            putExtra("type", transType)
                            putExtra("busi_type", busiType)
                            putExtra("path", file.path)
                            putExtra("orgpath", imagePath)
                        });
                        finish();
                    } else {
                        ToastUtil.show("操作失败，请重新选择区域");
                    }
                } else {
                    // Modes 2, 4, 5 and any other value go through cropAndNavigate.
                    cropAndNavigate()
                }
            }

            R.id.ll_crop_tips -> ll_crop_tips.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_crop)
        // Defaults when an extra is absent: busi_type 1, path an empty string, type
        // TransType.TYPE_IMAGE.
        busiType = intent.getIntExtra("busi_type", 1)
        imagePath = intent.getStringExtra("path") ?: ""
        transType = intent.getIntExtra("type", TransType.TYPE_IMAGE)


        // inSampleSize comes from the options' outHeight and outWidth: when either exceeds 1000,
        // the longer side is integer-divided by 1000. It is never below 1.
        val bitmap = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, this)
            inJustDecodeBounds = false
            val originalHeight = outHeight
            val originalWidth = outWidth
            var inSampleSize = 1
            val maxLength = 1000
            if (originalHeight > maxLength || originalWidth > maxLength) {
                if (originalHeight > originalWidth) {
                    inSampleSize = originalHeight / maxLength
                } else {
                    inSampleSize = originalWidth / maxLength
                }
            }
            if (inSampleSize < 1) {
                inSampleSize = 1
            }
            this.inSampleSize = inSampleSize
        })

        // Automatic scanning is off unless the autocrop extra is true.
        iv_crop.setAutoScanEnable(intent.getBooleanExtra("autocrop", false))
        iv_crop.setImageToCrop(bitmap)
        setTitleRes(R.string.image_translate)

        tv_autoselect.setOnClickListener(this)
        tv_fullselect.setOnClickListener(this)
        tv_rotate.setOnClickListener(this)
        btn_trans.setOnClickListener(this)
        ll_crop_tips.setOnClickListener(this)
        // Every mode except 1 relabels the confirm button with the image-to-text string.
        if (busiType == 2 || busiType == 3 || busiType == 4 || busiType == 5) {
            btn_trans.text = getString(R.string.image2text)
        }
        // The tips are shown only once, because the flag is cleared before ActionRunnable is
        // posted to iv_crop.
        if (PrefsUtil.getBoolean(this, "bool_show_cropimage_tips", true)) {
            PrefsUtil.putBoolean(this, "bool_show_cropimage_tips", false)
            iv_crop.post(ActionRunnable(this, 4))
        }
        fromLang = LanguageRepository.getImageFromLang()
        toLang = LanguageRepository.getImageToLang()
    }

    companion object {
        const val NO_RESULT = 0x00
    }
}

/*
 * Shows a document photo after a scan filter and lets the user save it to the album or share it.
 * onCreate decodes the image named by the "path" extra, passes it through a FilterChain holding
 * one ScanFilter, recycles the original, and keeps the filtered bitmap in the bitmap field. Saving
 * needs storage permission: if it is missing, onClick requests it and onRequestPermissionsResult
 * completes the save. Sharing writes the bitmap as JPEG to a fixed file in the work directory
 * before handing it off.
 */
package com.garlelio.translate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.FileScanResultView
import java.io.File
import unnamed.FileUtil
import unnamed.FilterChain
import unnamed.FilterImage
import unnamed.PermissionRequester
import unnamed.ResourceCompat
import unnamed.RgbPixelProcessor
import unnamed.ScanFilter
import unnamed.ShareImageTaskHolder
import unnamed.StorageUtils
import unnamed.ToastUtil

class FileScanResultActivity : BaseActivity(), View.OnClickListener {

    /**
     * Links the request made in onClick to its answer in onRequestPermissionsResult.
     */
    private val requestCode = 100
    /**
     * After onCreate this holds the filtered image, which is what save and share use.
     */
    private var bitmap: Bitmap? = null

    override val statusBarColor: Int get() {
        return R.color.color_3B7366
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_save -> {
                if (ResourceCompat.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.request(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                } else {
                    //文件命名
                    val key = "${System.currentTimeMillis()}.jpg"
                    // The file name is the current millisecond time plus ".jpg", for example
                    // 1234567890123.jpg, so repeated saves get distinct names.
                    FileUtil.saveToAlbum(bitmap, key)
                    ToastUtil.show("保存相册成功")

                }
            }
            R.id.btn_share -> {
                // The fixed name means each share deletes and overwrites the previous output.
                val targetFile = File(StorageUtils.getWorkDir(), "filterresult.jpg");
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                targetFile.createNewFile()
                // The final false keeps the bitmap unrecycled, so it stays on screen and usable
                // for later saves.
                ImageUtils.save(bitmap!!, targetFile, Bitmap.CompressFormat.JPEG, false);
                ShareImageTaskHolder.share(this@FileScanResultActivity, targetFile, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_filter)
        setTitleRes(R.string.pdf_filter)
        findViewById<BoldTextView>(R.id.btn_share).setOnClickListener(this)
        findViewById<BoldTextView>(R.id.btn_save).setOnClickListener(this)
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"))
        val filter = FilterChain()
        val newSrcPd = ScanFilter()
        filter.filters.add(newSrcPd)
        val processor = FilterImage(bitmap).getProcessor()
        var iBitmap = processor
        // The filter runs only for an RgbPixelProcessor; any other processor's image is converted
        // unchanged. The size check passes here because one ScanFilter was just added, so applyTo
        // receives a count of 1.
        if (processor is RgbPixelProcessor) {
            if (filter.filters.size > 0) {
                iBitmap = filter.applyTo(processor, filter.filters.size)
            }
        }
        val resultBitmap = (iBitmap.getImage() as FilterImage).toBitmap()
        // The source bitmap is freed once the filtered copy exists, and the field then points at
        // the result.
        bitmap?.recycle()
        bitmap = resultBitmap
        findViewById<FileScanResultView>(R.id.image)
            .setImageBitmap(bitmap)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // A denial or an empty grantResults array shows a hint; a grant goes on to save.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show("请开启存储权限")
            } else {
                //文件命名
                val key = "${System.currentTimeMillis()}.jpg"
                FileUtil.saveToAlbum(bitmap, key)
                ToastUtil.show("保存相册成功")
            }
        }
    }
}

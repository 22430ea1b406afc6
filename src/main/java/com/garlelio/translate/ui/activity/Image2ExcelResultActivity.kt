/*
 * Displays the recognized table image and shares the result file. onCreate decodes the bitmap from
 * the "path" extra into PhotoResultView and sets its translate and OCR flags. The share button
 * sends the file named by the separate "filePath" extra, so the shared file can differ from the
 * image shown.
 */
package com.garlelio.translate.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.PhotoResultView
import java.io.File
import unnamed.ShareImageTaskHolder

class Image2ExcelResultActivity : BaseActivity(), View.OnClickListener {

    override val statusBarColor: Int get() {
        return R.color.color_3B7366
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_share -> {
                ShareImageTaskHolder.share(this@Image2ExcelResultActivity, 
                    File(intent.getStringExtra("filePath")), null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image2excel_result)
        intent.getIntExtra("busi_type", 1)
        setTitleRes(R.string.image2excel_result_t)
        findViewById<PhotoResultView>(R.id.image).setImageBitmap(
            BitmapFactory.decodeFile(intent.getStringExtra("path")))
        // The flags are set after the bitmap, and invalidate forces a redraw so the view uses
        // them.
        findViewById<PhotoResultView>(R.id.image).setTranslate(true)
        findViewById<PhotoResultView>(R.id.image).isOcr = true
        findViewById<PhotoResultView>(R.id.image).invalidate()
        findViewById<BoldTextView>(R.id.btn_share).setOnClickListener(this)
    }
}

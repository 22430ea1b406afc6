/*
 * Shows an audio translation as the original text above its result, each with a button that copies
 * that text. onCreate picks one of two sources for the content. One is a stored conversation
 * loaded by id off the main thread and handed to TaskRunnable on the UI thread. The other is the
 * from and to strings passed directly in the intent.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.AppDispatchers
import com.blankj.utilcode.util.ClipboardUtils
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.IoDispatcher
import unnamed.TaskRunnable
import unnamed.ToastUtil

//音频翻译结果
class AudioTransResultActivity : BaseActivity(), View.OnClickListener {

    override val statusBarColor: Int get() = R.color.white

    /**
     * Both copy buttons share this listener and are told apart by view id. Each copies whatever
     * text its view shows at the moment of the tap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_copy_org -> {
                ClipboardUtils.copyText(findViewById<TextView>(R.id.tv_org).text.toString())
                ToastUtil.showToast("复制成功")
            }

            R.id.btn_copy_result -> {
                ClipboardUtils.copyText(findViewById<TextView>(R.id.tv_result).text.toString())
                ToastUtil.showToast("复制成功")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_trans_result)
        setTitleRes(R.string.translate_result)
        val btnCopyOrg = findViewById<ImageView>(R.id.btn_copy_org)
        val btnCopyTrans = findViewById<ImageView>(R.id.btn_copy_result)
        btnCopyOrg.setOnClickListener(this)
        btnCopyTrans.setOnClickListener(this)

        // A missing id yields -1, so only a positive id takes the database path; 0 or below falls
        // back to the from and to extras.
        val id = intent.getLongExtra("id", -1)
        if (id > 0) {
            CoroutineUtils.launch(AppDispatchers.scope, IoDispatcher, {
                val item = DataManager.getInstance().database.imageBjTransDao().queryContents(id)
                // A null or empty result leaves nothing to show, so the screen closes instead of
                // staying blank.
                if (item != null && item.isNotEmpty()) {
                    runOnUiThread(TaskRunnable(this@AudioTransResultActivity, 13, item))
                } else {
                    finish()
                }
            })
        } else {
            val from = intent.getStringExtra("from")
            val to = intent.getStringExtra("to")
            updateContent(from, to)
        }
    }

    /**
     * A missing extra gives null, which the TextView shows as empty text.
     */
    private fun updateContent(from: String?, to: String?) {
        val tvOrg = findViewById<TextView>(R.id.tv_org)
        tvOrg.text = from
        val tvResult = findViewById<TextView>(R.id.tv_result)
        tvResult.text = to
    }
}

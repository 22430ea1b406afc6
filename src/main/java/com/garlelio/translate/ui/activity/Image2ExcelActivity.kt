/*
 * Lists past image-to-table conversions and starts a new one through the camera. Records load in
 * onResume through LoadImageConverJob on the IO dispatcher and are shown in a RecyclerView through
 * ImageAdapter. updateEmptyState switches between the list and a large empty-state text and moves
 * the tip text to match. Tapping audio_export shows a camera permission rationale; once permission
 * is granted, onCameraPermissionGranted opens CameraActivity. Deleting an item goes through a
 * confirmation dialog.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBImageConver
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.AppDispatchers
import unnamed.CoroutineUtils
import unnamed.ImageAdapter
import unnamed.IoDispatcher
import unnamed.MessageDialog
import unnamed.UmengAnalytics
import unnamed.ViewClickDispatcher

class Image2ExcelActivity : BaseActivity(), View.OnClickListener, ImageAdapter.OnItemListener {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The activity passes itself as the adapter's item listener, which is how row actions reach
     * confirmDelete.
     */
    val adapter = ImageAdapter(this)

    override val statusBarColor: Int get() {
        return R.color.color_3B7366
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls in the same state do
     * nothing. For example, with 3 items and the list hidden, it shows the list, hides tv_big and
     * sets the tip's bottom margin to dp_20. With 0 items it does the reverse and uses dp_120.
     */
    fun updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).getVisibility() != View.VISIBLE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_big).setVisibility(View.GONE)
                var layoutParams = findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_20)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        } else {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).getVisibility() != View.GONE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_big).setVisibility(View.VISIBLE)
                var layoutParams = findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_120)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        }
    }

    /**
     * Runs after the permission flow started in onClick. The busi_type value 4 matches the default
     * that Image2ExcelRecoActivity reads from the same extra.
     */
    override fun onCameraPermissionGranted() {
        val intent = Intent(this@Image2ExcelActivity, CameraActivity::class.java)
        intent.putExtra("busi_type", 4)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.audio_export -> {
                val docString = getString(R.string.permisson_camera)
                showPermissionRationale("开始表格识别", docString)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image2excel)
        setTitleRes(R.string.excel_tip)
        // Pull-to-refresh is off; the layout is only shown or hidden as the list container.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false

        findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(this)
        findViewById<FrameLayout>(R.id.audio_export).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        setHeaderIcon(ViewClickDispatcher(this,  5), R.mipmap.ic_img_recoed_history)
        UmengAnalytics.trackEvent("page_image2excel")
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so records created on screens opened from here appear when the
        // user returns.
        CoroutineUtils.launch(IoDispatcher, AppDispatchers.scope, { loadImageConverJob() }, 2);
    }

    override fun confirmDelete(bean: DBImageConver, position: Int) {
        val dialog = MessageDialog(this)
        // Nothing is removed here; deletion happens only if the confirm button runs ConfirmAction,
        // which receives the position, dialog and bean.
        dialog.showConfirm("提示",
            "是否确定删除？", "取消", "确定", ConfirmAction(this, position, dialog, bean, 2)
        )
    }
}

/*
 * Drives a screen that turns a PDF (type 13) or a picture (type 14) into a Word document through
 * FileTransModel, and lists past conversion tasks from the local database. onResume reloads that
 * list. An import goes through a permission request, the document picker, a copy into the app
 * cache and a chooser dialog. onTransClick uploads a file as Base64 to start a remote task, and
 * onDownloadClick fetches a finished result into a .docx file in the app cache. A runnable posted
 * on the export button polls the first pending task every 60 seconds, and every poll re-posts it,
 * so at most one callback stays queued until onDestroy removes it.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlelio.translate.MyApplication as App
import com.garlelio.translate.R
import com.garlelio.translate.data.models.FileTransModel
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppCacheDir
import unnamed.Base64Util
import unnamed.ConfigManager
import unnamed.FileUtil
import unnamed.MessageDialog
import unnamed.PayTipsDialog
import unnamed.RotatableTextDialog
import unnamed.ShareImageTaskHolder
import unnamed.ToastUtil
import unnamed.TransAdapter
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.ViewClickDispatcher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Implements TransAdapter.TransListener, so list rows call back into onItemAction, onDownloadClick
 * and onTransClick. The mode in type must be known before the adapter is built in onCreate.
 */
class Pdf2WordActivity : BaseActivity(), View.OnClickListener, TransAdapter.TransListener {
    companion object {
        const val DEFAULT_VALUE2 = 0
    }

    lateinit var mFileTransModel: FileTransModel
    lateinit var mListAdapter: TransAdapter
    /**
     * Matched in onActivityResult to recognise the document picker result started by
     * onStoragePermissionGranted.
     */
    val requestCode = 100111
    /**
     * Polling interval in milliseconds: 60000 ms, so a pending task is checked once a minute.
     */
    val refreshDelay = 60000L
    /**
     * Created lazily on the first conversion and reused after that. It is dismissed in onDestroy
     * so it does not outlive the window.
     */
    var convertDialog: RotatableTextDialog? = null
    var downloadDialog: RotatableTextDialog? = null
    /**
     * 13 selects PDF to Word and 14 selects picture to Word. Any other value from the intent
     * leaves the title, icons and hint texts unset.
     */
    var type = 13
    /**
     * A single shared instance, so removeCallbacks can find and cancel the queued post before a
     * new one is added.
     */
    val refreshRunnable: Runnable = RefreshRunnable()


    // Periodically polls the pending conversion task
    private inner class RefreshRunnable : Runnable {

        // Each run calls refreshTrans, which re-posts this same runnable, so polling continues
        // without any loop.
        override fun run() {
            refreshTrans()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_pdf2word)
        // Read before the adapter is built, because TransAdapter receives type in its constructor.
        type = intent.getIntExtra("type", type)
        mListAdapter = TransAdapter(type, this)
        if (type == 13) {
            setTitleRes(R.string.pdf2word)
            UmengAnalytics.trackEvent("page_pdf2word")
        } else if (type == 14) {
            setTitleRes(R.string.pic2word)
            UmengAnalytics.trackEvent("page_image2word")
        }
        val recyclerView = findViewById<RecyclerView>(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<FrameLayout>(R.id.audio_export).setOnClickListener(this)
        recyclerView.adapter = mListAdapter
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(RefreshListener())
        if (type == 13) {
            findViewById<TextView>(R.id.tv_big).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.ic_doc),
                null,
                null
            )
            findViewById<BoldTextView>(R.id.tv_export).setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.mipmap.ic_import_doc),
                null,
                null,
                null
            )
            findViewById<TextView>(R.id.tv_press_tips).text = "一键PDF转Word"
            findViewById<BoldTextView>(R.id.tv_export).text = "导入PDF"
            findViewById<TextView>(R.id.tv_big).text = "保留原pdf所有内容，无需二次排版"
            findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        } else if (type == 14) {
            findViewById<TextView>(R.id.tv_big).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.ic_pic),
                null,
                null
            )
            findViewById<BoldTextView>(R.id.tv_export).setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.mipmap.ic_camera),
                null,
                null,
                null
            )
            findViewById<TextView>(R.id.tv_press_tips).text = "拍照或相册选择"
            findViewById<BoldTextView>(R.id.tv_export).text = "拍照/相册"
            findViewById<TextView>(R.id.tv_big).text = getString(R.string.picture2word_hint)
            findViewById<TextView>(R.id.tv_help).visibility = View.GONE
        }
        mFileTransModel = ViewModelProvider(this).get(FileTransModel::class.java)
        setHeaderIcon(ViewClickDispatcher(this, 7), R.mipmap.ic_menu_history)
    }

    override fun onDestroy() {
        super.onDestroy()
        convertDialog?.dismiss()
        downloadDialog?.dismiss()
        // The runnable is posted on the export button, so it must be removed from that same view,
        // or a queued poll could still run after the activity is gone.
        findViewById<FrameLayout>(R.id.audio_export).removeCallbacks(refreshRunnable)
    }

    override val statusBarColor: Int get() = R.color.bg_grey

    override fun onResume() {
        super.onResume()
        // LoadDataJob reads this screen's type off the main thread; TaskRunnable 20 shows the rows
        // and polls.
        GlobalScope.launch(Dispatchers.IO) { LoadDataJob(this@Pdf2WordActivity).run() }
    }

    /**
     * The action value is passed on as the adapter position that DeleteConfirmListener removes
     * once the database row is deleted.
     */
    override fun onItemAction(videoBean: DBVideoTrans, action: Int) {
        val messageDialog = MessageDialog(this)
        messageDialog.showConfirm(
            "提示",
            "是否确定删除？",
            "取消",
            "确定",
            DeleteConfirmListener(action, messageDialog, videoBean)
        )
    }

    override fun onDownloadClick(videoBean: DBVideoTrans) {
        // An empty resultPath means the result is not on disk yet, so it is downloaded by taskId.
        // Otherwise the stored file is opened directly.
        if (TextUtils.isEmpty(videoBean.resultPath)) {
            if (downloadDialog == null) {
                downloadDialog = RotatableTextDialog(this, "下载中")
                downloadDialog?.setCanceledOnTouchOutside(false)
                downloadDialog?.setCancelable(false)
            }
            downloadDialog?.show()
            val parentPath = AppCacheDir.getFileDir().absolutePath
            // Strips only the last extension. For example, report.v2.pdf becomes report.v2, and
            // the target path ends in report.v2.docx.
            val fileName = videoBean.name!!.substringBeforeLast('.')
            val path = "$parentPath/$fileName.docx"

            // The dialog is dismissed on either outcome. On failure, the message carried by the
            // result is shown.
            mFileTransModel.downloadWordCoroutine2(videoBean.taskId!!, path)
                .observe(this) { apiResult ->
                    downloadDialog?.dismiss()
                    if (apiResult.isSuccess) {
                        // The row keeps the local file, so Download opens it from now on.
                        videoBean.resultPath = path
                        GlobalScope.launch(Dispatchers.IO) { UpdateFilePathJob(videoBean, File(path)).run() }
                        ToastUtil.show("下载成功，请在本地Doc文件查看")
                    } else {
                        ToastUtil.show(apiResult.msg)
                    }
                }
        } else {
            ShareImageTaskHolder.openFile(this, File(videoBean.resultPath), null)
        }
    }

    override fun onTransClick(videoBean: DBVideoTrans) {

        when (type) {
            13 -> UmengAnalytics.trackEvent("click_pdf2word")

            14 -> UmengAnalytics.trackEvent("click_image2word")
        }
        // Checks run in a fixed order: login, then membership, then size. Each failed check
        // returns before any dialog or upload starts.
        if (!((UserSession.getInstance().checkLogin(this)))) {
            return
        }
        if (!(UserSession.getInstance().isMember())) {
            PayTipsDialog(this).show()
            return
        }
        // 10 * 1024 * 1024 is 10485760 bytes, so a file of exactly 10 MB is already rejected.
        if (videoBean.size >= 10 * 1024 * 1024) {
            ToastUtil.show("文件不能超过10M")
            return
        }
        if (convertDialog == null) {
            convertDialog = RotatableTextDialog(this, "转换中")
            convertDialog?.setCanceledOnTouchOutside(false)
            convertDialog?.setCancelable(false)
        }
        convertDialog?.show()
        // The whole file is read and Base64-encoded on an IO thread. It is sent with its
        // name and its extension.
        GlobalScope.launch(Dispatchers.IO) {
            val fileBase64 = Base64Util.encodeFile(videoBean.filePath)
            val file = File(videoBean.filePath)
            withContext(Dispatchers.Main) {
                mFileTransModel.convertWord(fileBase64, file.name, FileUtil.getFileExtension(file.name))
                    .observe(this@Pdf2WordActivity) { apiResult ->
                        convertDialog?.dismiss()
                        if (apiResult.isSuccess) {
                            mListAdapter.increaseCount()
                            // The returned task payload and the source row go to
                            // insertVideoTrans. refreshTrans then polls at once instead of waiting
                            // for the next 60-second tick.
                            mFileTransModel.insertVideoTrans(apiResult.taskId!!, videoBean)

                            updateListVisibility()
                            refreshTrans()
                            ToastUtil.show("操作成功")
                        } else {
                            ToastUtil.show(apiResult.msg)
                        }
                    }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.audio_export -> {
                // PDF mode asks for storage permission. Picture mode shows the camera permission
                // rationale instead.
                if (type == 13) {
                    requestStoragePermission(
                        "开启Pdf转Word",
                        getString(R.string.permisson_storage_document)
                    )
                } else if (type == 14) {
                    showPermissionRationale(
                        "开始图片转Word",
                        getString(R.string.permisson_camera)
                    )
                }

            }
            R.id.tv_help -> {
                startActivity(
                    Intent(this, WebActivity::class.java).putExtra(
                        "url",
                        ConfigManager.getHelpUrl("import_file")
                    )
                )
            }
        }
    }

    override fun onStoragePermissionGranted() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*" //设置类型，我这里是任意类型，任意后缀的可以这样写。
        // The wildcard type set above is narrowed by EXTRA_MIME_TYPES, so the picker offers only
        // PDF documents.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf"));
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, requestCode)
    }

    override fun onCameraPermissionGranted() {
        val intent = Intent(this, CameraActivity::class.java)
        // Uses startActivity rather than startActivityForResult, so nothing from the camera screen
        // comes back to onActivityResult.
        intent.putExtra("busi_type", 5)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored without any message.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == this.requestCode && data != null) {
            val uri = data.data
            if (uri == null) {
                ToastUtil.show("导入失败")
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // Opens the picked URI read-only through the content resolver. A null
                        // descriptor ends the coroutine without a message.
                        val pfd = contentResolver.openFileDescriptor(uri, "r") ?: return@launch
                        // The same 10 MB limit as onTransClick, checked through statSize before
                        // any copy is made.
                        if (pfd.statSize >= 10 * 1024 * 1024) {
                            pfd.close()
                            withContext(Dispatchers.Main) {
                                ToastUtil.show("文件不能超过10M")
                            }
                            return@launch
                        }
                        val filePathFile = File(AppCacheDir.getFileDir().absolutePath, "pdf")
                        filePathFile.mkdirs()
                        // The copy is named by hour, minute and second. For example, an import at
                        // 14:30:05 is saved as pdf/143005.pdf.
                        val filePath = File(
                            filePathFile,
                            DateFormat.format("HHmmss", System.currentTimeMillis()).toString() + ".pdf"
                        )
                        // use closes both streams and the descriptor even if copyTo throws.
                        pfd.use {
                            FileInputStream(pfd.fileDescriptor).use { input ->
                                FileOutputStream(filePath).use { output -> input.copyTo(output) }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // Switches to Main because the dialog must be shown on the UI thread.
                            // It receives the absolute path of the cached copy.
                            val config = ConfigManager.getInstance().getFileTransPayConfig(2)
                            ChooseFileBusiDialog(this@Pdf2WordActivity, config, filePath.absolutePath).show()
                        }
                    } catch (e: Exception) {
                        // Any I/O failure is logged and a toast is shown.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            ToastUtil.show("导入失败")
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds the row to delete. position is the index the adapter removes after the delete on IO
     * has finished.
     */
    private inner class DeleteConfirmListener(
        val position: Int,
        val dialog: MessageDialog,
        val videoBean: DBVideoTrans
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            GlobalScope.launch(Dispatchers.IO) {
                App.appDatabase?.videoTransDao()?.deleteById(videoBean.id)
                withContext(Dispatchers.Main) {
                    mListAdapter.items.removeAt(position); mListAdapter.notifyItemRemoved(position)
                    updateListVisibility()
                }
            }
        }
    }

    /**
     * Switches between the list and the empty-state hint. The visibility checks mean the margin is
     * only changed when the state actually flips. With items, the tips text sits size50 above the
     * bottom; with none, it sits size200 above it.
     */
    fun updateListVisibility() {
        if (mListAdapter.itemCount > 0) {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility != View.VISIBLE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_big).visibility = View.GONE
                var layoutParams =
                    findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size50)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        } else {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility != View.GONE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_big).visibility = View.VISIBLE
                var layoutParams =
                    findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size200)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        }
    }

    /**
     * Polls only the row that findPendingTrans returns, and does nothing remote when that is null.
     * Status 2 stores the returned result path through the view model; any other status waits for
     * the next poll. In every branch the spinner is stopped and the next poll is queued 60 seconds
     * out, which keeps polling alive.
     */
    fun refreshTrans() {
        val listAdapterTrans = mListAdapter.findPendingTrans()
        if (listAdapterTrans != null) {
            mFileTransModel.requestWordTaskCoroutine(listAdapterTrans.taskId!!)
                .observe(this@Pdf2WordActivity) { apiResult ->
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    if (apiResult.isSuccess) {
                        if (apiResult.status == 2) {
                            mFileTransModel.updateVideoTransPath(
                                this@Pdf2WordActivity,
                                listAdapterTrans.taskId,
                                apiResult.data?.resultPath
                            )
                        }
                    }
                }
        } else {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        findViewById<FrameLayout>(R.id.audio_export).removeCallbacks(refreshRunnable)
        findViewById<FrameLayout>(R.id.audio_export).postDelayed(refreshRunnable, refreshDelay)
    }

    /**
     * Pull-to-refresh polls at once and also restarts the 60-second timer.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            refreshTrans()
        }
    }
}

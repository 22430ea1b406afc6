/*
 * Lists the stored document translation records of one type and lets the user import a document,
 * send it for translation and fetch the translated result. onResume loads the records off the main
 * thread, hands them to TransAdapter, then calls refreshTaskStatus and updateEmptyState on the UI
 * thread. refreshTaskStatus checks one pending task and re-posts exportRunnable on audio_export
 * every 60 seconds, so polling repeats until onDestroy removes it. Adapter callbacks drive
 * deletion, translation (login, membership and size checks, then a language choice) and sharing or
 * downloading of results, with ExportCallback reporting download events back to the activity.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.data.models.DocumentTransCoroutine
import com.garlelio.translate.data.models.FileTransModel
import com.garlelio.translate.data.models.RequestDocumentTaskCoroutine
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.base.BaseActivity
import java.io.File
import kotlinx.android.synthetic.main.activity_trans.*
import unnamed.ActivityRunnable
import unnamed.AppCacheDir
import unnamed.AppDispatchers
import unnamed.ConfigManager
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.DefaultDispatcher
import unnamed.DeleteConfirmListener
import unnamed.DownloadManager
import unnamed.LanguageRepository
import unnamed.LanguageSelectDialog2
import unnamed.MessageDialog
import unnamed.PayTipsDialog
import unnamed.RefreshListener
import unnamed.ResourceCompat
import unnamed.RotatableTextDialog
import unnamed.PrefsUtil as SP
import unnamed.ShareImageTaskHolder
import unnamed.TransAdapter
import unnamed.TransObserver
import unnamed.TypeWrapper
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.ViewClickDispatcher
import unnamed.toast

class DocumentTransActivity : BaseActivity(), View.OnClickListener, TransAdapter.TransListener {
    var processDialog: RotatableTextDialog? = null
    var downloadDialog: RotatableTextDialog? = null
    private lateinit var fileTransModel: FileTransModel
    lateinit var listAdapter: TransAdapter
    /**
     * Request code that matches the document picker's answer in onActivityResult.
     */
    private val openDocumentRequestCode = 100111
    /**
     * fromLang and toLang hold the last chosen pair; onCreate seeds them and the language dialog
     * overwrites them, so the next dialog opens with the previous choice.
     */
    private var fromLang = ""
    private var toLang = ""
    /**
     * Delay between polls in milliseconds: 60000, so refreshTaskStatus reschedules itself once a
     * minute.
     */
    private val refreshDelayMillis = 60000L
    /**
     * Record type used both to build the adapter and to query the dao; an intent extra "type"
     * replaces the default 12.
     */
    internal var listType = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans)
        // Read before the adapter is built, because TransAdapter takes the type at construction.
        listType = intent.getIntExtra("type", listType)
        listAdapter = TransAdapter(listType, this)
        setTitleRes(R.string.controls_document_trans)
        list.layoutManager = LinearLayoutManager(this)
        audio_export.setOnClickListener(this)
        list.adapter = listAdapter
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 0))
        tv_big.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceCompat.getDrawable(this,R.mipmap.file_trans), null, null)
        tv_press_tips.text = "支持Word、PPT、Excel、HTML\nXML、TXT、PDF等格式和200+语种互译"
        tv_export.text = "导入文档"
        tv_big.text = "文件不能超过10M"
        tv_help.setOnClickListener(this)
        fileTransModel = ViewModelProvider(this).get(FileTransModel::class.java)
        // The source language is "auto" when nothing is stored under str_text_from_lang.
        fromLang = SP.getString(MyApplication.instance, "str_text_from_lang", "auto")
        toLang = LanguageRepository.getTextToLang()
        setHeaderIcon(ViewClickDispatcher(this, 3), R.mipmap.trans_header_icon)
        UmengAnalytics.trackEvent("page_document_trans")
    }

    override fun onResume() {
        super.onResume()
        // The database read runs on the IO dispatcher; the adapter and views are only touched
        // inside runOnUiThread.
        CoroutineUtils.launch(DefaultDispatcher, AppDispatchers.IO) {
            val videoTrans = DataManager.getInstance().database.videoTransDao().listByType(listType)
            runOnUiThread {
                listAdapter.setItems(videoTrans?.filterNotNull())
                // Order matters: the adapter must hold the fresh records before refreshTaskStatus
                // looks for a pending one and before updateEmptyState reads itemCount.
                refreshTaskStatus()
                updateEmptyState()
            }
        }
    }

    // Queries the pending task and schedules the next poll
    fun refreshTaskStatus() {
        // Only the record the adapter reports as pending is queried; with none, the
        // pull-to-refresh spinner is just stopped.
        val document = listAdapter.findPendingTrans()
        if (document != null) {
            // A pending record must carry a task id; a null one throws here.
            val taskId = document.taskId!!
            val taskStatus = TypeWrapper<DocumentTaskBean>()
            // The request runs in the view model's scope with taskStatus passed in, and taskStatus
            // is observed below through a TransObserver bound to this document.
            CoroutineUtils.launch(
                CoroutineUtils.viewModelScope(fileTransModel), AppDispatchers.IO
            ) { RequestDocumentTaskCoroutine(fileTransModel, taskStatus, taskId)() }
            taskStatus.observe(this, TransObserver(document, this))
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
        // Runs whether or not a task was found: any queued run is removed first so only one poll
        // is pending, then the next is posted 60000 ms later.
        audio_export.run {
            removeCallbacks(exportRunnable)
            postDelayed(exportRunnable, refreshDelayMillis)
        }
    }

    /**
     * Initialised when the activity is constructed, before onCreate, so refreshTaskStatus and
     * onDestroy always find it set.
     */
    private val exportRunnable: Runnable = ActivityRunnable(this, 0)

    override fun onDestroy() {
        super.onDestroy()
        processDialog?.dismiss()
        // Drops the queued poll so it cannot fire after the activity is gone.
        audio_export.removeCallbacks(exportRunnable)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Importing needs storage permission; the picker itself opens from
            // onStoragePermissionGranted.
            R.id.audio_export -> requestStoragePermission("开启文档翻译", getString(R.string.permisson_storage_document))
            R.id.tv_help -> startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("url", ConfigManager.getHelpUrl("import_file"))
            })
        }
    }

    override fun onStoragePermissionGranted() {
        val selectIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        selectIntent.type = "*/*"
        selectIntent.putExtra(
            Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain",
                "text/html",
                "text/xml",
                "application/xml"
            )
        )
        selectIntent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(selectIntent, openDocumentRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks return before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            openDocumentRequestCode -> {
                if (data != null) {
                    val document = data.data
                    if (document != null) {
                        // The picked Uri goes to SaveUriJob on the IO dispatcher; a result
                        // carrying no Uri only shows a toast.
                        CoroutineUtils.launch(DefaultDispatcher, AppDispatchers.IO) { saveUriJob(document) }
                    } else {
                        "导入失败".toast()
                    }
                }
            }
        }
    }

    /**
     * Deletion asks for confirmation first; DeleteConfirmListener gets the record and its adapter
     * position.
     */
    override fun onItemAction(document: DBVideoTrans, position: Int) {
        MessageDialog(this).apply {
            showConfirm("提示", "是否确定删除？", "取消", "确定", DeleteConfirmListener(this@DocumentTransActivity,position,this,document,1))
        }
    }

    /**
     * Checks run in order: login, membership, then size, and the first failure returns before any
     * language dialog appears.
     */
    override fun onTransClick(videoBean: DBVideoTrans) {
        UmengAnalytics.trackEvent("click_document_trans")
        if (!UserSession.instance.checkLogin(this)) {
            return
        }
        if (!UserSession.instance.isMember()) {
            PayTipsDialog(this).show()
            return
        }
        // The check uses >=, so a file of exactly 10485760 bytes is already rejected.
        val fileSize = videoBean.size
        // 10 MB limit
        if (fileSize >= 10485760L) {
            "文件不能超过10M".toast()
            return
        }
        // Translation starts only after the user confirms a language pair, and that pair is stored
        // for later dialogs.
        LanguageSelectDialog2(this, 1, fromLang, toLang, object : LanguageSelectDialog2.LanguageListener {
            override fun onLanguagesChanged(from: String, to: String) {
                fromLang = from
                toLang = to
                if (processDialog == null) {
                    // Built once and reused; it cannot be cancelled by touch or back, so it stays
                    // up until code dismisses it.
                    processDialog = RotatableTextDialog(this@DocumentTransActivity, "处理中")
                    processDialog?.setCanceledOnTouchOutside(false)
                    processDialog?.setCancelable(false)
                }
                processDialog?.show()
                val path = videoBean.filePath!!
                val transResult = TypeWrapper<FileTransBean>()
                // The file and its path both come from filePath; the outcome goes into
                // transResult, watched by a TransObserver built with the activity first, unlike
                // the one used for polling.
                CoroutineUtils.launch(
                    CoroutineUtils.viewModelScope(fileTransModel), AppDispatchers.IO
                ) {
                    DocumentTransCoroutine(
                        transResult,
                        from,
                        to,
                        File(path),
                        path
                    ).run()
                }
                transResult.observe(this@DocumentTransActivity, TransObserver(this@DocumentTransActivity, videoBean))
            }
        }).show()
    }

    override fun onDownloadClick(videoBean: DBVideoTrans) {
        val resultPath = videoBean.resultPath
        // A result path not starting with http is treated as a local file and shared directly;
        // http paths are downloaded first.
        if (resultPath == null || !resultPath.startsWith("http")) {
            if (resultPath != null) ShareImageTaskHolder.share(this, File(resultPath), null)
            return
        }
        if (downloadDialog == null) {
            downloadDialog = RotatableTextDialog(this, "下载中")
            downloadDialog?.setCanceledOnTouchOutside(false)
            downloadDialog?.setCancelable(false)
        }
        downloadDialog?.show()

        // Example: name "report.docx" with suffix "docx" gives "report_trans.docx".
        val saveName =
            videoBean.name!!.substringBeforeLast('.') + "_trans." + videoBean.suffix

        // The download target is this name inside the app cache directory.
        val fileName = "${AppCacheDir.getDir().absolutePath}/$saveName"
        val downloadManager = DownloadManager(ExportCallback(videoBean, fileName, this))
        val downloadUrl = videoBean.resultPath
        downloadManager.savePath = fileName
        // The download runs on a new plain thread, so ExportCallback must switch to the UI thread
        // for view work.
        Thread(downloadManager.DownloadTask(downloadUrl)).start()
    }

    override val statusBarColor: Int get() = R.color.status_bar_light

    /**
     * Switches between list and empty layout only when visibility actually has to change, so
     * repeated calls leave layout params alone; with items the list shows, the big hint hides and
     * the tips get the sp_50 bottom margin, and an empty list reverses this with sp_250.
     */
    fun updateEmptyState() {
        if (listAdapter.itemCount > 0) {
            if (swipeRefreshLayout.visibility != View.VISIBLE) {
                swipeRefreshLayout.visibility = View.VISIBLE
                tv_big.visibility = View.GONE
                tv_press_tips.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.sp_50)
                }
            }
        } else {
            if (swipeRefreshLayout.visibility != View.GONE) {
                swipeRefreshLayout.visibility = View.GONE
                tv_big.visibility = View.VISIBLE
                tv_press_tips.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.sp_250)
                }
            }
        }
    }

    /**
     * Receives DownloadManager events from the download thread; onStart and saveAndOpen post
     * ActivityRunnable to the UI thread instead of touching views directly.
     */
    class ExportCallback(val trans: DBVideoTrans, val path: String, val activity: DocumentTransActivity) : DownloadManager.DownloadListener {
        override fun onStart() {
            activity.runOnUiThread(ActivityRunnable(activity, 1))
        }

        override fun onComplete() {
        }

        override fun saveAndOpen() {
            // Calls updateName with the record id and the local path before the file is shared.
            DataManager.getInstance().database.videoTransDao().updateName(trans.id, path)
            val file = File(path)
            ShareImageTaskHolder.share(activity, file, null)
            activity.runOnUiThread(ActivityRunnable(activity, 2))
        }
    }

    /** A picked document was stored (SaveUriJob): the list reloads. */
    fun onTransSuccess() = ActivityRunnable(this, 3).run()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

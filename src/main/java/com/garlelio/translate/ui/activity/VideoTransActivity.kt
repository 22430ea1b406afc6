/*
 * Lists stored translation records of one kind, lets the user import a new media file, and starts
 * recognition and translation on a chosen record. transType comes from the launching intent and
 * picks the branch: 11 gives the video flow, and any other value gives the audio flow, with extra
 * layout changes when it is 6. onResume reloads the list from the database on an IO coroutine and
 * hands it to the UI thread, while queryTaskStatus checks one pending record and reposts
 * resetRunnable every minute. Video imports go from the picker through onActivityResult, where
 * they are validated and inserted. Choosing languages cancels any running recognitionTask before a
 * new one starts, and onDestroy cancels the same chain.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.data.beans.AudioTaskBean
import com.garlelio.translate.data.models.FileTransModel
import com.garlelio.translate.data.models.QueryAudioTaskCoroutine
import com.garlelio.translate.recognition.VideoTransTask
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ActivityTask
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CoroutineUtils
import unnamed.ConfigManager
import unnamed.DataManager
import unnamed.DeleteConfirmListener
import unnamed.LanguageSelectDialog2
import unnamed.MessageDialog
import unnamed.PayTipsDialog
import unnamed.PrefsUtil
import unnamed.RefreshListener
import unnamed.RotatableTextDialog
import unnamed.ShareImageTaskHolder
import unnamed.FileUtil
import unnamed.SoundPlayer
import unnamed.SwitchingCallback
import unnamed.TaskCallback
import unnamed.TaskRunnable
import unnamed.ToastUtil
import unnamed.TransAdapter
import unnamed.TypeWrapper
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.ViewClickDispatcher
import java.io.File

class VideoTransActivity : BaseActivity(), View.OnClickListener, TransAdapter.TransListener {

    /**
     * Defaults to 11 and is overwritten in onCreate by the "type" extra. 11 selects the video
     * branch everywhere, and every other value selects the audio branch.
     */
    var transType = 11
    lateinit var mListAdapter: TransAdapter
    /**
     * Both codes are filled in onCreate from values stored under video-specific keys. They are
     * replaced whenever the user confirms a new pair in the language dialog.
     */
    var fromLang: String = ""
    var toLang: String = ""
    /**
     * Holds at most one recognition at a time. It is cancelled before a replacement is created,
     * and again in onDestroy.
     */
    var recognitionTask: VideoTransTask? = null
    lateinit var mTaskModel: FileTransModel
    /**
     * Created on the first translation start and reused afterwards. It is made non-cancelable, so
     * neither a touch outside nor back closes it; onDestroy dismisses it.
     */
    var loadingDialog: RotatableTextDialog? = null
    /**
     * 60000 ms, so queryTaskStatus reposts resetRunnable one minute after each call.
     */
    val refreshDelayMillis = 60000L
    /**
     * Posted on and removed from the audio_export view. The same instance must be used in both
     * postDelayed and removeCallbacks for the removal to match.
     */
    val resetRunnable = ActivityTask(this, 0)

    override val statusBarColor: Int get() {
        return R.color.status_bar_light
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans)

        // Read before anything else because the adapter, the title and every later branch depend
        // on it.
        transType = intent.getIntExtra("type", transType)
        mListAdapter = TransAdapter(transType, this)
        setTitleRes(if (transType == 11) R.string.tool_video else R.string.tool_audio)

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<FrameLayout>(R.id.audio_export).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.list).adapter = mListAdapter
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            RefreshListener(
                this,
                7
            )
        )
        findViewById<TextView>(R.id.tv_help).setOnClickListener(this)

        // Audio mode swaps the empty-state texts and icon, relabels the export button to "导入音频"
        // and hides the help link.
        if (transType == 6) {
            findViewById<TextView>(R.id.tv_press_tips).text = getString(R.string.audio_trans_tips)
            findViewById<TextView>(R.id.tv_big).text = getString(R.string.audio_trans_big)
            findViewById<TextView>(R.id.tv_big).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.bg_audio_file),
                null,
                null
            )
            findViewById<BoldTextView>(R.id.tv_export).text = "导入音频"
            findViewById<TextView>(R.id.tv_help).visibility = View.GONE
        }

        mTaskModel = ViewModelProvider(this).get(FileTransModel::class.java)

        // The defaults "en" and "zh-CHS" apply only when no value is stored under these keys.
        fromLang = PrefsUtil.getString(
            MyApplication.instance,
            "str_video_from_lang",
            "en"
        )
        toLang = PrefsUtil.getString(
            MyApplication.instance,
            "str_video_to_lang",
            "zh-CHS"
        )

        setHeaderIcon(ViewClickDispatcher(this, 11), R.mipmap.ic_clear_history)

        if (transType == 11) {
            UmengAnalytics.trackEvent("page_video_trans")
        } else {
            UmengAnalytics.trackEvent("page_audio_trans")
        }
    }

    override fun onPause() {
        super.onPause()
        // Any sound still playing is stopped when the screen leaves the foreground.
        SoundPlayer.stop()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up records added while another screen, such as
        // AudioExportActivity, was on top.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // stop the running recognition together with any pending upload
        recognitionTask?.let { task ->
            task.cancelled = true
            // Flags are set from the outer task inward, and the uploader's task is cancelled as
            // well, so each layer that checks its own flag stops.
            task.task?.let { job ->
                job.started = true
                job.audioRecorder?.let { uploader ->
                    uploader.cancelled = true
                    uploader.uploadTask?.cancel()
                }
                job.recognizer?.cancelled = true
            }
        }
        // Removing the pending post keeps the one-minute runnable from firing after the activity
        // is destroyed.
        findViewById<FrameLayout>(R.id.audio_export).removeCallbacks(resetRunnable)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both modes first request storage permission with a mode-specific explanation. The
            // picker or the audio screen is opened only from onStoragePermissionGranted.
            R.id.audio_export -> {
                if (transType == 11) {
                    val message = getString(R.string.permisson_storage_video)
                    requestStoragePermission("开始视频翻译", message)
                } else {
                    val message = getString(R.string.permisson_storage_audio)
                    requestStoragePermission("开始音频翻译", message)
                }
            }

            R.id.tv_help -> {
                startActivity(Intent(this, WebActivity::class.java).apply {
                    putExtra("url", ConfigManager.getHelpUrl("import_file"))
                })
            }
        }
    }

    override fun onItemAction(videoBean: DBVideoTrans, position: Int) {
        val messageDialog = MessageDialog(this@VideoTransActivity)
        // Nothing is deleted until the user confirms. DeleteClickListener receives the record, its
        // list position and the dialog itself.
        messageDialog.showConfirm("提示", "是否确定删除？", "取消", "确定", DeleteConfirmListener(
            this, position, messageDialog, videoBean, 4))
    }

    override fun onTransClick(videoBean: DBVideoTrans) {
        if (transType == 11) {
            UmengAnalytics.trackEvent("click_video_trans")
        } else {
            UmengAnalytics.trackEvent("click_audio_trans")
        }
        // The gates run in order: a failed login check returns silently, and a logged-in
        // non-member sees LoginDialog instead of the language dialog.
        if (!UserSession.instance.checkLogin(this)) {
            return
        }
        if (!UserSession.instance.isMember()) {
            PayTipsDialog(this).show()
            return
        }
        LanguageSelectDialog2(this, 11, fromLang, toLang, object : LanguageSelectDialog2.LanguageListener {

            // Runs only when the user confirms a language pair. Picking new languages therefore
            // also restarts translation for this record.
            override fun onLanguagesChanged(from: String, to: String) {
                fromLang = from
                toLang = to
                // stop the running recognition together with any pending upload
                recognitionTask?.let { task ->
                    task.cancelled = true
                    task.task?.let { job ->
                        job.started = true
                        job.audioRecorder?.let { uploader ->
                            uploader.cancelled = true
                            uploader.uploadTask?.cancel()
                        }
                        job.recognizer?.cancelled = true
                    }
                }
                recognitionTask = null
                if (loadingDialog == null) {
                    loadingDialog = RotatableTextDialog(this@VideoTransActivity, "处理中")
                    loadingDialog?.setCanceledOnTouchOutside(false);
                    loadingDialog!!.setCancelable(false)
                }
                // The dialog is shown before work starts and is not closed anywhere in this
                // method.
                loadingDialog?.show()
                val task = VideoTransTask(TaskCallback(this@VideoTransActivity));
                recognitionTask = task
                // Records of type 6 go straight to translation on the calling thread. Any other
                // type first has its audio extracted on an IO coroutine.
                if (videoBean.type == 6) {
                    task.startAudioTrans(videoBean, from, to)
                }
                else {
                    GlobalScope.launch(Dispatchers.IO) {
                        task.start(videoBean, from, to)
                    }
                }
            }
        }).show()
    }

    fun loadData() {
        // The database query runs off the main thread, and the list is handed back through
        // runOnUiThread because views may only be changed on the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val list = DataManager.instance.db.videoTransDao().listByType(transType)
            runOnUiThread(TaskRunnable(this@VideoTransActivity, 25, list))
        }
    }

    /**
     * Checks only the first record the adapter reports as pending; when there is none, it stops
     * the swipe-refresh spinner. In both cases any earlier post of resetRunnable is removed before
     * a new one is queued for one minute later, so at most one is waiting.
     */
    fun queryTaskStatus() {
        val videoTrans = mListAdapter.findPendingTrans()
        if (videoTrans != null) {
            val taskModel = mTaskModel
            val taskId = videoTrans.taskId!!
            val queryResult = TypeWrapper<AudioTaskBean>()
            // The query fills queryResult asynchronously in the view model's scope. The observer
            // is registered with this activity as owner, so delivery follows its lifecycle.
            taskModel.viewModelScope.launch {
                QueryAudioTaskCoroutine(queryResult, taskId)()
            }
            queryResult.observe(this@VideoTransActivity, SwitchingCallback(videoTrans, 23, this))
        }
        else {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        findViewById<FrameLayout>(R.id.audio_export).apply {
            removeCallbacks(resetRunnable)
            postDelayed(resetRunnable, refreshDelayMillis)
        }
    }

    /**
     * Switches between the list and the empty state. The visibility checks turn repeated calls
     * into no-ops, so the tip's bottom margin changes only on a real transition, such as the first
     * record arriving or the last one being deleted.
     */
    fun updateEmptyView() {
        if (mListAdapter.itemCount > 0) {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility != View.VISIBLE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_big).visibility = View.GONE
                val layoutParams = findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size50)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        } else {
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility != View.GONE) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_big).visibility = View.VISIBLE
                val layoutParams = findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.voice_tips_margin_empty)
                findViewById<TextView>(R.id.tv_press_tips).layoutParams = layoutParams
            }
        }
    }

    override fun onDownloadClick(videoBean: DBVideoTrans) {
        // Shares the finished result file stored at resultPath.
        ShareImageTaskHolder.share(this@VideoTransActivity, File(videoBean.resultPath), null)
    }

    override fun onStoragePermissionGranted() {
        // Video mode opens the system video picker and waits for its result under pickRequestCode.
        // Audio mode opens AudioExportActivity instead, and its records appear through loadData on
        // resume.
        if (transType == 11) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = "video/*"
            val intentChooser = Intent.createChooser(intent, "选择视频")
            startActivityForResult(intentChooser, pickRequestCode)
        }
        else {
            startActivity(Intent(this, AudioExportActivity::class.java))
        }
    }

    /** A polled task whose status changed (SwitchingCallback) is stored off the main thread. */
    fun refreshVideoResult(task: DBVideoTrans, bean: AudioTaskBean) =
        CoroutineUtils.launch(AppScope, AppDispatchers.IO) { refreshVideoResultJob(task, bean) }

    /**
     * Must equal the request code checked in onActivityResult, or picked videos are ignored.
     */
    val pickRequestCode = 100111
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == pickRequestCode && data != null) {
            val uri = data.data
            // A null cursor or any exception during the query, including a missing uri, yields
            // null and the "导入失败" toast.
            val transFileData = try {
                val projection = arrayOf(
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_ADDED
                )
                val cursor = contentResolver.query(uri!!, projection, null, null, null)
                // Only the first row is read. The file suffix is derived from the DATA path, and
                // createTime is set to the moment of import.
                cursor?.use { it.run {
                    moveToFirst()
                    val displayName = getString(getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                    val filePath = getString(getColumnIndex(MediaStore.Video.Media.DATA))
                    val size = getLong(getColumnIndex(MediaStore.Video.Media.SIZE))
                    val duration = getLong(getColumnIndex(MediaStore.Video.Media.DURATION))
                    val videoTrans = DBVideoTrans()
                    videoTrans.name = displayName
                    videoTrans.uri = uri.toString()
                    videoTrans.filePath = filePath
                    videoTrans.size = size
                    videoTrans.suffix = FileUtil.getExtension(filePath)
                    videoTrans.duration = duration
                    videoTrans.createTime = System.currentTimeMillis()
                    close()
                    videoTrans
                } }
            } catch (e: Exception) {
                null
            }
            if (transFileData == null) {
                ToastUtil.show("导入失败")
                return
            }

            // A file counts as already imported only when name, size, duration and path all match
            // an existing row. A file with the same name but a different size is therefore
            // accepted.
            if (mListAdapter.items.indexOfFirst {
                    transFileData.name == it.name
                            && transFileData.size == it.size
                            && transFileData.duration == it.duration
                            && transFileData.filePath == it.filePath

                } != -1) {
                ToastUtil.show("文件已存在")
                return
            }

            // The limits are 1024³ = 1,073,741,824 bytes and 3·60·60·1000 = 10,800,000 ms, since
            // the duration column is in milliseconds. Size is checked first, so a file over both
            // limits shows only the size message.
            val valid = if (transFileData.size > 1L * 1024 * 1024 * 1024) {
                ToastUtil.show("视频文件大小不能超过1GB")
                false
            } else if (transFileData.duration > 3 * 60 * 60 * 1000L) {
                ToastUtil.show("视频文件时长不能超过3小时")
                false
            } else {
                true
            }
            if (!valid) {
                return
            }
            // The insert runs on IO, and the follow-up ActivityTask is posted to the UI thread
            // only after it finishes.
            GlobalScope.launch(Dispatchers.IO) {
                DataManager.instance.db.videoTransDao().insert(transFileData)
                runOnUiThread(ActivityTask(this@VideoTransActivity, 1))
            }
        }
    }
}

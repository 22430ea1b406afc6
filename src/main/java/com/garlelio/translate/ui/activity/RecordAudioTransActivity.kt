/*
 * Records speech, sends it for translation and keeps a paged, scrollable history of the saved
 * results. The record button reports a finished recording through onFinishedRecord, which starts
 * an AudioTransTask. The task's result is stored in the audioTrans table and appended to the end
 * of the adapter list. History loads from the database in pages of pageSize, and each older page
 * is prepended at the top. loadData and the scroll listener that triggers it share isLoading,
 * reachedEnd and lastId, and languageSelector must be built in onCreate before anything reads it.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.entity.DBAudioTrans
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.recognition.AudioTransTask
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.voice.RecordButton
import unnamed.ActionRunnable
import unnamed.AppDispatchers
import unnamed.AudioTransAdapter
import unnamed.AudioTransComparator
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.FeatureUsage
import unnamed.IoDispatcher
import unnamed.LanguageRepository
import unnamed.LanguageSelector
import unnamed.ListUtils
import unnamed.MainDispatcherLoader
import unnamed.RotatableTextDialog
import unnamed.PrefsUtil as SpHelper
import unnamed.ToastUtil
import unnamed.ToolbarClickListener
import unnamed.TtsSettings
import unnamed.UmengAnalytics
import unnamed.UserSession

/**
 * Older pages are always inserted at this index, so they appear above the records already shown.
 */
private const val INITIAL_POSITION: Int = 0

class RecordAudioTransActivity : BaseActivity(), RecordButton.OnRecordFinishedListener,
    LanguageSelector.LanguageSelectorListener {
    /**
     * Created in onCreate; the other methods dereference it with !!, so it must exist before any
     * of them run.
     */
    var languageSelector: LanguageSelector? = null

    /**
     * Only the latest task is kept; a new recording flags the previous one as cancelled before
     * replacing it.
     */
    var recognizer: AudioTransTask? = null
    /**
     * Built on the first recording and reused for later ones.
     */
    var progressDialog: RotatableTextDialog? = null


    /**
     * isLoading blocks overlapping page loads; reachedEnd stops paging once a short page shows
     * there is nothing older.
     */
    var isLoading = false
    var reachedEnd = false
    val pageSize = 10
    val adapter: AudioTransAdapter = AudioTransAdapter(this)
    /**
     * Paging cursor: -1 means nothing is loaded yet, so the latest rows are queried; otherwise it
     * holds the id of the first record of the previous page.
     */
    var lastId: Long = -1

    override val statusBarColor: Int get() {
        return R.color.colorBlue
    }

    /**
     * Loads one page of history and prepends it; isFirst also schedules ActionRunnable after that
     * first page.
     */
    fun loadData(isFirst: Boolean) {
        if (isLoading || reachedEnd) return
        isLoading = true
        CoroutineUtils.launch(IoDispatcher.INSTANCE, MainDispatcherLoader.dispatcher) {
            // Pages are loaded from the newest record backwards, starting before lastId
            val list = CoroutineUtils.withContext<List<DBAudioTrans>?>(AppDispatchers.INSTANCE) {
                val dbTransList = if (lastId == -1L) {
                    DataManager.instance.database.audioTransDao().getAudioTrans(pageSize)
                } else {
                    DataManager.instance.database.audioTransDao().getAudioTransByPage(pageSize, lastId)
                }
                if (!dbTransList.isNullOrEmpty()) {
                    val reverseList = ListUtils.sorted<DBAudioTrans>(
                        AudioTransComparator(), dbTransList
                    )
                    // After sorting, the first element's id becomes the cursor for the next
                    // queryBefore call.
                    lastId = reverseList[0].id
                    reverseList
                } else {
                    dbTransList
                }
            }
            if (list != null) {
                isLoading = false
                // A short page ends paging. With pageSize 10, a page of 7 sets reachedEnd. A full
                // page of 10 leaves it false, so one more query runs, and an empty result then
                // sets it because 0 < 10.
                if (list.size < pageSize) {
                    reachedEnd = true
                }
                adapter.items.addAll(INITIAL_POSITION, list)
                adapter.notifyItemRangeInserted(INITIAL_POSITION, list.size)
                updateListVisibility()

                if (isFirst) {
                    // Posted to the list's message queue so it runs after the current insertion is
                    // handled, and only on the first load.
                    findViewById<RecyclerView>(R.id.list).post(ActionRunnable(this@RecordAudioTransActivity, 5))
                }

            }
        }
    }

    /**
     * Targets the last adapter position; with no items this would be -1, and in the shown code it
     * is called only right after an item is added.
     */
    fun scrollToBottom(isSmooth: Boolean){
        if (isSmooth) {
            findViewById<RecyclerView>(R.id.list).smoothScrollToPosition(adapter.itemCount - 1)
        } else {
            findViewById<RecyclerView>(R.id.list).scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Switches between the list and the empty-state text; the visibility checks make repeated
     * calls with an unchanged state do nothing, so layout params are not reapplied each time.
     */
    fun updateListVisibility(){
        if (adapter.itemCount > 0) {
            val mList = findViewById<RecyclerView>(R.id.list)
            if (mList.visibility != View.VISIBLE) {
                mList.visibility = View.VISIBLE
                findViewById<TextView>(R.id.clear_all).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_big).visibility = View.GONE
                val textView: TextView = findViewById<TextView>(R.id.tv_press_tips)
                val lp = textView.getLayoutParams() as ConstraintLayout.LayoutParams
                // With history shown, the press tip uses the dimens_24 bottom margin instead of
                // the madp_c margin used for the empty state.
                lp.bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.dimens_24)
                textView.setLayoutParams(lp)
            }
        } else {
            val list = findViewById<RecyclerView>(R.id.list)
            if (list.visibility != View.GONE) {
                list.visibility = View.GONE
                findViewById<TextView>(R.id.tv_big).visibility = View.VISIBLE
                findViewById<TextView>(R.id.clear_all).visibility = View.GONE
                val textView: TextView = findViewById<TextView>(R.id.tv_press_tips)
                (textView.getLayoutParams() as ConstraintLayout.LayoutParams).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.madp_c)
                textView.setLayoutParams(textView.getLayoutParams())
            }
        }
    }


    override fun onFinishedRecord(view: View, filePath: String?, duration: Int) {
        LogUtils.d("onFinishedRecord=$filePath")
        // Flagging and dropping the previous task keeps an earlier recording from being handled
        // alongside this one.
        recognizer?.cancelled = true
        recognizer = null
        // The dialog cannot be dismissed by the user, so it stays up until onError or the saved
        // result closes it.
        if (progressDialog == null) {
            progressDialog = RotatableTextDialog(this, "翻译中")
            val dialog = this.progressDialog
            dialog?.setCanceledOnTouchOutside(false)
            progressDialog!!.setCancelable(false)
        }

        val dialog = progressDialog
        dialog?.show()

        recognizer = AudioTransTask(2, object : AudioTransTask.Callback {
            // A failure only shows the message and closes the dialog; nothing is stored and the
            // free count is left unchanged.
            override fun onError(message: String) {

                ToastUtil.show(message)
                val dialog = progressDialog
                dialog?.dismiss()

            }

            override fun onResult(result: TransBjAudio2Result) {
                // Refreshes the free count and then uses one: 3 becomes 2 and is written to
                // storage under int_free_asr_num, while 0 is left at 0.
                UserSession.instance.consumeFreeNum()
                val session = UserSession.instance
                var freeNum = session.freeAsrNum
                if (freeNum > 0) {
                    freeNum--
                    session.freeAsrNum = freeNum
                    SpHelper.putInt(freeNum, "int_free_asr_num", session.context)
                }

                // result must be non-null here; the languages come from the selector as it is when
                // the result arrives, not when recording began.
                val resultBean = result!!.toDBAudioTrans()
                resultBean.langTo = languageSelector!!.toLang
                resultBean.langFrom = languageSelector!!.fromLang

                CoroutineUtils.launch(IoDispatcher.INSTANCE, AppDispatchers.INSTANCE) {
                    resultBean.createTime = System.currentTimeMillis()
                    // The row id returned by insert is set on the bean so the list item matches
                    // its stored row.
                    val id = DataManager.instance.database.audioTransDao().insert(resultBean)
                    resultBean.id = id
                    CoroutineUtils.withContext<Unit?>(MainDispatcherLoader.dispatcher) {
                        val dialog = progressDialog
                        dialog?.dismiss()
                        // Marks the item to be spoken when auto-play is on and the record's
                        // toSpeak flag is 1.
                        val autoPlay = TtsSettings.getInstance().isAutoPlay && resultBean.toSpeak == 1
                        if (autoPlay) {
                            resultBean.ext = "play"
                        }
                        // New results go to the end of the list, the opposite end from where older
                        // pages are prepended.
                        adapter.items.add(resultBean)
                        adapter.notifyItemInserted(adapter.items.size - 1)
                        scrollToBottom(true)
                        updateListVisibility()

                    }

                }
            }
        })
        // filePath must be non-null; the task starts with the selector's current language pair.
        recognizer?.start(filePath!!, languageSelector!!.fromLang, languageSelector!!.toLang)
    }

    override fun requestRecordPermission() {
        val txt = getString(R.string.permisson_audio)
        requestRecordAudioPermission("开始录音", txt)
    }

    override fun onStoragePermissionGranted() {
        startActivity(Intent(this, AudioListActivity::class.java))
    }

    /**
     * Order matters here: the selector is created before onLanguageChanged reads it, and the
     * adapter is attached before the first loadData call fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auido_asr)

        val speakButton = findViewById<RecordButton>(R.id.btn_speak)
        speakButton.setOnFinishedRecordListener(this)

        val toolbar = findViewById<View>(R.id.toolbar)
        languageSelector = LanguageSelector(this, toolbar, 2, this)

        setHeaderIcon(ToolbarClickListener(this, 0), R.drawable.ic_voice_list)

        findViewById<TextView>(R.id.clear_all).setOnClickListener(ToolbarClickListener(this, 1))

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = this.adapter

        onLanguageChanged()
        loadData(true)

        findViewById<RecyclerView>(R.id.list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the top loads the next page of older records
                if (!recyclerView.canScrollVertically(-1)) {
                    loadData(false)
                }
            }
        })

        UmengAnalytics.trackEvent("page_voice_trans")
    }

    /**
     * Closes the dialog, flags any running task as cancelled and stops speech playback.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        recognizer?.cancelled = true
        TtsManager.stop()

    }

    override fun onRecordClick() {
        UmengAnalytics.trackEvent("click_voice_trans")
        FeatureUsage.instance.record(FeatureUsage.VOICE_TRANS)
    }


    /**
     * Shows prompt text for the source language; it is called once from onCreate and again through
     * the selector listener.
     */
    override fun onLanguageChanged() {
        findViewById<BoldTextView>(R.id.tv_speaker_from).setText(
            LanguageRepository.getPromptLang(languageSelector!!.fromLang)
        )
        findViewById<TextView>(R.id.tv_press_tips).setText(
            LanguageRepository.getPromptText(languageSelector!!.fromLang)
        )
    }

}

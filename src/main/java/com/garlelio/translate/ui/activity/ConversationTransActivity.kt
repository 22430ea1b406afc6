/*
 * Runs a two-sided voice conversation translator. Each of the two record buttons is tagged "my" or
 * "other", and each passes its finished WAV file to a FileTranslator with the language pair in the
 * matching direction. Each result is shown in the chat list and stored through the conversation
 * DAO. History is paged from the DAO, using lastConversationId as a cursor and isLoading and
 * reachedEnd as guards. Pages load on creation, whenever the list is scrolled to its top, and from
 * scratch after an OK result for request 1001. languageSwitcher must be set in onCreate before
 * onLanguageChanged or any recording runs, because both dereference it with !!.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.voice.RecordButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionRunnable
import unnamed.ActivityClickListener
import unnamed.ConversationAdapter
import unnamed.FeatureUsage
import unnamed.ConversationTransIdComparator
import unnamed.DataManager
import unnamed.FileTranslator
import unnamed.LanguageRepository
import unnamed.LanguageSelector
import unnamed.ListUtils
import unnamed.RotatableTextDialog
import unnamed.PrefsUtil as SpHelper
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.UserSession

class ConversationTransActivity : BaseActivity(),
    RecordButton.OnRecordFinishedListener, LanguageSelector.LanguageSelectorListener {

    /**
     * Holds the fromLang/toLang pair; the "my" side speaks fromLang and the "other" side speaks
     * toLang.
     */
    var languageSwitcher: LanguageSelector? = null

    /**
     * Created on the first recording and reused for later ones; it is dismissed on error, on
     * result and in onDestroy.
     */
    var progressDialog: RotatableTextDialog? = null
    /**
     * Refers only to the translator for the most recent recording; its running flag is set to true
     * before a new recording replaces it and again in onDestroy.
     */
    var audioRecorder: FileTranslator? = null


    /**
     * isLoading blocks overlapping loads, and reachedEnd stops paging once a short page arrives;
     * onActivityResult clears both.
     */
    var isLoading = false
    var reachedEnd = false

    val adapter = ConversationAdapter(this)
    /**
     * Paging cursor: -1 means nothing is loaded yet, so the next load reads all conversations;
     * otherwise it holds the id of the first row of the last sorted page.
     */
    var lastConversationId = -1L

    override val statusBarColor: Int get() {
        return R.color.black_80
    }

    /**
     *  加载数据
     */
    fun loadData(first: Boolean) {
        // The scroll listener calls this on every scroll event at the top, so this guard drops
        // calls while a load is running or after the end is reached.
        if (!isLoading && !reachedEnd) {
            isLoading = true
            GlobalScope.launch(Dispatchers.Main) {
                val newData = withContext(Dispatchers.IO) {
                    var data = if (lastConversationId == -1L) {
                        DataManager.getInstance().repository
                            .conversationTransDao().getLatest()
                    } else {
                        DataManager.getInstance().repository
                            .conversationTransDao().getBefore(lastConversationId)
                    }
                    if (!data.isNullOrEmpty()) {
                        data = ArrayList(ListUtils.sort(ConversationTransIdComparator<Any>(), data!!))
                        // Written on the IO thread; the first row after sorting with
                        // ConversationTransIdComparator becomes the cursor for
                        // getConversationsAfter.
                        lastConversationId = data!![0].id
                    }
                    data
                }

                isLoading = false
                // Example: a page of 7 rows, or null, counts as fewer than 10, so reachedEnd is
                // set and later scrolls load nothing; a full page of 10 keeps paging open. The
                // flag is also passed to addItems.
                if ((newData?.size ?: 0) < 10) {
                    reachedEnd = true
                }
                adapter.addItems(newData, reachedEnd)
                // Only the first load after creation or a reset posts this runnable to the list,
                // so it runs after the list has taken the new rows.
                if (first) {
                    findViewById<RecyclerView>(R.id.chat_list).post(
                        ActionRunnable(
                            this@ConversationTransActivity,
                            3
                        )
                    )
                }
            }

        }
    }
    /**
     * Targets the last adapter position, which is -1 when the adapter is empty.
     */
    fun scrollToBottom(smooth: Boolean) {
        if (smooth) {
            findViewById<RecyclerView>(R.id.chat_list).smoothScrollToPosition(adapter.itemCount - 1)
        } else {
            findViewById<RecyclerView>(R.id.chat_list).scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onFinishedRecord(view: View, wavFile: String?, duration: Int) {
        LogUtils.d("onFinishedRecord=$wavFile")
        // Any earlier translator is flagged and dropped before a new one is made for this
        // recording.
        if (audioRecorder != null) {
            audioRecorder!!.running = true
        }
        audioRecorder = null
        if(progressDialog == null) {
            progressDialog = RotatableTextDialog(this, "翻译中")
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setCancelable(false)
        }
        progressDialog?.rotateAndShow(0f)
        audioRecorder = FileTranslator(4, object: FileTranslator.Callback {

            override fun onError(errorMsg: String) {
                ToastUtil.show(errorMsg)
                progressDialog?.dismiss()
            }

            override fun onResult(bjAudio2Result: TransBjAudio2Result) {
                // consumeFreeNum runs on every result. The freeAsrNum counter is decremented and
                // saved under "int_free_asr_num" only while it is above zero, so 1 becomes 0 and 0
                // stays 0.
                UserSession.getInstance().consumeFreeNum()
                val session = UserSession.getInstance()
                var freeAsrNum = session.freeAsrNum
                if (freeAsrNum > 0) {
                    freeAsrNum--
                    session.freeAsrNum = freeAsrNum
                    SpHelper.putInt(freeAsrNum, "int_free_asr_num", session.context)
                }
                progressDialog?.dismiss()
                // The "my" tag gives type index 0 and any other tag gives 1; the cast throws if
                // the tag is not a String.
                val typeIndex = if (view.tag as String != "my") 1 else 0
                val conversationEntity = bjAudio2Result.toDBConversationTrans(typeIndex)
                GlobalScope.launch(Dispatchers.IO) {
                    // The row is shown and the list scrolled on the main thread first; the insert,
                    // which gives the row its id, and then the update with bjAudio2Result.result
                    // follow on the IO thread.
                    withContext(Dispatchers.Main) {
                        adapter.items.add(conversationEntity)
                        adapter.notifyItemInserted(adapter.items.size - 1)
                        scrollToBottom(true)
                    }
                    conversationEntity.id = DataManager.getInstance().repository.conversationTransDao().insert(conversationEntity)
                    val text = bjAudio2Result.result
                    DataManager.getInstance().repository
                        .conversationTransDao().update(conversationEntity.id, text)

                }
            }
        })
        // "my" translates fromLang to toLang and "other" swaps them, so with a pair A→B, speech on
        // the other button goes B→A. wavFile!! throws if the recorder passed null.
        val fromLang = if (view.tag == "my")  languageSwitcher!!.fromLang else languageSwitcher!!.toLang
        val toLang = if (view.tag == "my") languageSwitcher!!.toLang else languageSwitcher!!.fromLang
        audioRecorder?.recognizeFile(duration, wavFile!!, fromLang, toLang)
    }

    override fun requestRecordPermission() {
        val tip = getString(R.string.permisson_audio)
        requestRecordAudioPermission("开始语音对话", tip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1001 resets paging: the cursor returns to -1, the guards
        // are cleared, the adapter is emptied and the first page is reloaded.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            lastConversationId = -1L
            reachedEnd = false
            isLoading = false
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            if(findViewById<RecyclerView>(R.id.chat_list) != null) {
                loadData(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_trans)
        setTitleRes(R.string.toolbar_title_conversation_trans)

        findViewById<RecyclerView>(R.id.chat_list).adapter = adapter
        findViewById<RecyclerView>(R.id.chat_list).layoutManager = LinearLayoutManager(this)

        // Must come before onLanguageChanged below, which dereferences languageSwitcher.
        languageSwitcher = LanguageSelector(this, findViewById<View>(R.id.cl_bottoms),
            4, this)

        findViewById<RecordButton>(R.id.ll_other_lang).setOnFinishedRecordListener(this)
        // These tags choose the translation direction and the type index in onFinishedRecord.
        findViewById<RecordButton>(R.id.ll_other_lang).tag = "other"
        findViewById<RecordButton>(R.id.ll_my_lang).setOnFinishedRecordListener(this)
        findViewById<RecordButton>(R.id.ll_my_lang).tag = "my"

        onLanguageChanged()

        setHeaderIcon(ActivityClickListener(this, 0), R.drawable.back_btn_selector)
        val rightClickListener = ActivityClickListener(this, 1)
        val rightImageView = findViewById<ImageView>(R.id.toolbar_right)
        rightImageView.setImageResource(R.drawable.ic_topbar_history)
        rightImageView.visibility = View.VISIBLE
        rightImageView.setOnClickListener(rightClickListener)

        UmengAnalytics.trackEvent("page_conversation_trans")
        loadData(true)
        findViewById<RecyclerView>(R.id.chat_list).addOnScrollListener(object : RecyclerView.OnScrollListener() { // loads older records once the top is reached
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list is at its top, which is
                // where older records load.
                if(!recyclerView.canScrollVertically(-1)) {
                    loadData(false)
                }
            }
        })
        findViewById<TextView>(R.id.btn_conversation).setOnClickListener(ActivityClickListener(this, 2))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog, flags any running translator and stops text-to-speech playback so
        // nothing outlives the screen.
        if (progressDialog != null)  {
            progressDialog!!.dismiss()
        }
        if (audioRecorder != null) {
            audioRecorder!!.running = true
        }
        TtsManager.stop()
    }

    override fun onRecordClick() {
        UmengAnalytics.trackEvent("click_conversation_trans")
        FeatureUsage.getInstance().record(FeatureUsage.CONVERSATION_TRANS)
    }

    override fun onLanguageChanged() {
        // The other side's label and prompt use toLang, and the "my" side uses fromLang, matching
        // the direction chosen in onFinishedRecord.
        findViewById<BoldTextView>(R.id.tv_other_lang).text =  LanguageRepository.getPromptLang(languageSwitcher!!.toLang)
        findViewById<BoldTextView>(R.id.tv_my_lang).text =  LanguageRepository.getPromptLang(languageSwitcher!!.fromLang)
        findViewById<TextView>(R.id.tv_my_press_tips).text = LanguageRepository.getPromptText(languageSwitcher!!.fromLang)
        findViewById<TextView>(R.id.tv_other_press_tips).text =LanguageRepository.getPromptText(languageSwitcher!!.toLang)
    }

    companion object

}

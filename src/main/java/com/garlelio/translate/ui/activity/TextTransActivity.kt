/*
 * Runs a two-state text translation screen: an input state with the source EditText, saved records
 * and optional hot-translation links, and a result state showing one DBTextTrans with play, copy,
 * share and collect actions. onCreate reads the "from" and "to" extras, builds the
 * LanguageSelector, routes every clickable view to the single onClick dispatcher and loads
 * records. showInputView and showResultView switch between the two states, and onBackPressed goes
 * from result back to input. currentTrans is the shared state every result-side action reads; it
 * is set by a record tap or a TranslationCache hit. Database reads and collect writes run on
 * Dispatchers.IO and switch to Main before touching views, and when fromLang is "wyw" the records
 * area, collect icon and language swap controls are suppressed.
 */
package com.garlelio.translate.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.DetectLangBean
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.dialog.TextCollectListDialog
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SoundImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionRunnable
import unnamed.ConfigManager
import unnamed.DataManager
import unnamed.DismissDispatcher
import unnamed.FeatureUsage
import unnamed.LanguageClickableSpan
import unnamed.LanguageSelector
import unnamed.DateFormatUtils as LoginHelper
import unnamed.PrefsUtil
import unnamed.RotatableTextDialog
import unnamed.SearchTextWatcher
import unnamed.ShareImageTaskHolder
import unnamed.SoundSettingsDialog
import unnamed.TextTransCodeListener
import unnamed.ToastUtil
import unnamed.TranslationCache
import unnamed.TranslationHistoryAdapter
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.ViewClickDispatcher

/**
 * Serves as the click listener for every view wired in onCreate and as the records adapter's
 * action listener, so record rows and screen buttons share playTextSound and showResultView.
 */
class TextTransActivity : BaseActivity(), View.OnClickListener,
    TranslationHistoryAdapter.TranslationActionListener {


    /**
     * Set in onCreate through ViewModelProvider, so it is scoped to this activity; being lateinit,
     * reading it before onCreate throws.
     */
    lateinit var viewModel: TransModel
    /**
     * Source language from the "from" extra, empty when absent; empty selects the hot-translation
     * setup in onCreate, and the value "wyw" switches on the mode tested by isWywMode.
     */
    var fromLang: String = ""
    /**
     * Created in onCreate right after setContentView; btn_trans dereferences it with !!, and its
     * fromLang and toLang form the cache lookup key.
     */
    @JvmField var toolbarHelper: LanguageSelector? = null



    /**
     * Takes this activity as listener, so row actions arrive in onItemClick and onPlaySound;
     * updateRecords replaces its items wholesale, and its itemCount decides whether records_list
     * or tv_empty is shown.
     */
    val recordsAdapter = TranslationHistoryAdapter(this)
    /**
     * The translation shown in the result state; it stays null until a record tap or cache hit
     * sets it, and the collect, share and play handlers all read it.
     */
    @JvmField var currentTrans: DBTextTrans? = null
    @JvmField var loadingDialog: RotatableTextDialog? = null
    /**
     * btn_trans posts this after a delay or runs it at once when the cache has no match for the
     * input.
     */
    val translateRunnable = ActionRunnable(this, 7)


    /**
     * 全局View缓存
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Looks a view up with findViewById once and memoizes it by id; a null result is not stored,
     * so a later call retries. Callers cast with as to a non-null type, so an id missing from the
     * layout throws at the cast instead of yielding null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 是否是文言文翻译(wyw)——否则为普通翻译
     */
    fun isWywMode() = fromLang == "wyw"


    /**
     * Plays a record's translated text keyed by its md5To; the !! operators make a row lacking
     * md5To, result or langTo throw.
     */
    override fun onPlaySound(trans: DBTextTrans, view: SoundImageView) {
        playTextSound(trans.md5To!!, trans.result!!, trans.langTo!!, view)
    }

    /**
     * Dismisses and drops any open TextCollectListDialog first, then makes the tapped row current;
     * tv_from gets the original here while tv_to is filled by showResultView from
     * currentTrans.result.
     */
    override fun onItemClick(trans: DBTextTrans) {
        settingsDialog?.dismiss()
        settingsDialog = null
        currentTrans = trans
        (findCachedView(R.id.tv_from) as BoldTextView).text = trans.original
        showResultView()
    }


    /**
     * Playback happens only when checkLogin passes; otherwise the call does nothing further here.
     */
    fun playTextSound(
        md5: String,
        text: String,
        lang: String,
        view: SoundImageView,
    ) {
        if (UserSession.getInstance().checkLogin(this)) {
            TtsManager.getInstance().playText(this, md5, text, lang, view)
        }
    }


    /**
     * Shows the input panel and hides both result panels. Outside wyw mode it restores the records
     * area, choosing records_list or tv_empty by the adapter count, and re-shows the
     * hot-translation links only if onCreate built them.
     */
    fun showInputView() {
        (findCachedView(R.id.cl_input) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedView(R.id.cl_result_form) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.cl_result_to) as ConstraintLayout).visibility = View.GONE

        if (!isWywMode()) {

            (findCachedView(R.id.rl_records) as RelativeLayout).visibility = View.VISIBLE
            if (recordsAdapter.itemCount > 0) {
                (findCachedView(R.id.records_list) as RecyclerView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_empty) as TextView).visibility = View.GONE
            } else {
                (findCachedView(R.id.records_list) as RecyclerView).visibility = View.GONE
                (findCachedView(R.id.tv_empty) as TextView).visibility = View.VISIBLE
            }
            if (hotTransShown) {
                (findCachedView(R.id.ll_hottrans) as LinearLayout).visibility = View.VISIBLE
            }
        }

    }

    /**
     * True once onCreate has filled hot_trans from homeConfig; showResultView always hides
     * ll_hottrans, so showInputView reads this to know whether to bring it back.
     */
    var hotTransShown = false


    /**
     * With a null currentTrans, tv_to is cleared and both play buttons hide because null is not 1.
     * Each play button is visible only when fromSpeak or toSpeak is exactly 1, every input-side
     * area is hidden, and the collect icon is refreshed last.
     */
    fun showResultView() {
        (findCachedView(R.id.cl_input) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.cl_result_form) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedView(R.id.tv_to) as BoldTextView).text = currentTrans?.result
        (findCachedView(R.id.cl_result_to) as ConstraintLayout).visibility = View.VISIBLE

        (findCachedView(R.id.playsound_from) as SoundImageView).visibility =
            if (currentTrans?.fromSpeak == 1) View.VISIBLE else View.GONE
        (findCachedView(R.id.playsound_to) as SoundImageView).visibility =
            if (currentTrans?.toSpeak == 1) View.VISIBLE else View.GONE

        (findCachedView(R.id.ll_hottrans) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.rl_records) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.records_list) as RecyclerView).visibility = View.GONE
        (findCachedView(R.id.tv_empty) as TextView).visibility = View.GONE
        updateCollectIcon()
    }

    /**
     * Chooses the first drawable only when collect is exactly 0, so a null currentTrans or any
     * non-zero value shows the second.
     */
    fun updateCollectIcon() {
        (findCachedView(R.id.collect_to) as ImageView).setImageResource(
            if (currentTrans?.collect == 0) R.mipmap.icon_collect else R.mipmap.ic_text_collect
        )
    }


    /**
     * 探测语言
     */
    @JvmField var detectLang: DetectLangBean? = null

    /**
     * 为true时检测栏隐藏但保留位置，否则完全隐藏
     */
    @JvmField var detectLangHidden = false


    var animator: ValueAnimator? = null
    /**
     * Shows the detected language only when a detection exists and differs from the selector's
     * source language; for example a detected "en" while fromLang is "en" hides it. Hiding uses
     * INVISIBLE when detectLangHidden is true, keeping the row's space, and GONE otherwise. Called
     * from the selector's onLanguageChanged.
     */
    fun updateDetectLang() {
        if (detectLang != null && toolbarHelper?.fromLang != detectLang!!.lang) {
            (findCachedView(R.id.tv_delect_text) as TextView).text = detectLang?.name
            (findCachedView(R.id.ll_detect) as LinearLayout).visibility = View.VISIBLE
        } else {
            if (detectLangHidden) {
                (findCachedView(R.id.ll_detect) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (findCachedView(R.id.ll_detect) as LinearLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing in wyw mode. Reads all rows from the repository DAO on IO, then on Main
     * replaces the adapter items (a null result leaves the list empty) and notifies the adapter.
     */
    fun updateRecords() {
        if (isWywMode()) {
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val ags = DataManager.getInstance().repository.textTransDao().getRecentTrans()
            withContext(Dispatchers.Main) {
                recordsAdapter.items.clear()
                if (ags != null) {
                    recordsAdapter.items.addAll(ags)
                }

                recordsAdapter.notifyDataSetChanged()
                // List and empty-text visibility changes only while the input panel is showing, so
                // a refresh during the result state does not reveal the records list over the
                // result.
                if ((findCachedView((R.id.cl_input)) as ConstraintLayout).visibility == View.VISIBLE) {
                    if (recordsAdapter.itemCount > 0) {
                        (findCachedView(R.id.records_list) as RecyclerView).visibility = View.VISIBLE
                        (findCachedView(R.id.tv_empty) as TextView).visibility = View.GONE
                    } else {
                        (findCachedView(R.id.records_list) as RecyclerView).visibility = View.GONE
                        (findCachedView(R.id.tv_empty) as TextView).visibility = View.VISIBLE
                    }
                }
                updateCollectIcon()
            }
        }

    }

    /**
     * The TextCollectListDialog opened by btn_more; onItemClick dismisses it and sets this back to
     * null.
     */
    var settingsDialog: TextCollectListDialog? = null
    /**
     * Cleared when btn_more opens the dialog and set by onRefresh if the dialog is visible at that
     * moment.
     */
    var dialogWasShowing = false


    /**
     * Only records that the dialog was showing; nothing is reloaded here.
     */
    override fun onRefresh() {
        if (settingsDialog?.isShowing == true) {
            dialogWasShowing = true
        }
    }

    /**
     * Supplies a fixed color resource id to BaseActivity.
     */
    override val statusBarColor: Int get() {
        return R.color.status_bar_light
    }

    /**
     * From the result state, back clears the input text and returns to input; only from the input
     * state does it finish the activity.
     */
    override fun onBackPressed() {
        if ((findCachedView(R.id.cl_input) as ConstraintLayout).visibility != View.VISIBLE) {
            (findCachedView(R.id.text_from) as EditText).setText(null)
            showInputView()
        } else {
            finish()
        }
    }

    /**
     * A null view or an id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_clear -> {
                (findCachedView(R.id.text_from) as EditText).setText(null)
            }
            R.id.btn_trans -> {
                // The analytics event is sent before the login check, so it is logged even when
                // the user is not logged in.
                val view = if (isWywMode()) "click_wyw_trans" else "click_text_trans"
                UmengAnalytics.trackEvent(view)
                if (!UserSession.getInstance().checkLogin(this)) {
                    return
                }


                FeatureUsage.getInstance().record(
                    if (isWywMode()) FeatureUsage.WYW_TRANS else FeatureUsage.TEXT_TRANS
                )
                // Becomes true only for a paid session that is a member or still has
                // freeTranslateNum above zero. A paid non-member with zero left opens
                // BuyVipActivity, and an unpaid session goes through LoginHelper.handleLogout;
                // both leave this false.
                var canNext = false

                var session = UserSession.getInstance()
                when {
                    session.isPaid() -> {
                        canNext = if (session.isMember() || session.freeTranslateNum > 0) {
                            true
                        } else {

                            startActivity(Intent(this, BuyVipActivity::class.java))
                            false
                        }

                    }
                    else -> {
                        LoginHelper.handleLogout(this, false)
                    }

                }

                // Every false outcome above reaches this toast and stops, including the branches
                // that already navigated or prompted.
                if (!canNext) {
                    ToastUtil.show("您的文本翻译试用次数已经用完")
                    return
                }



                (findCachedView(R.id.btn_trans) as BoldTextView).isEnabled = false

                // btn_trans was just disabled against repeat taps; only the cache-hit branch below
                // re-enables it here. The soft keyboard is hidden using the input's window token.
                val input = findCachedView(R.id.text_from) as EditText
                (input.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                    input.windowToken, 0
                )

                // The exact input text goes to tv_from before the lookup, so the result state
                // shows what was submitted.
                val text = (findCachedView(R.id.text_from) as EditText).text.toString()
                (findCachedView(R.id.tv_from) as BoldTextView).text = text


                val cache = TranslationCache.getInstance()
                val text_from = toolbarHelper!!.fromLang
                val text_to = toolbarHelper!!.toLang

                // The cache key is the exact triple of source language, target language and
                // original text; a match is shown at once without running translateRunnable.
                var trans: DBTextTrans? =
                    cache.textTransList
                        .firstOrNull { it.langFrom == text_from && it.langTo == text_to && it.original == text }
                if (trans != null) {
                    // The play buttons are reset only when the hit differs from the shown
                    // translation, so repeating the same translation keeps their state.
                    if (currentTrans == null || trans != currentTrans) {
                        (findCachedView(R.id.playsound_to) as SoundImageView).resetState()
                        (findCachedView(R.id.playsound_from) as SoundImageView).resetState()
                    }
                    currentTrans = trans
                    showResultView()

                    (findCachedView(R.id.btn_trans) as BoldTextView).isEnabled = true
                } else {


                    // defaultPrice is passed to postDelayed as milliseconds: above zero shows the
                    // loading dialog and runs translateRunnable after that delay, for example 1500
                    // waits 1.5 seconds; zero or less runs it immediately on the main thread.
                    if (UserSession.getInstance().defaultPrice > 0) {
                        // Built once and reused; it can be closed neither by back nor by an
                        // outside touch.
                        if (loadingDialog == null) {
                            loadingDialog = RotatableTextDialog(this, "翻译中")
                            loadingDialog!!.setCanceledOnTouchOutside(false)
                            loadingDialog!!.setCancelable(false)
                        }
                        loadingDialog?.show()
                        val decorView = window.decorView
                        val delay = UserSession.getInstance().defaultPrice
                        decorView.postDelayed(translateRunnable, delay.toLong())
                    } else {
                        translateRunnable.run()
                    }

                }


            }
            // Same effect as back from the result state: clears the input and returns to input.
            R.id.btn_back_trans -> {
                (findCachedView(R.id.text_from) as EditText).setText(null)
                showInputView()
            }
            R.id.share_to -> {
                // Passes the result text, which is null when no translation is current.
                ShareImageTaskHolder.share(this, currentTrans?.result)
            }
            R.id.share_from -> {
                ShareImageTaskHolder.share(this, currentTrans?.original)
            }
            // Toggles collect between 0 and 1; any value other than 0 takes the branch that writes
            // 0. The field is changed in memory and persisted by id on IO, then the icon and
            // records refresh on Main.
            R.id.collect_to -> {
                if (currentTrans?.collect == 0) {
                    GlobalScope.launch(Dispatchers.IO) {
                        currentTrans?.collect = 1
                        DataManager.getInstance().repository.textTransDao().updateCollect(
                            currentTrans!!.collect, currentTrans!!.id
                        )
                        withContext(Dispatchers.Main) {
                            updateCollectIcon()
                            updateRecords()
                        }
                    }
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        currentTrans?.collect = 0
                        DataManager.getInstance().repository.textTransDao().updateCollect(
                            currentTrans!!.collect, currentTrans!!.id
                        )
                        withContext(Dispatchers.Main) {
                            updateCollectIcon()
                            updateRecords()
                        }
                    }
                }
            }
            // A new dialog is created on every tap, and dialogWasShowing starts false for it.
            R.id.btn_more -> {
                dialogWasShowing = false
                settingsDialog = TextCollectListDialog(this)
                settingsDialog!!.setOnDismissListener(DismissDispatcher(this, 1))
                settingsDialog?.show()
            }
            // The source side plays with ttsLangFrom, while the target side below uses langTo.
            R.id.playsound_from -> {
                playTextSound(
                    currentTrans!!.md5From!!,
                    currentTrans!!.original!!,
                    currentTrans!!.ttsLangFrom!!,
                    (findCachedView(R.id.playsound_from) as SoundImageView)
                )
            }
            R.id.playsound_to -> {
                playTextSound(
                    currentTrans!!.md5To!!,
                    currentTrans!!.result!!,
                    currentTrans!!.langTo!!,
                    (findCachedView(R.id.playsound_to) as SoundImageView)
                )
            }
            // Copies what tv_from displays rather than reading currentTrans.
            R.id.copy_from -> {
                LoginHelper.copyText((findCachedView(R.id.tv_from) as BoldTextView).text.toString())
                ToastUtil.show("复制成功")
            }
            R.id.copy_to -> {
                LoginHelper.copyText((findCachedView(R.id.tv_to) as BoldTextView).text.toString())
                ToastUtil.show("复制成功")
            }
            // Sets the source language to the detected one and keeps the current target; with no
            // detection or no selector the tap is ignored.
            R.id.tv_delect_text -> {
                if (detectLang != null && toolbarHelper != null) {
                    toolbarHelper!!.setLanguages(
                        detectLang!!.lang,
                        toolbarHelper!!.toLang,
                        false
                    )
                }
            }
        }
    }

    val runDelayMillis = 100L


    /**
     * The extras are read before the layout is set; the target defaults to "zh-CHS" when "to" is
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromLang = intent.getStringExtra("from") ?: ""


        val text_to = intent.getStringExtra("to") ?: "zh-CHS"
        viewModel = ViewModelProvider(this).get(TransModel::class.java)

        // Must precede every findCachedView call, since an earlier lookup would return null and
        // throw at its cast.
        setContentView(R.layout.activity_text_trans)

        toolbarHelper =
            LanguageSelector(this,
                findViewById<View>(R.id.toolbar),
                1,
                object : LanguageSelector.LanguageSelectorListener {
                    override fun onLanguageChanged() {
                        updateDetectLang()
                    }
                })

        // With a source language supplied, the selector is set directly and the hot-translation
        // block is skipped, leaving ll_hottrans as the layout defines it.
        if (!TextUtils.isEmpty(fromLang)) {
            toolbarHelper?.setLanguages(
                fromLang,
                text_to,
                false
            )
        } else {
            // 初始化热门翻译
            val homeConfig = ConfigManager.getInstance().homeConfig
            val hotTrans = homeConfig?.hotTrans

            if (hotTrans == null || hotTrans.isEmpty()) {
                hotTransShown = false
                (findCachedView(R.id.ll_hottrans) as LinearLayout).visibility = View.GONE
            } else {
                hotTransShown = true
                // Builds a comma-separated string with one clickable span per entry, where lastEnd
                // is the start of the next name. For names "A" then "BC", "A" spans 0 to 1 and
                // lastEnd becomes 1; the one-character separator moves it to 2, so "BC" spans 2 to
                // 4. The view then gets a transparent highlight and LinkMovementMethod so the
                // spans receive taps.
                val builder = SpannableStringBuilder("")
                val hotTrans = ConfigManager.getInstance().homeConfig?.hotTrans
                var lastEnd = 0
                val entries = hotTrans?.entries
                for ((key, name) in entries!!) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append("，")
                        lastEnd++
                    }
                    builder.append(name)
                    val aiSpan =
                        LanguageClickableSpan(
                            key,
                            TextTransCodeListener(
                                this,
                                key
                            )
                        )
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is appended
                    // at its end; name!! throws on a null name.
                    builder.setSpan(aiSpan, lastEnd, lastEnd + name!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    lastEnd += name.length
                }
                (findCachedView(R.id.hot_trans) as TextView).text = builder
                (findCachedView(R.id.hot_trans) as TextView).highlightColor =
                    resources.getColor(android.R.color.transparent)
                (findCachedView(R.id.hot_trans) as TextView).movementMethod =
                    LinkMovementMethod.getInstance()
                (findCachedView(R.id.ll_hottrans) as LinearLayout).visibility = View.VISIBLE
            }
        }


        (findCachedView(R.id.text_from) as EditText).paint.isFakeBoldText = true
        (findCachedView(R.id.text_from) as EditText).addTextChangedListener(
            SearchTextWatcher(this)
        )
        (findCachedView(R.id.btn_clear) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.btn_trans) as BoldTextView).setOnClickListener(this)
        (findCachedView(R.id.btn_back_trans) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.copy_from) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.copy_to) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.playsound_from) as SoundImageView).setOnClickListener(this)
        (findCachedView(R.id.playsound_to) as SoundImageView).setOnClickListener(this)
        (findCachedView(R.id.tv_delect_text) as TextView).setOnClickListener(this)
        (findCachedView(R.id.share_to) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.share_from) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.collect_to) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.btn_more) as TextView).setOnClickListener(this)
        (findCachedView(R.id.records_list) as RecyclerView).layoutManager =
            LinearLayoutManager(this)

        (findCachedView(R.id.records_list) as RecyclerView).adapter = recordsAdapter


        // Shown on every creation outside wyw mode while the preference is true, which is its
        // default.
        if (!isWywMode() && PrefsUtil.getBoolean(this, "bool_show_soundsettings_dialog", true)) {
            SoundSettingsDialog(this).show()

        }


        setHeaderIcon(ViewClickDispatcher(this, 10), R.mipmap.ic_sound_settings);
        (findCachedView(R.id.text_from) as EditText).requestFocus()

        // Runs after the adapter is attached, so the loaded rows go straight into records_list.
        updateRecords()



        // In wyw mode both language buttons are disabled and the records and collect views are
        // hidden; showInputView and updateRecords also skip records in this mode.
        if (isWywMode()) {
            findViewById<View>(R.id.btn_datachang).isEnabled = false
            findViewById<View>(R.id.btn_exchange).isEnabled = false


            (findCachedView(R.id.rl_records) as RelativeLayout).visibility = View.GONE
            (findCachedView(R.id.tv_empty) as TextView).visibility = View.GONE
            (findCachedView(R.id.records_list) as RecyclerView).visibility = View.GONE


            (findCachedView(R.id.collect_to) as ImageView).visibility = View.GONE
            UmengAnalytics.trackEvent("page_wyw_trans")
        } else {
            UmengAnalytics.trackEvent("page_text_trans")
        }

    }


    /**
     * Stops TtsManager playback so speech does not continue after the screen is destroyed.
     */
    override fun onDestroy() {
        window.decorView.removeCallbacks(translateRunnable)
        loadingDialog?.dismiss()
        super.onDestroy()
        TtsManager.stop()
    }

    /** The names other classes use for findCachedView, viewModel and toolbarHelper. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
    val mTransModel: TransModel get() = viewModel
    val mToolbarHelper: LanguageSelector? get() = toolbarHelper
    val languageConfig: LanguageSelector? get() = toolbarHelper

    companion object {
        /** Read by TextTransCallback as the screen's request code. */
        const val REQUEST_CODE = 0
    }
}

/*
 * Shows a bottom-sheet language picker with a source tab, a target tab, a search box and an
 * indexed list. Tapping a tab or a list item sets selectionStage (1 for source, otherwise target)
 * and calls refreshLanguages. That method reloads the list for the active stage and rewrites both
 * tab labels. Picking a source moves straight on to the target stage, while picking a target stays
 * there. The shared `languages` list is filled by refreshLanguages and filtered by the search
 * watcher, and the adapter always shows either that list or a filtered copy of it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.myinnos.scrollrecycler.IndexRecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.LangBjuage2Bean
import unnamed.LanguageRepository as LangRepository

/**
 * category picks which source languages LangRepository returns and how codes are resolved. from
 * and to seed the current source and target codes.
 */
class LanguageSelectDialog2(
    context: Context,
    private val category: Int,
    from: String,
    to: String,
    private val listener: LanguageListener
) : Dialog(context, R.style.bottomDialog), View.OnClickListener,
    LanguageIndexAdapter.ItemClickListener {
    /**
     * Created once with this dialog as its item-click listener. Its items are replaced on every
     * forced refresh and on every search keystroke.
     */
    private val adapter = LanguageIndexAdapter(this)
    /**
     * Holds the full, unfiltered list for the current stage. Search results are built from it into
     * a new list, so clearing the search can restore it unchanged.
     */
    private val languages = ArrayList<LangBjuage2Bean>()

    interface LanguageListener {
        fun onLanguagesChanged(sourceLanguage: String, targetLanguage: String)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.source_language_layout -> {
                // Switches to the source stage and reloads the list, so the source languages
                // replace whatever the target stage showed.
                selectionStage = 1
                refreshLanguages(true)
            }

            R.id.target_language_layout -> {
                selectionStage = 2
                refreshLanguages(true)
            }

            R.id.btn_clear_input -> {
                findViewById<EditText>(R.id.et_search).setText(null)
            }

            R.id.btn_language_swap -> {
                // Both old codes are kept because sourceLang is overwritten before targetLang is
                // computed from it.
                val oldSource = sourceLang
                val oldTarget = targetLang

                // Swap
                sourceLang = LangRepository.resolveLang(category, oldSource, oldTarget)
                // The new target is resolved against the new source and the old source. Category 4
                // uses its own category; every other category resolves with 1, which matches the
                // target list loaded from getLangs(1).
                targetLang =
                    if (category == 4) LangRepository.resolveLang(
                        category,
                        sourceLang,
                        oldSource
                    )
                    else LangRepository.resolveLang(1, sourceLang, oldSource)

                // Passing false leaves the list as it is and only updates the tab highlight and
                // labels.
                refreshLanguages(false)
            }
        }
    }
    override fun onItemClick(item: LangBjuage2Bean) {
        // In stage 1 a pick sets the source, advances to stage 2 and loads the target list. In
        // stage 2 it only sets the target and keeps the current list.
        if (selectionStage == 1) {
            sourceLang = item.code
            selectionStage = 2
            refreshLanguages(true)
        } else {
            targetLang = item.code
            refreshLanguages(false)
        }
    }

    /**
     * 1 means the source tab is active; any other value means the target tab. It is initialised in
     * the constructor, so it is set before onCreate calls refreshLanguages.
     */
    private var selectionStage = 1
    private var sourceLang: String = from
    private var targetLang: String = to

    fun refreshLanguages(forceRefresh: Boolean) {
        // isSelected drives the highlighted state of the two tab views, so exactly one tab is
        // selected after each refresh.
        if (selectionStage == 1) {
            findViewById<View>(R.id.target_language_layout).isSelected = false
            findViewById<View>(R.id.source_language_layout).isSelected = true
            if (forceRefresh) {
                languages.clear()
                // Voice languages come first, then the general list for the category. An entry
                // that appears in both lists is added twice.
                languages.addAll(LangRepository.getVoiceLangs(category))
                languages.addAll(LangRepository.getLangs(category))
                adapter.setItems(languages)
            }
        } else {
            findViewById<View>(R.id.target_language_layout).isSelected = true
            findViewById<View>(R.id.source_language_layout).isSelected = false
            if (forceRefresh) {
                languages.clear()
                // The target extras are read from the resource array on the first target refresh
                // and cached on LangRepository, so later refreshes and later dialogs reuse them.
                if (LangRepository.extraLangs == null) {
                    LangRepository.extraLangs = LangRepository.loadLangArray(R.array.home_target_lang)
                }
                languages.addAll(LangRepository.extraLangs!!)
                languages.addAll(LangRepository.getLangs(1))
                adapter.setItems(languages)
            }
        }

        (findViewById<View>(R.id.source_language_layout) as TextView).text =
            LangRepository.getLangName(category, sourceLang)
        (findViewById<View>(R.id.target_language_layout) as TextView).text =
            LangRepository.getLangName(1, targetLang)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run first, because every findViewById below, including the ones in
        // the final refreshLanguages call, needs the inflated layout.
        setContentView(R.layout.dialog_language_select_reversed)
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickAction(this, 0))
        findViewById<View>(R.id.iv_close_normal).setOnClickListener(ClickAction(this, 1))

        findViewById<ImageView>(R.id.btn_clear_input).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The text is read from the field instead of s and then trimmed, so input made
                // only of spaces counts as empty.
                val keyword = findViewById<EditText>(R.id.et_search).text.trim()
                if (TextUtils.isEmpty(keyword)) {
                    findViewById<ImageView>(R.id.btn_clear_input).visibility = View.GONE
                    // An empty query restores the full list for the current stage and hides the
                    // clear button.
                    adapter.setItems(languages)
                    return
                } else {
                    findViewById<ImageView>(R.id.btn_clear_input).visibility = View.VISIBLE
                }
                val result = arrayListOf<LangBjuage2Bean>()
                for (item in languages) {
                    // Case-sensitive substring match: "Eng" matches "English", but "eng" does not.
                    if (item.name.contains(keyword)) {
                        result.add(item);
                    }
                }
                adapter.setItems(result)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The safe-call lookup skips the whole index-bar setup if the view is absent from the
        // layout.
        findViewById<IndexRecyclerView?>(R.id.fast_scroller_recycler)?.apply {
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(this@LanguageSelectDialog2.adapter)
            setIndexTextSize(12)
            setIndexBarColor(org.opencv.R.color.white)
            setIndexBarCornerRadius(0)
            setIndexBarTransparentValue(0.4f)
            setIndexBarTopMargin(60f)
            setIndexBarBottomMargin(100f)
            setIndexBarHorizontalMargin(20f)
            setPreviewPadding(0)
            setIndexBarTextColor(R.color.textColorHidden)
            setPreviewVisibility(false)
            setIndexBarVisibility(true)
            setIndexBarStrokeVisibility(true)
            setIndexBarStrokeWidth(1)
            setIndexBarStrokeColor(R.color.dialog_background)
            setIndexBarHighLightTextColor(R.color.textColorHighlight)
            setIndexBarHighLightTextVisibility(true)
        }
        findViewById<IndexRecyclerView?>(R.id.fast_scroller_recycler)?.layoutManager!!.scrollToPosition(
            0
        )

        findViewById<View>(R.id.source_language_layout).setOnClickListener(this)
        findViewById<View>(R.id.target_language_layout).setOnClickListener(this)
        findViewById<View>(R.id.btn_language_swap).setOnClickListener(this)
        // The final call loads the source list, because selectionStage starts at 1.
        refreshLanguages(true)
    }

    override fun show() {
        super.show()
        // Window attributes are applied after super.show so the window exists. The height is 85%
        // of the screen: for example, 2000 px gives 1700 px, anchored to the bottom at full width.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height =
            (context.resources.displayMetrics.heightPixels * 0.85f).toInt()
        window!!.attributes = params
    }

    /** The close buttons: 0 (iv_close) hands the chosen pair to the listener first, 1 only closes. */
    private class ClickAction(private val dialog: LanguageSelectDialog2, private val action: Int) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            if (action == 0) {
                dialog.listener.onLanguagesChanged(dialog.sourceLang, dialog.targetLang)
            }
            dialog.dismiss()
        }
    }
}

/*
 * Shows a full-screen dialog for choosing source and target languages from a searchable, indexed
 * list. Tapping the from or to label sets selectedSide, recolors the labels and rebuilds the list
 * for that side from LangRepository. Typing in the search box filters that list by name. Picking
 * an item stores its code on the selected side, reports both codes to the listener and closes the
 * dialog. The swap button exchanges the codes but only refreshes the labels. The type value
 * decides which repository lists and names are used.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.myinnos.scrollrecycler.IndexRecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.LangBjuage2Bean
import unnamed.LanguageRepository as LangRepository
import unnamed.LanguageIndexAdapter.ItemClickListener

class LanguageSelectDialog(
    context: Context,
    private val type: Int,
    from: String,
    to: String,
    private var selectedSide: Int,
    @JvmField val listener: OnLanguagesChangedListener
) : Dialog(
    context, R.style.FullScreen
), View.OnClickListener, ItemClickListener {

    interface OnLanguagesChangedListener {
        fun onLanguagesChanged(from: String, to: String)
    }

    /**
     * Full list for the current side. Filtering builds a separate list, so this one stays complete
     * and is shown again when the query is emptied.
     */
    private val languages: ArrayList<LangBjuage2Bean> = ArrayList()

    private lateinit var fromTextView: TextView
    private lateinit var toTextView: TextView
    private var swapButton: View? = null

    /**
     * Current codes, seeded from the constructor and changed by item clicks and swaps. A
     * selectedSide of 1 edits fromCode; any other value edits toCode.
     */
    @JvmField var fromCode = from
    @JvmField var toCode = to

    private val adapter = LanguageIndexAdapter(this)

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_language_select)

        fromTextView = findViewById(R.id.tv_language_from)
        toTextView = findViewById(R.id.tv_language_to)
        swapButton = findViewById(R.id.iv_swap_language)

        findViewById<View>(R.id.iv_close).setOnClickListener(ViewClickDispatcher(this, 14))
        findViewById<ImageView>(R.id.btn_clear_input).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // The text is read back from the field and trimmed, so whitespace-only input
                // counts as empty, hides the clear button and shows the full list.
                val query =
                    findViewById<EditText>(R.id.et_search).text.trim()
                if (TextUtils.isEmpty(query)) {
                    findViewById<ImageView>(R.id.btn_clear_input).visibility = View.GONE
                    adapter.setItems(languages)

                } else {
                    findViewById<ImageView>(R.id.btn_clear_input).visibility = View.VISIBLE

                    val localSearchResults: ArrayList<LangBjuage2Bean> = ArrayList()

                    for (rxLangInfoBean in languages) {

                        // Matching is a case-sensitive substring test on the display name, which
                        // must be non-null for every entry.
                        if (rxLangInfoBean.name!!.contains(query)) {
                            localSearchResults.add(rxLangInfoBean)
                        }

                    }

                    adapter.setItems(localSearchResults)

                }

            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })

        val recyclerView = findViewById<IndexRecyclerView>(R.id.fast_scroller_recycler)
        if (recyclerView != null) {
            val llm = LinearLayoutManager(recyclerView.getContext())
            recyclerView.setLayoutManager(llm)
            recyclerView.setAdapter(adapter)
            recyclerView.setIndexTextSize(12)
            recyclerView.setIndexBarColor(org.opencv.R.color.white)
            recyclerView.setIndexBarCornerRadius(0)
            recyclerView.setIndexBarTransparentValue(0.4f)
            recyclerView.setIndexBarTopMargin(60f)
            recyclerView.setIndexBarBottomMargin(100f)
            recyclerView.setIndexBarHorizontalMargin(20f)
            recyclerView.setPreviewPadding(0)
            recyclerView.setIndexBarTextColor(R.color.subtitle_background_dark)
            recyclerView.setPreviewVisibility(false)
            recyclerView.setIndexBarVisibility(true)
            recyclerView.setIndexBarStrokeVisibility(true)
            recyclerView.setIndexBarStrokeWidth(1)
            recyclerView.setIndexBarStrokeColor(R.color.icon_tint)
            recyclerView.setIndexBarHighLightTextColor(R.color.red)
            recyclerView.setIndexBarHighLightTextVisibility(true)
        }
        // Scrolling to the top requires the layout to contain the recycler view, since a null
        // layout manager throws here.
        val lm = (if (recyclerView != null) recyclerView.getLayoutManager() else null)
        lm!!.scrollToPosition(0)

        fromTextView.setOnClickListener(this)
        toTextView.setOnClickListener(this)

        // For type 5 the swap button gets no listener, so tapping it does nothing.
        if (type != 5) {
            swapButton!!.setOnClickListener(this)
        }
        // These run last because they use the label views bound above and fill the adapter for the
        // initial side.
        reloadLanguageList()
        updateLanguageLabels()
    }

    /**
     * Only the selected side's code is replaced, yet the listener always gets both codes before
     * the dialog is dismissed.
     */
    override fun onItemClick(language: LangBjuage2Bean) {
        if (selectedSide == 1) {
            fromCode = language.code!!
        } else {
            toCode = language.code!!
        }
        listener.onLanguagesChanged(fromCode, toCode)
        this@LanguageSelectDialog.dismiss()
    }

    /**
     * Called after creation and after each swap; item clicks do not call it because the dialog
     * closes.
     */
    fun updateLanguageLabels() {
        // 类型 4 和 2 的目标语言使用同一类型，其余类型的目标语言使用类型 1
        if (type == 4 || type == 2) {
            fromTextView.text = LangRepository.getLangName(type, fromCode)
            toTextView.text = LangRepository.getLangName(type, toCode)
        } else {
            fromTextView.text = LangRepository.getLangName(type, fromCode)
            toTextView.text = LangRepository.getLangName(
                1, toCode
            )
        }
    }

    /**
     * Rebuilds languages from scratch for selectedSide and swaps the two label colors. Calling it
     * twice in a row gives the same list, without duplicates.
     */
    fun reloadLanguageList() {
        languages.clear()
        if (selectedSide == 1) {
            toTextView.setTextColor(
                ResourceCompat.getColorResolver()!!.resolve(context, R.color.primary_dark_2)
            )
            fromTextView.setTextColor(
                ResourceCompat.getColorResolver()!!.resolve(context, R.color.subtitle_background)
            )
            // The from side lists voice languages first, then the general languages for type.
            languages.addAll(LangRepository.getVoiceLangs(type))
            languages.addAll(LangRepository.getLangs(type))

            adapter.setItems(languages)
        } else {
            toTextView.setTextColor(
                ResourceCompat.getColorResolver()!!.resolve(context, R.color.subtitle_background)
            )
            fromTextView.setTextColor(
                ResourceCompat.getColorResolver()!!.resolve(context, R.color.primary_dark_2)
            )
            if (type != 4 && type != 2) {
                // Extra languages are loaded from a resource array once and cached in
                // LangRepository for later calls.
                if (LangRepository.extraLangs == null) {
                    LangRepository.extraLangs = LangRepository.loadLangArray(R.array.extra_langs)
                }
                languages.addAll(LangRepository.extraLangs!!)
                // For these types the to side shows the extra languages followed by the type-1
                // list, matching the type-1 names used for its label.
                languages.addAll(LangRepository.getLangs(1))
            } else {
                languages.addAll(LangRepository.getVoiceLangs(type))
                languages.addAll(LangRepository.getLangs(type))
            }

            adapter.setItems(languages)
        }
    }

    /**
     * Window layout is changed after super.show() returns: a transparent background, full width
     * and height anchored to the top, and bottom padding taken from resources.
     */
    override fun show() {
        super.show()

        //设置使用全屏拉伸
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        val wlp = getWindow()!!.attributes

        // 默认锚定到 顶部
        wlp.gravity = Gravity.TOP
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayUtils.adaptNotch(wlp) // 适配刘海屏
        }
        getWindow()!!.attributes = wlp

        getWindow()!!.decorView.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.resolution_dp_10))

        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.getDecorView().systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局稳定，不随系统栏的显示或隐藏而变化。
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下方。
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) // 状态栏图标使用深色。

        window.setStatusBarColor(Color.BLACK)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_language_from -> {
                selectedSide = 1
                this.reloadLanguageList()
            }
            R.id.tv_language_to -> {
                selectedSide = 2
                this.reloadLanguageList()
            }
            // The first resolve uses the old pair to pick the new from code. The second passes the
            // new from code and the old from code, using type 1 for types other than 4 and 2.
            R.id.iv_swap_language -> {
                val fc = fromCode
                val tc = toCode
                fromCode = LangRepository.resolveLang(type, fc, tc)
                toCode = if (type == 4 || type == 2) {
                    LangRepository.resolveLang(
                        type, fromCode, fc
                    )
                } else {
                    LangRepository.resolveLang(
                        1, fromCode, fc
                    )
                }
                // Only the labels refresh and the list is not rebuilt. The listener learns of
                // swapped codes only when an item is later picked.
                updateLanguageLabels()
            }
            // Clearing the text fires the watcher, which hides this button and restores the full
            // list.
            R.id.btn_clear_input -> {
                findViewById<EditText>(R.id.et_search).setText(null)
            }
        }

    }

    companion object {
        const val INVALID_INDEX = 0
    }
}

/*
 * Shows a bottom dialog listing the languages for one language type, with an index scroll bar and
 * a search box that filters by name. onCreate loads the voice languages and then the other
 * languages from LanguageRepository into allLanguages. It passes them to LanguageAdapter along
 * with the preselected code and wires up the close, clear and search views. Each keystroke builds
 * a filtered copy of allLanguages. Tapping a row reports its code to the listener and dismisses.
 * show() resizes the window after the base class shows it.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myinnos.scrollrecycler.IndexRecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.LangBjuage2Bean
import com.garlelio.translate.widgets.BoldTextView
import java.util.Objects

/**
 * langType chooses which lists LanguageRepository returns; selectedCode may be null and is passed
 * to the adapter before any items are set.
 */
class LanguagePickerDialog constructor(
    context: Context,
    private val langType: Int,
    private val listener: OnCodePickedListener,
    private val title: String,
    private val selectedCode: String?
) : Dialog(
    context, R.style.Theme_Light_Dialog
), View.OnClickListener, LanguageIndexAdapter.ItemClickListener {
    interface OnCodePickedListener {
        fun onCodePicked(code: String)
    }

    private val adapter = LanguageIndexAdapter(this)
    /**
     * Unfiltered master list; every search filters from it, so clearing the search brings back
     * every entry.
     */
    private val allLanguages = ArrayList<LangBjuage2Bean>()

    companion object {
        val DEFAULT_FLAG = 0
    }

    /**
     * Called by the adapter when a row is tapped; it reports the code first, then closes the
     * dialog.
     */
    override fun onItemClick(langBjuage2Bean: LangBjuage2Bean) {
        val code = langBjuage2Bean.code
        this@LanguagePickerDialog.listener.onCodePicked(code)
        this@LanguagePickerDialog.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Setting the text fires onTextChanged, which hides this button and restores the full
            // list.
            R.id.btn_clear_input -> findViewById<EditText>(R.id.et_search).setText(null)

            R.id.btn_close -> dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_language_picker)
        // Assigned before setItems below, so the adapter has the code when it first receives
        // items.
        this@LanguagePickerDialog.adapter.selectedCode = this@LanguagePickerDialog.selectedCode

        val indexRecyclerView = findViewById<IndexRecyclerView>(R.id.fast_scroller_recycler)
        // The index bar is configured only when the layout has the scroller; sizes, margins and
        // colour ids go to IndexRecyclerView as given.
        if (indexRecyclerView != null) {
            indexRecyclerView.setLayoutManager(LinearLayoutManager(indexRecyclerView.getContext()))
            indexRecyclerView.setAdapter(this@LanguagePickerDialog.adapter)
            indexRecyclerView.setIndexTextSize(12)
            indexRecyclerView.setIndexBarColor(org.opencv.R.color.white)
            indexRecyclerView.setIndexBarCornerRadius(0)
            indexRecyclerView.setIndexBarTransparentValue(0.4f)
            indexRecyclerView.setIndexBarTopMargin(60.0f)
            indexRecyclerView.setIndexBarBottomMargin(100.0f)
            indexRecyclerView.setIndexBarHorizontalMargin(20.0f)
            indexRecyclerView.setPreviewPadding(0)
            indexRecyclerView.setIndexBarTextColor(R.color.black_333)
            indexRecyclerView.setPreviewVisibility(false)
            indexRecyclerView.setIndexBarVisibility(true)
            indexRecyclerView.setIndexBarStrokeVisibility(true)
            indexRecyclerView.setIndexBarStrokeWidth(1)
            indexRecyclerView.setIndexBarStrokeColor(R.color.gray_d0d0)
            indexRecyclerView.setIndexBarHighLightTextColor(R.color.app_blue_d0e6)
            indexRecyclerView.setIndexBarHighLightTextVisibility(true)
        }

        // requireNonNull throws if the scroller or its layout manager is missing, so the layout
        // must contain it.
        Objects.requireNonNull<RecyclerView.LayoutManager>(findViewById<IndexRecyclerView>(R.id.fast_scroller_recycler)?.getLayoutManager())
            .scrollToPosition(0)
        // Voice languages come first, then the rest; the lists are not de-duplicated, so an entry
        // returned by both calls appears twice.
        this@LanguagePickerDialog.allLanguages.addAll(
            LanguageRepository.getVoiceLangs(
                this@LanguagePickerDialog.langType
            )
        )
        this@LanguagePickerDialog.allLanguages.addAll(
            LanguageRepository.getLangs(
                this@LanguagePickerDialog.langType
            )
        )
        this@LanguagePickerDialog.adapter.setItems(this@LanguagePickerDialog.allLanguages)
        findViewById<BoldTextView>(R.id.btn_title).setText(this@LanguagePickerDialog.title)
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_clear_input).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field rather than s and trims it, so input made only of spaces counts
                // as empty.
                val keyword = findViewById<EditText>(R.id.et_search).getText().trim()
                val languages = allLanguages
                val listAdapter = adapter

                // Empty input hides the clear button and shows the whole list again.
                if (TextUtils.isEmpty(keyword)) {
                    findViewById<ImageView>(R.id.btn_clear_input).setVisibility(View.GONE)

                    listAdapter.setItems(languages)
                    return
                }

                findViewById<ImageView>(R.id.btn_clear_input).setVisibility(View.VISIBLE)

                val temp = ArrayList<LangBjuage2Bean>()
                for (language in languages) {
                    // Case-sensitive substring match on the name; for example, "ng" matches
                    // "English" but "eng" does not.
                    if (language.name.contains(keyword)) {
                        temp.add(language)
                    }
                }

                // The adapter gets a new list each time, so allLanguages itself is never narrowed.
                listAdapter.setItems(temp)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun show() {
        // Window attributes are applied after super.show(), which anchors the dialog to the bottom
        // at full width; getWindow()!! throws if the dialog has no window.
        super.show()

        val lp = getWindow()!!.getAttributes()
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 85% of the screen height, truncated; a 2000 px screen gives 1700 px.
        lp.height = (getContext().getResources().getDisplayMetrics().heightPixels * 0.85f).toInt()
        getWindow()!!.setAttributes(lp)
    }
}

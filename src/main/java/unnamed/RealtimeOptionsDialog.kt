/*
 * The live-session options that RealtimeActivity opens: the languages spoken (one tag each; a tap
 * removes it, and "add" picks one more through LanguagePickerDialog and LanguageSelectListener),
 * recording the phone's own audio, telling speakers apart, keeping to the listed languages, and a
 * context text. Confirm stores them under the keys that LanguageSettings and RealtimeActivity
 * read; closing any other way keeps the stored values.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.LangBjuage2Bean

class RealtimeOptionsDialog(context: Context, private val forceReload: Boolean) :
    Dialog(context, R.style.bottomDialog), LanguageChooser {

    override var items: ArrayList<LangBjuage2Bean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rl_trans_settings)
        val app = MyApplication.context
        findViewById<CompoundButton>(R.id.switch_inner_record).isChecked = PrefsUtil.getBoolean(app, "kIsInnerRecord", false)
        findViewById<CompoundButton>(R.id.switch_speaker).isChecked =
            PrefsUtil.getBoolean(app, "setting_enable_speaker_diarization", true)
        findViewById<CompoundButton>(R.id.switch_strict).isChecked =
            PrefsUtil.getBoolean(app, "setting_language_hints_strict", false)
        findViewById<EditText>(R.id.et_context).setText(PrefsUtil.getString(app, "setting_context", null))
        findViewById<View>(R.id.btn_add_language).setOnClickListener {
            LanguagePickerDialog(context, 10086, object : LanguagePickerDialog.OnCodePickedListener {
                // LanguageSelectListener(this) does the same; it joins here once it is in the build.
                override fun onCodePicked(code: String) {
                    val picked = LanguageRepository.findRealtimeLang(code) ?: return
                    val list = items ?: ArrayList()
                    if (list.none { it.code == picked.code }) list.add(picked)
                    updateItems(list)
                }
            }, context.getString(R.string.rl_language_hints), null).show()
        }
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            save()
            dismiss()
        }
        val hints = StringFormatter.getString(MyApplication, "setting_language_hints", "zh,en", "hints")
        updateItems(ArrayList(hints.split(",").mapNotNull { LanguageRepository.findRealtimeLang(it) }))
    }

    override fun updateItems(items: ArrayList<LangBjuage2Bean>) {
        this.items = items
        val container = findViewById<ViewGroup>(R.id.layout_language_hints)
        container.removeAllViews()
        for (lang in items) {
            val tag = layoutInflater.inflate(R.layout.item_language_tag, container, false) as TextView
            tag.text = lang.name
            tag.setOnClickListener {
                items.remove(lang)
                updateItems(items)
            }
            container.addView(tag)
        }
    }

    private fun save() {
        val app = MyApplication.context
        PrefsUtil.putString(app, "setting_language_hints", items.orEmpty().joinToString(",") { it.code })
        PrefsUtil.putBoolean(app, "kIsInnerRecord", findViewById<CompoundButton>(R.id.switch_inner_record).isChecked)
        PrefsUtil.putBoolean(app, "setting_enable_speaker_diarization", findViewById<CompoundButton>(R.id.switch_speaker).isChecked)
        PrefsUtil.putBoolean(app, "setting_language_hints_strict", findViewById<CompoundButton>(R.id.switch_strict).isChecked)
        PrefsUtil.putString(app, "setting_context", findViewById<EditText>(R.id.et_context).text.toString())
    }
}

/*
 * The live session options: recording the phone's own audio, telling speakers apart, keeping to the
 * hinted languages, the hinted languages (picked from the live language list, or cleared) and a
 * context text. Each change is stored at once under the keys the session start reads; the home
 * screen refreshes its labels when it closes. When opened for the source languages, the language
 * picker opens at once.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garlelio.translate.R

class RealtimeOptionsDialog(context: Context, private val focusLanguages: Boolean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rl_trans_settings)
        bindSwitch(R.id.switch_inner_record, "kIsInnerRecord", false)
        bindSwitch(R.id.switch_speaker, "setting_enable_speaker_diarization", true)
        bindSwitch(R.id.switch_hints_strict, "setting_language_hints_strict", false)
        bindText(R.id.et_context, "setting_context", "")
        showHints()
        findViewById<TextView>(R.id.btn_add_hint).setOnClickListener { pickHint() }
        findViewById<TextView>(R.id.btn_clear_hints).setOnClickListener {
            PrefsUtil.putString(context, "setting_language_hints", "")
            showHints()
        }
        if (focusLanguages) pickHint()
    }

    private fun showHints() {
        findViewById<TextView>(R.id.tv_language_hints).text =
            hints().joinToString(",") { LanguageRepository.findRealtimeLang(it)?.name ?: it }
    }

    private fun hints(): List<String> =
        PrefsUtil.getString(context, "setting_language_hints", "zh,en").split(",").filter { it.isNotEmpty() }

    private fun pickHint() {
        LanguagePickerDialog(context, 10086, object : LanguagePickerDialog.OnCodePickedListener {
            override fun onCodePicked(code: String) {
                val hints = hints()
                if (!hints.contains(code)) {
                    PrefsUtil.putString(context, "setting_language_hints", (hints + code).joinToString(","))
                    showHints()
                }
            }
        }, "添加语言", null).show()
    }

    private fun bindSwitch(id: Int, key: String, def: Boolean) {
        val switch = findViewById<SwitchCompat>(id)
        switch.isChecked = PrefsUtil.getBoolean(context, key, def)
        switch.setOnCheckedChangeListener { _, checked -> PrefsUtil.putBoolean(context, key, checked) }
    }

    private fun bindText(id: Int, key: String, def: String) {
        val edit = findViewById<EditText>(id)
        edit.setText(PrefsUtil.getString(context, key, def))
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                PrefsUtil.putString(context, key, s.toString().trim())
            }
        })
    }
}

/*
 * Binds a source label, a target label and a swap button to a language pair for one translation
 * mode. On creation it loads the pair by mode from preferences or LangRepository and shows their
 * names. Tapping a label opens LanguageSelectDialog, and tapping swap exchanges the pair through
 * resolveLang. Both paths then store the pair with saveLanguages and notify the listener. Modes 2
 * and 4 name both languages with their own mode, while every other mode names the target with mode
 * 1.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import unnamed.LanguageRepository as LangRepository
import unnamed.PrefsUtil as SpUtils

class LanguageSelector(
    val context: Context,
    view: View,
    val mode: Int,
    val listener: LanguageSelectorListener? = null
) : View.OnClickListener {
    val fromLabel: TextView
    val swapButton: View
    /**
     * Language codes, not display names; for a mode outside the handled values they stay empty.
     */
    var fromLang: String = ""
    var toLang: String = ""
    /**
     * When false, saveLanguages writes nothing; only setLanguages changes it.
     */
    var enabled: Boolean = true
    val toLabel: TextView

    init {
        this.fromLabel = view.findViewById(R.id.tv_source_lang)
        this.toLabel = view.findViewById(R.id.tv_target_lang)
        this.swapButton = view.findViewById(R.id.iv_swap_langs)
        this.fromLabel.setOnClickListener(this)
        this.toLabel.setOnClickListener(this)
        this.swapButton.setOnClickListener(this)
        // Preference defaults apply when a key is missing, e.g. mode 2 starts as azure:zh-CN to
        // azure:en-GB. Mode 1 reads its target and mode 3 reads both sides from LangRepository.
        when (this.mode) {
            1 -> {
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_text_from_lang", "auto")
                this.toLang = LangRepository.getTextToLang()
            }
            2 -> {
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_audio_from_lang", "azure:zh-CN")
                this.toLang = SpUtils.getString(MyApplication.getInstance(), "str_audio_to_lang", "azure:en-GB")
            }
            3 -> {
                this.fromLang = LangRepository.getImageFromLang()
                this.toLang = LangRepository.getImageToLang()
            }
            4 -> {
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_conversation_from_lang", "azure:zh-CN")
                this.toLang = SpUtils.getString(MyApplication.getInstance(), "str_conversation_to_lang", "azure:en-GB")
            }
            5 -> {
                // Mode 5 disables the swap button so taps cannot swap its pair.
                this.swapButton.setEnabled(false)
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_fangyan_from_lang", "zh-FY")
                this.toLang = SpUtils.getString(MyApplication.getInstance(), "str_fangyan_to_lang", "zh-CHS")
            }
            10 -> {
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_realvoice_from_lang", "zh-CHS")
                this.toLang = SpUtils.getString(MyApplication.getInstance(), "str_realvoice_to_lang", "en")
            }
            14 -> {
                this.fromLang = SpUtils.getString(MyApplication.getInstance(), "str_cropword_from_lang", "en")
                this.toLang = SpUtils.getString(MyApplication.getInstance(), "str_cropword_to_lang", "zh-CHS")
            }
        }
        // Runs last, once both codes are set.
        refreshLabels()
    }

    /**
     * Replaces the pair and the enabled flag, refreshes labels and notifies the listener, but does
     * not save; enabled false also stops later dialog or swap changes from being saved.
     */
    public fun setLanguages(from: String, to: String, enabled: Boolean) {
        this.fromLang = from
        this.toLang = to
        this.enabled = enabled
        refreshLabels()
        val callback = this.listener
        if (callback != null) {
            callback.onLanguageChanged()
        }
    }

    /**
     * Outside modes 2 and 4 the target is named as mode 1, e.g. in mode 3 the source uses mode 3
     * names and the target uses mode 1 names.
     */
    fun refreshLabels() {
        val toLbl = toLabel
        val fromLbl = fromLabel
        if (mode == 4 || mode == 2) {
            fromLbl.setText(LangRepository.getLangName(mode, fromLang))
            toLbl.setText(LangRepository.getLangName(mode, toLang))
        } else {
            fromLbl.setText(LangRepository.getLangName(mode, fromLang))
            toLbl.setText(LangRepository.getLangName(1, toLang))
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_source_lang || id == R.id.tv_target_lang) {
            // The tapped label picks the dialog's side argument: 1 for source, 2 for target.
            val isFrom = v?.id == R.id.tv_source_lang
            val dialog = LanguageSelectDialog(context, mode, fromLang, toLang, if (isFrom) 1 else 2,
                object : LanguageSelectDialog.OnLanguagesChangedListener {
                    // Repeats the refreshLabels logic with the new codes, then saves before
                    // notifying.
                    override fun onLanguagesChanged(from: String, to: String) {
                        fromLang = from
                        toLang = to
                        val toLbl = toLabel
                        val fromLbl = fromLabel
                        if (mode == 4 || mode == 2) {
                            fromLbl.setText(LangRepository.getLangName(mode, from))
                            toLbl.setText(LangRepository.getLangName(mode, toLang))
                        } else {
                            fromLbl.setText(LangRepository.getLangName(mode, from))
                            toLbl.setText(LangRepository.getLangName(1, toLang))
                        }
                        saveLanguages()
                        val callback = listener
                        if (callback != null) {
                            callback.onLanguageChanged()
                        }
                    }
                })
            dialog.show()
        } else if (id == R.id.iv_swap_langs) {
            // Both old codes are kept first because fromLang is overwritten before toLang is
            // computed. fromLang becomes resolveLang(mode, old from, old to). toLang is then
            // resolved from the new from and the old from, using mode 1 outside modes 2 and 4.
            val tmp = fromLang
            val tmpTo = toLang
            fromLang = LangRepository.resolveLang(mode, tmp, tmpTo)
            toLang = if (mode == 4 || mode == 2) {
                LangRepository.resolveLang(mode, fromLang, tmp)
            } else {
                LangRepository.resolveLang(1, fromLang, tmp)
            }
            refreshLabels()
            saveLanguages()
            val callback = listener
            if (callback != null) {
                callback.onLanguageChanged()
            }
        }
    }

    /**
     * Each mode writes its own key pair, and an unhandled mode writes nothing. Mode 3 writes
     * str_image keys, though init reads mode 3 through LangRepository.
     */
    public fun saveLanguages() {
        if (enabled) {
            if (mode == 1) {
                SpUtils.putString(MyApplication.getInstance(), "str_text_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_text_to_lang", toLang)
            } else if (mode == 2) {
                SpUtils.putString(MyApplication.getInstance(), "str_audio_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_audio_to_lang", toLang)
            } else if (mode == 3) {
                SpUtils.putString(MyApplication.getInstance(), "str_image_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_image_to_lang", toLang)
            } else if (mode == 4) {
                SpUtils.putString(MyApplication.getInstance(), "str_conversation_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_conversation_to_lang", toLang)
            } else if (mode == 5) {
                SpUtils.putString(MyApplication.getInstance(), "str_fangyan_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_fangyan_to_lang", toLang)
            } else if (mode == 14) {
                SpUtils.putString(MyApplication.getInstance(), "str_cropword_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_cropword_to_lang", toLang)
            } else if (mode == 10) {
                SpUtils.putString(MyApplication.getInstance(), "str_realvoice_from_lang", fromLang)
                SpUtils.putString(MyApplication.getInstance(), "str_realvoice_to_lang", toLang)
            }
        }
    }

    /**
     * Called after every pair change: setLanguages, a dialog choice or a swap.
     */
    public interface LanguageSelectorListener {
        fun onLanguageChanged()
    }
}

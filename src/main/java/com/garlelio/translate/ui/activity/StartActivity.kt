/*
 * Launch screen that decides between a first-run privacy dialog and normal startup. Startup shows
 * a one-time guide banner, then either fetches data through StartViewModel when no session id is
 * stored, or runs startRunnable at once. navigateToMain opens MainActivity, passing along
 * clientUrl and any shared or viewed URI, but only when both guideFinished and initialized are
 * true. The screen also lets the user pick the conversation target language and toggle TTS
 * autoplay.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.FlashBannerItem
import com.garlelio.translate.data.models.CertFetchCoroutine
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.youth.banner.Banner

import kotlinx.coroutines.launch

import unnamed.ActionRunnable
import unnamed.AutoPlayCheckListener
import unnamed.BannerAdapter
import unnamed.BannerHelper
import unnamed.ConfigManager
import unnamed.LangObserver
import unnamed.LanguageRepository as LangRepository
import unnamed.LanguagePickerDialog
import unnamed.PrefsUtil
import unnamed.PrivacyDialog
import unnamed.StartViewModel
import unnamed.TtsSettings
import unnamed.UmengAnalytics
import unnamed.UserSession

class StartActivity : BaseActivity(), View.OnClickListener, LanguagePickerDialog.OnCodePickedListener {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Matched against the request code in onRequestPermissionsResult; delayMillis is the 800 ms
     * wait before startRunnable runs after that result.
     */
    val permissionRequestCode = 100
    val delayMillis = 800L

    var viewModel: StartViewModel? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * Posted on handler with a delay, so onDestroy removes it to keep it from running after the
     * activity is gone.
     */
    val startRunnable = ActionRunnable(this, 6)
    /**
     * navigateToMain needs both this and initialized to be true, so it returns early until both
     * are set.
     */
    var guideFinished = false
    var initialized = false

    override val statusBarColor: Int
        get() = R.color.colorWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // True when "uminit" is missing or false, so a fresh install shows the privacy dialog
        // instead of logging an event and running initStartup.
        val umInitialized = PrefsUtil.getBoolean(this, "uminit", false) == false
        if (umInitialized) {
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.show()
        } else {
            UmengAnalytics.trackEvent("launch_app")
            initStartup()
        }

        findViewById<BoldTextView>(R.id.btn_go).setOnClickListener(this)
        // Language category 4 is used here, in the picker dialog and in onCodePicked; with nothing
        // stored, the label comes from "azure:en-GB".
        findViewById<TextView>(R.id.tv_lang).text = LangRepository.getLangName(
            4,
            PrefsUtil.getString(MyApplication.instance, "str_conversation_to_lang", "azure:en-GB")
        )
        findViewById<TextView>(R.id.tv_lang).setOnClickListener(this)

        findViewById<Switch>(R.id.checked_audoplay).isChecked = TtsSettings.getInstance().isAutoPlay
        findViewById<Switch>(R.id.checked_audoplay).setOnCheckedChangeListener(AutoPlayCheckListener(0))
    }

    fun initStartup() {
        // The flag is cleared right away, so the guide appears on only one launch. guideFinished
        // stays false until btn_go is tapped.
        if (PrefsUtil.getBoolean(this, "bool_show_guide", true) == true) {
            PrefsUtil.putBoolean(this, "bool_show_guide", false)
            findViewById<ConstraintLayout>(R.id.rootview).setBackgroundResource(R.drawable.bg_guide)
            findViewById<View>(R.id.iv_flash).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_earth).visibility = View.VISIBLE
            findViewById<BoldTextView>(R.id.btn_go).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_guide).visibility = View.VISIBLE

            val bannerHelper = BannerHelper(findViewById<Banner<*, *>>(R.id.viewpager))
            val items = arrayListOf(
                FlashBannerItem(R.mipmap.guide_1, "专业的翻译工具"),
                FlashBannerItem(R.mipmap.guide_2, "多种翻译场景-沟通无障碍"),
                FlashBannerItem(R.mipmap.guide_3, "百万用户推荐使用")
            )
            val banner = bannerHelper.banner
            // The list always holds three items here, so the banner is always shown and started.
            if (items.size == 0) {
                banner.visibility = View.GONE
            } else {
                banner.visibility = View.VISIBLE
                banner.setAdapter(BannerAdapter(items))
                banner.start()
            }
        } else {
            // With no guide to show, this gate for navigateToMain is already open.
            guideFinished = true
        }

        UserSession.instance
        // With no stored session id, the view model is created once and reused if initStartup runs
        // again. Its result is observed, and the fetch is launched in viewModelScope. Otherwise
        // startRunnable runs synchronously.
        val sessionId = PrefsUtil.getString(this, "str_app_sid", null)
        if (TextUtils.isEmpty(sessionId)) {
            if (viewModel == null) {
                viewModel = ViewModelProvider(this).get(StartViewModel::class.java)
            }
            viewModel?.resultData?.observe(this, LangObserver(this, 0))
            viewModel?.let { it.viewModelScope.launch(block = CertFetchCoroutine(it, null)) }
        } else {
            startRunnable.run()
        }
    }

    fun navigateToMain() {
        // For example, tapping btn_go sets guideFinished, but nothing happens unless initialized
        // is already true.
        if (!guideFinished || !initialized) {
            return
        }

        ConfigManager.getInstance()
        var clientUrl = intent.getStringExtra("clientUrl")

        val main = Intent(this, MainActivity::class.java)
        if (clientUrl != null) {
            main.putExtra("clientUrl", clientUrl)
        }
        try {
            val action = intent.action
            val type = intent.type
            // Only SEND or VIEW intents that carry a MIME type forward a URI. The data URI is
            // preferred; a share that carries only clipData passes its first item's URI.
            if ((Intent.ACTION_SEND == action || Intent.ACTION_VIEW == action) && type != null) {
                if (intent.data != null) {
                    main.data = intent.data
                } else {
                    val clipData = intent.clipData
                    if (clipData?.getItemAt(0) != null) {
                        main.data = intent.clipData!!.getItemAt(0).uri
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        startActivity(main)
        // Finishing removes the launch screen from the back stack.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Any result for request code 100 schedules startRunnable after 800 ms, whether or not
            // the permission was granted.
            handler.postDelayed(startRunnable, delayMillis)

            if (grantResults.size > 0 && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_go -> {
                guideFinished = true
                navigateToMain()
            }
            R.id.tv_lang -> {
                val dialog = LanguagePickerDialog(this@StartActivity,
                    4, this@StartActivity, "语种选择", null)
                dialog.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(startRunnable)
    }

    /**
     * The raw code is stored even when it is null. The text-translation target then follows the
     * chosen language's textCode, falling back to getTextToLang(), and is saved only if category 1
     * has a matching entry.
     */
    override fun onCodePicked(code: String) {
        PrefsUtil.putString(this, "str_conversation_to_lang", code)
        val bean = LangRepository.findLang(4, code)
        findViewById<TextView>(R.id.tv_lang).text = bean?.name
        val textBean = LangRepository.findLang(1, bean?.textCode
            ?: LangRepository.getTextToLang())
        if (textBean != null) {
            PrefsUtil.putString(this, "str_text_to_lang", textBean.code)
        }
    }
}

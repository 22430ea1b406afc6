/*
 * A deferred action whose branch is picked by i, with object cast to the type that branch needs.
 * Its branches cover finishing streaming sessions and refreshing goods and pending-order state.
 * Others scroll chat lists, place crop tips, run app startup and activation, or start a text
 * translation. The last few dismiss a popup, release playback, measure an audio view or reset a
 * record button. An object whose type does not match i fails with ClassCastException when run.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.igexin.sdk.PushManager
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.models.InitActivationCoroutine
import com.garlelio.translate.ui.activity.BuyVoiceTimeActivity
import com.garlelio.translate.ui.activity.ConversationTransActivity
import com.garlelio.translate.ui.activity.PhotoCropActivity
import com.garlelio.translate.ui.activity.RecordAudioTransActivity
import com.garlelio.translate.ui.activity.StartActivity
import com.garlelio.translate.ui.activity.TextTransActivity
import com.garlelio.translate.widgets.CropImageView
import com.garlelio.translate.widgets.voice.AudioView
import com.garlelio.translate.widgets.voice.RecordButton

class ActionRunnable(@JvmField val `object`: Any?, @JvmField val i: Int) : Runnable {
    override fun run() {
        when (i) {
            0 -> SonioxRealtimeSession.finishSuper(`object` as SonioxRealtimeSession)
            1 -> AsrWebSocketClient.finishSuper(`object` as AsrWebSocketClient)
            2 -> {
                val buyVoiceTimeActivity = `object` as BuyVoiceTimeActivity
                val currentViewModel = buyVoiceTimeActivity.mViewModel
                currentViewModel.requestGoodsList()
                // A missing pending payment id is sent as an empty string rather than skipping the
                // order query; the result is delivered to PurchaseResultCallback bound to the
                // activity.
                currentViewModel.queryOrder(
                    buyVoiceTimeActivity,
                    buyVoiceTimeActivity.mPendingPaymentId ?: ""
                ).observe(buyVoiceTimeActivity, PurchaseResultCallback(buyVoiceTimeActivity, 2))
            }

            3 -> {
                val conversationTransActivity = `object` as ConversationTransActivity
                conversationTransActivity.scrollToBottom(false)
            }

            4 -> {
                val photoCropActivity = `object` as PhotoCropActivity
                // The crop tips' bottom margin is set to the crop view's actTop, and only then is
                // the tips layout shown.
                val layoutParams =
                    photoCropActivity.findViewById<LinearLayout>(R.id.ll_crop_tips).getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.bottomMargin = photoCropActivity.findViewById<CropImageView>(R.id.iv_crop).actTop
                photoCropActivity.findViewById<LinearLayout>(R.id.ll_crop_tips).setLayoutParams(
                    layoutParams
                )
                photoCropActivity.findViewById<LinearLayout>(R.id.ll_crop_tips).setVisibility(
                    View.VISIBLE
                )
            }

            5 -> {
                val recordAudioTransActivity = `object` as RecordAudioTransActivity
                recordAudioTransActivity.scrollToBottom(false)
            }

            6 -> {
                val startActivity = `object` as StartActivity
                // Every push option is switched off before initialize runs, so the SDK starts with
                // them already disabled.
                MyApplication.instance.initSdks()
                PushManager.getInstance().setScenePush(MyApplication.instance, false)
                PushManager.getInstance().setIndividuationPush(MyApplication.instance, false)
                PushManager.getInstance().setEmergencyPush(MyApplication.instance, false)
                PushManager.getInstance().setLinkMerge(MyApplication.instance, false)
                PushManager.getInstance().setImeiEnable(MyApplication.instance, false)
                PushManager.getInstance().setIccIdEnable(MyApplication.instance, false)
                PushManager.getInstance().setMacEnable(MyApplication.instance, false)
                PushManager.getInstance().initialize(startActivity.application)
                // Without a stored str_app_sid, the view model is created if absent, its
                // activation result is observed, and InitActivationCoroutine is launched in its
                // scope. Otherwise the activity is marked initialized and goes straight to main.
                if (TextUtils.isEmpty(PrefsUtil.getString(startActivity, "str_app_sid", null as String?))) {
                    if (startActivity.viewModel == null) {
                        // Created lazily so a view model that is already set is reused.
                        startActivity.viewModel = ViewModelProvider(startActivity).get(StartViewModel::class.java)
                    }
                    val viewModel = startActivity.viewModel
                    if (viewModel != null) {
                        viewModel.activationLiveData?.observe(
                            startActivity,
                            LangObserver(startActivity, 1)
                        )
                    }
                    val startViewModel = startActivity.viewModel
                    if (startViewModel != null) {
                        CoroutineUtils.launch(
                            CoroutineUtils.viewModelScope(startViewModel),
                            null,
                            InitActivationCoroutine(startViewModel, null),
                            3
                        )
                    }
                } else {
                    startActivity.initialized = true
                    startActivity.navigateToMain()
                }
            }

            7 -> {
                val textTransActivity = `object` as TextTransActivity
                val originalText =
                    textTransActivity.findViewById<EditText>(R.id.text_from).getText().toString()
                val transModel = textTransActivity.mTransModel
                transModel.translateText(
                    mapOf(
                        Pair(
                            "type",
                            if (textTransActivity.isWywMode()) "8" else "1"
                        ), Pair("from_lan",
                            textTransActivity.languageConfig!!.fromLang
                        ), Pair("to_lan", textTransActivity.languageConfig!!.toLang), Pair(
                            "original_text",
                            originalText
                        )
                    )
                )
                    .observe(textTransActivity, TextTransCallback(textTransActivity, 1))
            }

            8 -> (`object` as TipPopupWindow).dismiss()
            9 -> PlaybackHelper.release(`object` as PlaybackHelper)
            10 -> {
                val audioView = `object` as AudioView
                // Both values live on AudioView itself, so every AudioView shares them; a height
                // of 640 gives centerY 320 and unitHeight 10.
                AudioView.centerY = audioView.getHeight() / 2
                AudioView.unitHeight = audioView.getHeight() / 64
            }

            else -> {
                // Reached for every i above 10 and for negative values.
                val recordButton = `object` as RecordButton
                recordButton.reset()
            }
        }
    }
}

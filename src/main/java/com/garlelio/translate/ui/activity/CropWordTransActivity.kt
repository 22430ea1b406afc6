/*
 * Shows a camera preview with a centred crop frame for translating the words under it, along with
 * flashlight, photo-mode and playback controls. onCreate wires the click handlers to onClick and
 * builds the crop rectangle for the overlay. It also starts a single-thread camera executor
 * wrapped by a ScopedExecutor and observes textCache through a TextObserver. cropTranslator
 * receives language changes, the busy flag from photo mode and the active flag from btn_start,
 * which first requires login and membership. lastTranslation feeds showTranslation and both speak
 * buttons; onDestroy removes the pending hide runnable and shuts the executors down.
 * CropWordRunnable and CropWordTextObserver, below, are its deferred steps and its text observer.
 */
package com.garlelio.translate.ui.activity

import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.R
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.CropWordView
import com.garlelio.translate.widgets.SoundImageView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.garlelio.translate.ui.activity.CropWordRunnable as ActivityRunnable
import unnamed.DateFormatUtils
import unnamed.LanguageSelector
import unnamed.OcrFrameAnalyzer
import unnamed.PayTipsDialog
import unnamed.ResourceCompat
import unnamed.ScopedExecutor
import unnamed.TaskRunnable
import unnamed.TextCache
import unnamed.ToastUtil
import com.garlelio.translate.ui.activity.CropWordTextObserver as TextObserver
import unnamed.UmengAnalytics
import unnamed.UserSession

class CropWordTransActivity : BaseActivity(), View.OnClickListener {

    var languageSwitcher: LanguageSelector? = null
    lateinit var previewView: PreviewView
    var cameraSelector: CameraSelector? = null

    var imageCapture: ImageCapture? = null
    var camera: Camera? = null

    var flashOn = false
    lateinit var cameraExecutor: ExecutorService

    lateinit var scopedExecutor: ScopedExecutor
    /**
     * Observed in onCreate through TextObserver(this, 0), with this activity as the lifecycle
     * owner.
     */
    val textCache = TextCache<String>(50L)

    /**
     * Filled once in onCreate and handed to the overlay view.
     */
    val cropRect = RectF()
    var cropTranslator: OcrFrameAnalyzer? = null

    lateinit var viewModel: TransModel
    /**
     * Null until a translation is assigned; showTranslation and both playback buttons do nothing
     * while it is null.
     */
    var lastTranslation: DBTextTrans? = null

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Removed from mainHandler in onDestroy so it cannot run after the activity is gone.
     */
    val hideStartRunnable = ActivityRunnable(this, 1)

    /**
     * Toggled by btn_takephoto and mirrored into cropTranslator.busy and the button's selected
     * state.
     */
    var isPhotoMode = false

    override val statusBarColor: Int get() {
        return R.color.black_80
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_word_trans)
        viewModel = ViewModelProvider(this).get(TransModel::class.java)
        // Moves the toolbar below the status bar by setting its top margin to the status bar
        // height; the cast needs the toolbar's parent to be a RelativeLayout.
        val toolbarParams = findViewById<ConstraintLayout>(R.id.toolbar).layoutParams as RelativeLayout.LayoutParams
        toolbarParams.topMargin = DateFormatUtils.statusBarHeight()
        findViewById<ConstraintLayout>(R.id.toolbar).layoutParams = toolbarParams
        findViewById<TextView>(R.id.btn_takephoto).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_flashlight).setOnClickListener(this)
        previewView = findViewById(R.id.base_preview)
        findViewById<ImageView>(R.id.tv_flashlight).setSelected(flashOn)
        findViewById<SoundImageView>(R.id.playsound_from).setOnClickListener(this)
        findViewById<SoundImageView>(R.id.playsound_to).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_start).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_start).setOnClickListener(this)

        // Only the source language is forwarded to cropTranslator; changes to toLang are not
        // passed on here.
        languageSwitcher = LanguageSelector(this, findViewById<View>(R.id.toolbar), 14, object: LanguageSelector.LanguageSelectorListener {
            override fun onLanguageChanged() {
                cropTranslator?.setLanguage2(languageSwitcher!!.fromLang)
            }
        })

        cameraExecutor = Executors.newSingleThreadExecutor()
        scopedExecutor = ScopedExecutor(cameraExecutor)

        // Example: on a screen 1080 px wide the frame is 648 px wide, with left at 216 and right
        // at 864, so it is centred. Its top is crop_word_top_offset and its height is
        // crop_word_frame_height.
        val screenW = resources.displayMetrics.widthPixels
        val frameW = (screenW * 0.6f)
        val frameH = resources.getDimensionPixelSize(R.dimen.crop_word_frame_height)
        val topOffset = resources.getDimensionPixelSize(R.dimen.crop_word_top_offset).toFloat()
        val left = (screenW - frameW) / 2f
        val right = left + frameW
        val bottom = topOffset + frameH

        cropRect.set(left, topOffset, right, bottom)

        findViewById<CropWordView>(R.id.overlay).setCropRect(cropRect)

        // Posted to the button so it runs after layout.
        findViewById<TextView>(R.id.btn_takephoto).post(ActivityRunnable(this, 0))
        val textObserver = TextObserver(this, 0)
        textCache.observe(this, textObserver)
        refreshTakePhotoButton()
        UmengAnalytics.trackEvent("page_pickwords_trans")
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(hideStartRunnable)
        cameraExecutor.shutdown()
        // Both the executor and the ScopedExecutor's flag are shut down so queued camera work
        // stops with the activity.
        scopedExecutor.shutdown.set(true)
    }

    fun refreshTakePhotoButton() {
        findViewById<TextView>(R.id.btn_takephoto).isSelected = isPhotoMode
        // Photo mode true shows photo_start, and false shows photo_stop.
        val textRes = if (isPhotoMode) R.string.photo_start else R.string.photo_stop
        findViewById<TextView>(R.id.btn_takephoto).text = getString(textRes)
    }

    fun showTranslation() {
        val trans = lastTranslation ?: return
        findViewById<ProgressBar>(R.id.trans_progress_bar).visibility = View.GONE
        findViewById<TextView>(R.id.trans_result).text = trans.result
        findViewById<TextView>(R.id.trans_result).visibility = View.VISIBLE
        // The target playback button is visible only when toSpeak equals 1.
        findViewById<SoundImageView>(R.id.playsound_to).visibility = if (trans.toSpeak == 1) View.VISIBLE else View.GONE
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                finish()
            }
            R.id.btn_takephoto -> {
                isPhotoMode = !isPhotoMode
                cropTranslator?.busy = isPhotoMode
                refreshTakePhotoButton()
            }
            R.id.playsound_from -> {
                lastTranslation?.let {
                    // Plays the source text with md5From and ttsLangFrom; the target button uses
                    // md5To and langTo, and each !! throws if its field is null.
                    TtsManager.getInstance().playText(this, it.md5From!!, it.original!!, it.ttsLangFrom!!, findViewById<SoundImageView>(R.id.playsound_from))
                }
            }
            R.id.playsound_to -> {
                lastTranslation?.let {
                    TtsManager.getInstance().playText(this, it.md5To!!, it.result!!, it.langTo!!, findViewById<SoundImageView>(R.id.playsound_to))
                }
            }
            R.id.tv_flashlight -> {
                flashOn = !flashOn
                findViewById<ImageView>(R.id.tv_flashlight).setSelected(flashOn)
                // The torch follows flashOn, and the use case's flash mode is set to 1 when on and
                // 2 when off.
                camera?.cameraControl?.enableTorch(flashOn)
                imageCapture?.let { it.setFlashMode(if (flashOn) 1 else 2) }
            }
            R.id.btn_start -> {
                UmengAnalytics.trackEvent("click_pickwords_trans")
                // Returns early if the user is not logged in, or shows PayTipsDialog to
                // non-members; only members reach the step that hides the start panel and makes
                // cropTranslator active.
                if (!UserSession.getInstance().checkLogin(this)) {
                    return
                }
                if (!UserSession.getInstance().isMember()) {
                    val payDialog = PayTipsDialog(this)
                    payDialog.show()
                    return
                }
                findViewById<RelativeLayout>(R.id.ll_start).visibility = View.GONE
                cropTranslator?.active = true
            }
        }
    }

    companion object
}

/**
 * Kind 0 (posted once the layout is done) asks for the camera provider and binds the camera when
 * it arrives; kind 1 hides the translation card again.
 */
class CropWordRunnable(private val activity: CropWordTransActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val future = ProcessCameraProvider.getInstance(activity)
            future.addListener(TaskRunnable(future, 15, activity), ResourceCompat.getMainExecutor(activity))
            return
        }
        activity.findViewById<ProgressBar>(R.id.trans_progress_bar).visibility = View.GONE
        activity.findViewById<TextView>(R.id.trans_result).visibility = View.GONE
        activity.findViewById<SoundImageView>(R.id.playsound_to).visibility = View.GONE
    }
}

/**
 * Kind 0: each settled text under the crop frame is translated from the selector's source to its
 * target language; the answer becomes lastTranslation and is shown, a failure shows its message.
 */
class CropWordTextObserver(private val activity: CropWordTransActivity, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        val selector = activity.languageSwitcher ?: return
        if (value.isBlank()) return
        activity.findViewById<ProgressBar>(R.id.trans_progress_bar).visibility = View.VISIBLE
        activity.viewModel.translateText(
            mapOf("type" to "1", "from_lan" to selector.fromLang, "to_lan" to selector.toLang, "original_text" to value)
        ).observe(activity) { bean ->
            val translation = bean.translation
            if (bean.isSuccess && translation != null) {
                activity.lastTranslation = translation.toDBTextTrans()
                activity.showTranslation()
            } else {
                activity.findViewById<ProgressBar>(R.id.trans_progress_bar).visibility = View.GONE
                ToastUtil.show(bean.msg ?: "翻译失败，请重试")
            }
        }
    }
}

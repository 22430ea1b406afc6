/*
 * Receives asynchronous results for TextTransActivity, with the mode fixed at construction
 * choosing how the result is cast: mode 0 treats it as a DetectLangBean, every other mode as a
 * TransBjText2Bean. Both branches read and write the activity's fields and views directly. The
 * translation branch dismisses the loading dialog, stores the result with the selected languages,
 * adds it to the shared TranslationCache, resets both sound buttons and shows the result, then
 * re-enables the translate button whatever the outcome.
 */
package unnamed;

import android.app.Dialog;

import com.garlelio.translate.R;
import com.garlelio.translate.data.beans.DetectLangBean;
import com.garlelio.translate.data.beans.TransBjText2Bean;
import com.garlelio.translate.database.entity.DBTextTrans;
import com.garlelio.translate.ui.activity.TextSaveTransCoroutineKt;
import com.garlelio.translate.ui.activity.TextTransActivity;
import com.garlelio.translate.widgets.BoldTextView;
import com.garlelio.translate.widgets.SoundImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TextTransCallback implements ResultCallback {
    public final int mode;
    public final TextTransActivity activity;

    public TextTransCallback(TextTransActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        TextTransActivity activity = this.activity;
        switch (mode) {
            case 0:
                DetectLangBean detectLangBean = (DetectLangBean) obj;
                int requestCode = TextTransActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A detection result is applied only while detectLangHidden is true; otherwise it
                // is dropped without touching the activity.
                if (activity.detectLangHidden) {
                    if (detectLangBean.isSuccess()) {
                        activity.detectLang = detectLangBean;
                    }
                    // Runs even when detection failed, so the view is refreshed with the
                    // previously stored detectLang, which a failed result never overwrites.
                    activity.updateDetectLang();
                    return;
                }
                return;
            default:
                TransBjText2Bean transBjText2Bean = (TransBjText2Bean) obj;
                int requestCode2 = TextTransActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (transBjText2Bean.isSuccess()) {
                    // A free use is consumed only for a successful translation; the failure branch
                    // leaves the count alone.
                    UserSession.Companion.getInstance().consumeFreeNum();
                    DBTextTrans translation = transBjText2Bean.getTranslation().toDBTextTrans();
                    activity.currentTrans = translation;
                    if (translation != null) {
                        LanguageSelector languageSelector = activity.toolbarHelper;
                        Intrinsics.checkNotNull(languageSelector);
                        // The target and source languages are read from the toolbar's
                        // LanguageSelector at the moment the result arrives, so the stored record
                        // carries whatever pair is selected then.
                        translation.setLangTo(languageSelector.getToLang());
                    }
                    DBTextTrans currentTrans = activity.currentTrans;
                    if (currentTrans != null) {
                        LanguageSelector languageSelector2 = activity.toolbarHelper;
                        Intrinsics.checkNotNull(languageSelector2);
                        currentTrans.setLangFrom(languageSelector2.getFromLang());
                    }
                    TranslationCache translationCache = TranslationCache.Companion.getInstance();
                    DBTextTrans savedTrans = activity.currentTrans;
                    Intrinsics.checkNotNull(savedTrans);
                    translationCache.getTextTransList().add(savedTrans);
                    SoundImageView soundImageView = (SoundImageView) activity.findCachedView(R.id.playsound_to);
                    Intrinsics.checkNotNullExpressionValue(soundImageView, "this.playsound_to");
                    soundImageView.resetState();
                    SoundImageView soundImageView2 = (SoundImageView) activity.findCachedView(R.id.playsound_from);
                    Intrinsics.checkNotNullExpressionValue(soundImageView2, "this.playsound_from");
                    soundImageView2.resetState();
                    activity.showResultView();
                    // Auto-play fires only when TtsSettings enables it and the target sound button
                    // is VISIBLE (visibility 0); it simulates a tap so that button's own click
                    // handler does the playback.
                    if (TtsSettings.Companion.getInstance().isAutoPlay() && ((SoundImageView) activity.findCachedView(R.id.playsound_to)).getVisibility() == 0) {
                        ((SoundImageView) activity.findCachedView(R.id.playsound_to)).performClick();
                    }
                    if (!activity.isWywMode()) {
                        // Persisting the translation runs as TextSaveTransCoroutine on the IO
                        // dispatcher, and is skipped entirely when isWywMode() returns true.
                        CoroutineUtils.launch(IoDispatcher.INSTANCE, AppDispatchers.scope, (scope, continuation) -> TextSaveTransCoroutineKt.textSaveTransCoroutine(activity, continuation), 2);
                    }
                } else {
                    // Clearing currentTrans on failure keeps an earlier result from being treated
                    // as the current one.
                    activity.currentTrans = null;
                    ToastUtil.show(transBjText2Bean.getMsg());
                }
                ((BoldTextView) activity.findCachedView(R.id.btn_trans)).setEnabled(true);
                return;
        }
    }
}

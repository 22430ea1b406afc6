/*
 * Turns an OCR response bean into an OcrKdRespone and passes it to the owner's listener as success
 * or error. Kind 0 handles ImageOcrBean and any other kind handles TransImageOcrBean. Both build
 * the same response from the converted result and the bean's message and speak flags. Only the
 * kind-0 branch first copies each line's recognized text into its translation text.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.garlelio.translate.data.beans.ImageOcrBean;
import com.garlelio.translate.data.beans.OcrResult;
import com.garlelio.translate.data.beans.TransImageOcrBean;
import com.garlelio.translate.recognition.model.OcrKdRespone;
import com.garlelio.translate.recognition.model.OcrYDRespone;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OcrCallback implements ResultCallback {
    public final int kind;
    public final String targetLanguage;
    public final OcrCallbackWrapper owner;

    public OcrCallback(String string2, OcrCallbackWrapper ocrCallbackWrapper, int n) {
        this.kind = n;
        this.targetLanguage = string2;
        this.owner = ocrCallbackWrapper;
    }

    @Override
    public final void onChanged(Object object) {
        // Used as the error message when the bean has none.
        String fallbackMsg = "\u7ffb\u8bd1\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        OcrCallbackWrapper owner = this.owner;
        String targetLanguage = this.targetLanguage;
        switch (this.kind) {
            case 0: {
                ImageOcrBean bean = (ImageOcrBean) object;
                Intrinsics.checkNotNullParameter(targetLanguage, "$to");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean bl = bean.isSuccess();
                OcrCallbackWrapper.OcrListener callback = owner.getCallback();
                if (bl) {
                    OcrResult ocrResult = bean.getOcrResult();
                    if (ocrResult != null) {
                        List<OcrYDRespone.Region> regions = ocrResult.getRegions();
                        if (regions != null) {
                            // Each line's recognized text is copied into its translation text
                            // before conversion, so the converted lines carry the source text as
                            // their translation.
                            for (OcrYDRespone.Region region : regions) {
                                List<OcrYDRespone.Line> lines = region.getLines();
                                // A region with a null line list throws here.
                                Intrinsics.checkNotNullExpressionValue(lines, "region.lines");
                                for (OcrYDRespone.Line line : lines) {
                                    line.setTransText(line.getText());
                                }
                            }
                        }
                    }
                    OcrResult result = bean.getOcrResult();
                    // On success the OCR result must be non-null; the loop above skips a null
                    // result, but this check throws on one.
                    Intrinsics.checkNotNullExpressionValue(result, "it.ocrResult");
                    // Regions are converted into a list tagged with the target language from the
                    // constructor.
                    ArrayList list = OcrResultConverter.fromOcrResult(result, targetLanguage);
                    OcrKdRespone kdRespone = new OcrKdRespone(list, 0, null);
                    long l = System.currentTimeMillis();
                    kdRespone.setMsg(bean.getMsg());
                    kdRespone.setFromSpeak(bean.isFromSpeak());
                    kdRespone.setToSpeak(bean.isToSpeak());
                    kdRespone.setTranslateDuration(System.currentTimeMillis() - l);
                    callback.onOcrSuccess(kdRespone);
                } else {
                    String msg = bean.getMsg();
                    String message = msg != null ? msg : fallbackMsg;
                    // A failure becomes code -1 with its message, is logged, and goes to
                    // onOcrError.
                    OcrKdRespone kdRespone = new OcrKdRespone(-1, message);
                    LogUtils.d(LogFormat.concat("translateOcrText error  ", kdRespone.getMsg()));
                    callback.onOcrError(kdRespone);
                    // When needPay is 1, the purchase screen opens after the listener has already
                    // been told of the error.
                    if (bean.getNeedPay() == 1) {
                        UserSession.Companion.getInstance().openBuyVip();
                    }
                }
                return;
            }
            default: {
                TransImageOcrBean bean = (TransImageOcrBean) object;
                Intrinsics.checkNotNullParameter(targetLanguage, "$to");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean bl = bean.isSuccess();
                OcrCallbackWrapper.OcrListener callback = owner.getCallback();
                if (bl) {
                    // Same as kind 0 but without copying text into the lines; a null OCR result
                    // throws here.
                    OcrResult result = bean.getOcrResult();
                    Intrinsics.checkNotNullExpressionValue(result, "it.ocrResult");
                    ArrayList list = OcrResultConverter.fromOcrResult(result, targetLanguage);
                    OcrKdRespone kdRespone = new OcrKdRespone(list, 0, null);
                    long l = System.currentTimeMillis();
                    kdRespone.setMsg(bean.getMsg());
                    kdRespone.setFromSpeak(bean.isFromSpeak());
                    kdRespone.setToSpeak(bean.isToSpeak());
                    kdRespone.setTranslateDuration(System.currentTimeMillis() - l);
                    callback.onOcrSuccess(kdRespone);
                } else {
                    String msg = bean.getMsg();
                    String message = msg != null ? msg : fallbackMsg;
                    OcrKdRespone kdRespone = new OcrKdRespone(-1, message);
                    LogUtils.d(LogFormat.concat("translateOcrText error  ", kdRespone.getMsg()));
                    callback.onOcrError(kdRespone);
                    if (bean.getNeedPay() == 1) {
                        UserSession.Companion.getInstance().openBuyVip();
                    }
                }
                return;
            }
        }
    }
}

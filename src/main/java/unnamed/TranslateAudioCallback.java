/*
 * Handles the reply for one queued text segment of an audio-file translation. Each successful
 * reply is appended to the FileTranslator's sourceText and resultText, and the next segment in
 * texts is requested. Only when the queue is empty is one combined TransBjAudio2Result or error
 * sent to the translator's callback. The FileTranslator holds all shared state across the chain,
 * and this callback only carries the path, languages and position along.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.garlelio.translate.data.beans.TransBjAudio2Result;
import com.garlelio.translate.data.beans.TransBjText2Bean;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateAudioCallback implements Observer<Object> {
    public final FileTranslator translator;
    public final String filePath;
    public final String fromLang;
    public final String toLang;
    public final int position;

    public TranslateAudioCallback(FileTranslator fileTranslator, String filePath, String from, String to, int position) {
        this.translator = fileTranslator;
        this.filePath = filePath;
        this.fromLang = from;
        this.toLang = to;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        TransBjText2Bean transBj2Bean = (TransBjText2Bean) obj;
        FileTranslator fileTranslator = this.translator;
        Intrinsics.checkNotNullParameter(fileTranslator, "this$0");
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        String from = this.fromLang;
        Intrinsics.checkNotNullParameter(from, "$from");
        String to = this.toLang;
        Intrinsics.checkNotNullParameter(to, "$to");
        // The whole reply is ignored while running is true, so no text is appended and no callback
        // fires.
        if (!fileTranslator.getRunning()) {
            FileTranslator.Callback callback = fileTranslator.getCallback();
            if (transBj2Bean.isSuccess()) {
                LogUtils.d(StringFormatter.concat("translateAudio ", filePath, " success"));
                fileTranslator.setSourceText(StringFormatter.append(fileTranslator.getSourceText(), transBj2Bean.getTranslation().getOriginalText()));
                fileTranslator.setResultText(StringFormatter.append(fileTranslator.getResultText(), transBj2Bean.getTranslation().getResult()));
                ArrayList<String> texts = fileTranslator.getTexts();
                if (texts.size() > 0) {
                    // translate the next queued segment
                    String text = (String) CollectionsKt.removeFirst(texts);
                    // Returning here means onResult is reached only once, on the reply for the
                    // last segment, with position, from and to passed on unchanged.
                    fileTranslator.requestTranslation(this.position, text, from, to);
                    return;
                }
                LogUtils.d("translateAudio all end");
                // If either accumulated text is empty, for example when every segment came back
                // blank, the chain ends with an error instead of an empty result.
                if (TextUtils.isEmpty(fileTranslator.getSourceText()) || TextUtils.isEmpty(fileTranslator.getResultText())) {
                    callback.onError("未识别到文字");
                    return;
                }
                TransBjAudio2Result transBjAudio2Result = new TransBjAudio2Result();
                transBjAudio2Result.setOriginalText(fileTranslator.getSourceText());
                transBjAudio2Result.setResult(fileTranslator.getResultText());
                // The speak flags come from the last reply only, while the texts are the
                // concatenation of all replies.
                transBjAudio2Result.setToSpeak(transBj2Bean.getTranslation().isToSpeak());
                transBjAudio2Result.setFromSpeak(transBj2Bean.getTranslation().isFromSpeak());
                transBjAudio2Result.setLangTo(to);
                transBjAudio2Result.setLangFrom(from);
                callback.onResult(transBjAudio2Result);
            } else {
                LogUtils.d(StringFormatter.concat("translateAudio ", filePath, " error"));
                // A failed segment ends the chain: no further segment is requested, and text
                // appended so far is not reported.
                String error_reason = transBj2Bean.getError_reason();
                if (error_reason == null) {
                    error_reason = "翻译失败，请重试";
                }
                callback.onError(error_reason);
            }
        }
    }
}

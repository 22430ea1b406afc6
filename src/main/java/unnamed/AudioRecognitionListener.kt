/*
 * Handles the outcome of an audio transcription started from the audio list screen. An error shows
 * a toast and dismisses the screen's progress dialog. A result spends free usage, tags the result
 * with the current audio's md5, saves the transcription in the background, adds it to the shared
 * result store and opens the result screen with the source and translated text.
 */
package unnamed

import android.content.Intent
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.saveVoiceTrans
import com.garlelio.translate.recognition.AudioTransTask
import com.garlelio.translate.ui.activity.AudioListActivity
import com.garlelio.translate.ui.activity.AudioTransResultActivity
import kotlinx.coroutines.launch
import unnamed.TranslationCache as AudioResultStore

class AudioRecognitionListener(
    val activity: AudioListActivity
) : AudioTransTask.Callback {
    override fun onError(error: String) {
        ToastUtil.show(error)
        if (activity.progressDialog != null) activity.progressDialog!!.dismiss()
    }

    override fun onResult(bean: TransBjAudio2Result) {
        UserSession.getInstance().consumeFreeNum()
        val session = UserSession.getInstance()
        val freeAsrNum = session.freeAsrNum
        // A positive count drops by one and is persisted, e.g. 3 becomes 2; at zero it stays zero.
        if (freeAsrNum > 0) {
            session.freeAsrNum = freeAsrNum - 1
            PrefsUtil.putInt(session.freeAsrNum, "int_free_asr_num", session.context)
        }
        if (activity.progressDialog != null) activity.progressDialog!!.dismiss()
        // currentAudio must still be set here, because the save below reads its name with !!.
        bean.fileMd5 = activity.currentAudio?.md5
        val dataManager = DataManager.getInstance()
        // The save runs in AppScope on the IO dispatcher, so the result screen opens without
        // waiting for it.
        AppScope.scope.launch(
            AppDispatchers.IoDispatcher,
            block = {
                dataManager.saveVoiceTrans(
                    bean.langFrom, bean.langTo, activity.currentAudio!!.name,
                    bean.originalText, bean.result
                )
            }
        )
        AudioResultStore.getInstance().audioResultList.add(bean)
        val intent = Intent(activity, AudioTransResultActivity::class.java)
        intent.putExtra("from", bean.originalText)
        intent.putExtra("to", bean.result)
        activity.startActivity(intent)
    }
}

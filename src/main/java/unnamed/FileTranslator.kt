/*
 * Holds state for recognizing and translating one audio file under a fixed id, and reports to its
 * Callback. recognizeFile launches AudioTransTask2StartCoroutine on the main dispatcher through
 * IoDispatcher. requestTranslation subscribes TranslateAudioCallback to TransModel.translateAudio
 * and passes the index i as a string.
 */
package unnamed

import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.recognition.AudioTransTask2StartCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileTranslator(val id: Int, val callback: Callback) {

    interface Callback {
        fun onResult(bean: TransBjAudio2Result)
        fun onError(msg: String)
    }

    var running = false
    val texts = ArrayList<String>()
    var sourceText: String = ""
    var resultText: String = ""

    val m = TransModel()


    fun recognizeFile(i: Int, path: String, from: String, to: String) {
        IoDispatcher.launch(Dispatchers.Main) { AudioTransTask2StartCoroutine(this@FileTranslator, path, from, to, i).run() }
    }


    fun requestTranslation(i: Int, path: String, from: String, to: String) {
        m.translateAudio(from, to, id, path, i.toString()).observeForever(TranslateAudioCallback(this, path, from, to, i))
    }



}

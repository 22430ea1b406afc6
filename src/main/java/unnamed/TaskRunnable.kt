/*
 * Runs one deferred action picked by an integer kind, applying it to an untyped target and
 * argument: callback forwarding, MP3 encoding and decoding, live transcription updates, camera
 * use-case binding and list screens refreshed from loaded data. The constructor only stores the
 * three values, and all work happens when run() is called, on whatever thread executes the
 * instance. Each kind casts target and argument to fixed types, so a mismatched pair fails with
 * ClassCastException at run time. Kinds 6 to 28 each have their own branch (the library's own
 * event forwarders, once kinds 0 to 5 and the default, are the served libraries' business).
 */
package unnamed

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.IBinder
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import androidx.core.content.FileProvider
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.hihonor.push.sdk.HonorPushCallback
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AsrToken
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.data.models.FileTransCoroutine
import com.garlelio.translate.data.models.FileTransModel
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.database.entity.DBImageConver
import com.garlelio.translate.database.entity.DBTransContent
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.realtime.AudioTranscriptionController
import com.garlelio.translate.realtime.TtsPlayerController
import com.garlelio.translate.realtime.enqueue
import com.garlelio.translate.ui.activity.AudioTransResultActivity
import com.garlelio.translate.ui.activity.CameraActivity
import com.garlelio.translate.ui.activity.CropWordTransActivity
import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.Image2ExcelActivity
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.ui.activity.NewCameraActivity
import com.garlelio.translate.ui.activity.Pdf2WordActivity
import com.garlelio.translate.ui.activity.PhotoTransResultActivity
import com.garlelio.translate.ui.activity.RealVoiceActivity
import com.garlelio.translate.ui.activity.RecordDetailActivity
import com.garlelio.translate.ui.activity.VideoTransActivity
import com.garlelio.translate.ui.fragment.RecordsActivity
import com.garlelio.translate.widgets.CropWordView
import com.garlelio.translate.widgets.PhotoResultView
import com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch

// Runs one of several deferred tasks, chosen by kind, on the given target and argument.
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val argument: Any?) : Runnable {
    /**
     * Dispatches on kind once per call, and each branch returns only when its own work is done.
     * Nothing is cached between calls, so running the same instance twice repeats the side
     * effects, such as encoding a chunk twice or posting the poll task again.
     */
    override fun run() {
        when (kind) {
            6 -> {
                val mp3Recorder = target as Mp3Recorder
                val data = argument as ByteArray
                // A chunk that arrives while encoding is off is dropped silently rather than
                // queued.
                if (mp3Recorder.running) {
                    val mpBuffer = mp3Recorder.buffer
                    try {
                        // PCM bytes are 16-bit samples, so the sample count is half the byte
                        // count: 3200 bytes give 1600 samples, and an odd trailing byte is
                        // ignored.
                        val length2 = data.size / 2
                        val shortArray = ShortArray(length2) as ShortArray
                        // Reads the bytes as little-endian shorts into the sample array.
                        // ByteBuffer.wrap does not copy, so this is the only pass over the input.
                        ByteBuffer.wrap(data, 0, data.size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray)
                        // The same sample array is passed for both channel arguments, and the
                        // encoded bytes land in the recorder's shared buffer. The return value is
                        // the number of bytes produced, or a negative code.
                        val encode = Mp3Encoder.encode(shortArray, shortArray, shortArray.size, mpBuffer)
                        // A positive count is written from the start of the buffer. Zero means the
                        // encoder kept the samples for a later frame, so nothing is written, and a
                        // negative value is only logged.
                        if (encode > 0) {
                            mp3Recorder.outputStream?.write(mpBuffer, 0, encode)
                        } else if (encode < 0) {
                            LogUtils.e("Mp3Encoder", "lame_encode_buffer error: $encode")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("Mp3Encoder", "encodeChunk failed", e)
                    }
                }
            }
            7 -> {
                val mp3Recorder = target as Mp3Recorder
                val countDownLatch = argument as CountDownLatch
                val mpBuffer2 = mp3Recorder.buffer
                try {
                    // Flushing drains the frames the encoder still holds, which must be written
                    // before the stream itself is flushed, or the file loses its tail.
                    val flush = Mp3Encoder.flush(mpBuffer2)
                    if (flush > 0) {
                        mp3Recorder.outputStream?.write(mpBuffer2, 0, flush)
                    }
                    mp3Recorder.outputStream?.flush()
                } catch (e2: Exception) {
                    LogUtils.e("Mp3Encoder", "finishEncoding failed", e2)
                } finally {
                    // release() runs in finally, so it happens whether the flush and write succeed
                    // or fail.
                    mp3Recorder.release()
                }
                // Counting down after release means a thread waiting on this latch resumes only
                // once the recorder has been released.
                countDownLatch.countDown()
            }
            8 -> {
                val chunkProcessor = target as ProjectionRecorder
                val chunk = argument as ByteArray
                // When no callback is set the chunk is discarded; otherwise the callback gets the
                // same array, not a copy.
                val function1 = chunkProcessor.onAudioData
                function1?.invoke(chunk)
            }
            9 -> {
                val audioTranscriptionController = target as AudioTranscriptionController
                val connectionState = argument as ConnectionState
                val type = AudioTranscriptionController.DEFAULT_VALUE
                // Every registered listener gets the same state object, in list order.
                val it2 = audioTranscriptionController.listeners.iterator()
                while (it2.hasNext()) {
                    it2.next().onStateChanged(connectionState)
                }
            }
            10 -> {
                val audioTranscriptionController = target as AudioTranscriptionController
                val list = argument as List<AsrToken>
                val value = AudioTranscriptionController.DEFAULT_VALUE
                // Speech output is tried only when all three flags hold. The paragraph bookkeeping
                // below runs either way.
                if (audioTranscriptionController.billingActive && audioTranscriptionController.speaksTranslation() && audioTranscriptionController.wsConnected) {
                    val arrayList = ArrayList<Any?>()
                    // Keeps only tokens marked as translations, in their original order. The
                    // snapshot then gives an independent list to iterate.
                    for (token in list) {
                        if (token.isTranslation()) {
                            arrayList.add(token)
                        }
                    }
                    val translationTokens = arrayList.toList() as List<AsrToken>
                    if (!translationTokens.isEmpty()) {
                        val stringBuilder = StringBuilder()
                        val it3 = translationTokens.iterator()
                        while (it3.hasNext()) {
                            val asrToken = it3.next()
                            // Tokens with null text add nothing, so tokens ["Hel", null, "lo"]
                            // join to "Hello".
                            stringBuilder.append(asrToken.text ?: "")
                        }
                        val stringBuilder2 = stringBuilder.toString()
                        if (!stringBuilder2.isEmpty()) {
                            // The language is worked out from the translation tokens as a group.
                            // Speech is queued only when it equals the configured target language,
                            // and config must be non-null by this point.
                            val lang = TranscriptionParagraph.getLanguage(translationTokens)
                            if (lang == audioTranscriptionController.config!!.targetLang) {
                                val ttsController = audioTranscriptionController.translationController
                                if (ttsController.enabled) {
                                    // The key is built from the joined text and its language and
                                    // is passed with them into the speaking coroutine, which is
                                    // launched in the TTS controller's own scope.
                                    val key = ttsController.buildKey(stringBuilder2, lang)
                                    CoroutineUtils.launch(ttsController.scope, null, { ttsController.enqueue(stringBuilder2, lang, key) }, 3)
                                }
                            }
                        }
                    }
                }
                // Only the first token appended to an already open paragraph is passed with true
                var firstToken = true
                // Each token falls into exactly one case: end finishes the paragraph, clear resets
                // its non-final text, and any other token is appended.
                for (token in list) {
                    // A null text counts as length 0, so the counter grows by the summed text
                    // lengths of every token in the list, end and clear tokens included.
                    val tokenLen: Int = token.text?.length ?: 0
                    audioTranscriptionController.retryCount += tokenLen
                    if (token.isEnd()) {
                        audioTranscriptionController.pushParagraph()
                    } else if (token.isClear()) {
                        // A clear token with no open paragraph does nothing.
                        val currentParagraph = audioTranscriptionController.currentParagraph
                        currentParagraph?.clearNoFinal()
                    } else {
                        val currentParagraph2 = audioTranscriptionController.currentParagraph
                        // With no open paragraph, a new one is created, seeded with this token,
                        // added to the list and announced as added. Its first token is always
                        // passed with false.
                        if (currentParagraph2 == null) {
                            // The new paragraph records the controller's current byte total at the
                            // moment it is opened.
                            val paragraph = TranscriptionParagraph(offset = audioTranscriptionController.totalBytes)
                            audioTranscriptionController.currentParagraph = paragraph
                            paragraph.addData(token, false)
                            audioTranscriptionController.paragraphs.add(audioTranscriptionController.currentParagraph!!)
                            val it4 = audioTranscriptionController.listeners.iterator()
                            while (it4.hasNext()) {
                                it4.next().onParagraphAdded(audioTranscriptionController.paragraphs)
                            }
                        } else {
                            // Appending to an open paragraph reports the whole paragraph list as
                            // updated rather than added.
                            currentParagraph2.addData(token, firstToken)
                            val it5 = audioTranscriptionController.listeners.iterator()
                            while (it5.hasNext()) {
                                it5.next().onParagraphUpdated(audioTranscriptionController.paragraphs)
                            }
                        }
                        firstToken = false
                    }
                }
            }
            11 -> {
                val audioPlayer = target as AudioPlayer
                val mp3Data = argument as ByteArray
                // pcm stays null unless decoding succeeds and returns a result, and any exception
                // also leaves it null.
                var pcm: ByteArray? = null
                try {
                    // The decoder returns null when it has nothing to give; that case skips the
                    // conversion.
                    val decoded = Mp3Decoder.decode(mp3Data)
                    if (decoded != null) {
                        val shorts = decoded.shorts
                        // Two output bytes per decoded sample, so 1152 samples give 2304 bytes.
                        pcm = ByteArray(shorts.size * 2)
                        val count = shorts.size
                        for (i2 in 0 until count) {
                            val s = shorts[i2]
                            // Writes each sample little-endian, low byte first: 0x1234 becomes
                            // 0x34 then 0x12, and -2 (0xFFFE) becomes 0xFE then 0xFF.
                            pcm[i2 * 2] = (s.toInt() and 0xff).toByte()
                            pcm[(i2 * 2) + 1] = (s.toInt() shr 8 and 0xff).toByte()
                        }
                    }
                } catch (e3: Exception) {
                    LogUtils.e("TtsStreamPlayer", "convertMp3ToPcm error", e3)
                    pcm = null
                }
                // Empty or failed results are never queued, and neither is anything arriving after
                // the player has stopped running.
                if (pcm != null && pcm.size != 0 && audioPlayer.running.get()) {
                    audioPlayer.audioQueue.offer(pcm)
                }
            }
            12 -> {
                val recognitionSession = target as RecognitionSession
                val str2 = argument as String?
                if (!recognitionSession.started) {
                    // Translation starts only while the session is not marked started, and then
                    // the argument must be non-null.
                    val text = str2!!
                    val fileTransModel = FileTransModel()
                    val from = recognitionSession.resultText
                    val toLang = recognitionSession.errorText
                    val sessionId = recognitionSession.sessionId
                    val typeWrapper = TypeWrapper<FileTransBean>()
                    val coroutineScopeInstance = CoroutineUtils.scopeFor(fileTransModel)
                    val appDispatchersInstance = AppDispatchers.scope
                    // The session's resultText and errorText go in as the source and target
                    // parameters, along with the session id. The coroutine reports through
                    // typeWrapper.
                    val fileTransCoroutine = FileTransCoroutine(typeWrapper, text, from, toLang, sessionId)
                    CoroutineUtils.launch(coroutineScopeInstance, appDispatchersInstance, { fileTransCoroutine.run() }, 2)
                    // The observer is attached to the wrapper right after launch, handing results
                    // back to the session through a dispatch callback of kind 29.
                    typeWrapper.observeForever(DispatchCallback(recognitionSession, 29))
                }
            }
            13 -> {
                // Requires a non-empty list; only the first record's original and translated text
                // are shown.
                val audioTransResultActivity = target as AudioTransResultActivity
                val list2 = argument as List<DBTransContent>
                audioTransResultActivity.findViewById<TextView>(R.id.tv_org).text = list2[0].original
                audioTransResultActivity.findViewById<TextView>(R.id.tv_result).text = list2[0].trans
            }
            14 -> {
                val providerFuture = target as ListenableFuture<*>
                val cameraActivity = argument as CameraActivity
                // get() on the provider future returns the camera provider, and a failure there
                // propagates out of run().
                val cameraProvider = providerFuture.get() as ProcessCameraProvider
                val previewBuilder = Preview.Builder()
                // Preview and capture both follow the current display rotation, read from the
                // window manager at the time this runs.
                previewBuilder.setTargetRotation(cameraActivity.windowManager.defaultDisplay.rotation)
                val preview = previewBuilder.build()
                val selectorBuilder = CameraSelector.Builder()
                selectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK)
                val cameraSelector = selectorBuilder.build()
                val captureBuilder = ImageCapture.Builder()
                captureBuilder.setTargetRotation(cameraActivity.windowManager.defaultDisplay.rotation)
                // Capture mode and flash mode are set straight into the builder's config before
                // build() reads them.
                captureBuilder.setCaptureMode(1)
                captureBuilder.setFlashMode(0)
                cameraActivity.mImageCapture = captureBuilder.build()
                try {
                    // The calls that bind the use cases sit inside the try, so a failure leaves
                    // the camera fields as they were and the preview unattached, and is logged.
                    cameraProvider.unbindAll()
                    cameraActivity.mCamera = cameraProvider.bindToLifecycle(cameraActivity, cameraSelector, preview, cameraActivity.mImageCapture)
                    val previewView = cameraActivity.findViewById<PreviewView>(R.id.base_preview)
                    // Existing children of the preview view are cleared before the surface
                    // provider is attached, so stale preview content does not stay.
                    previewView.removeAllViews()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                } catch (ignored: Exception) {
                    LogUtils.e("CameraActivity", "bind camera use cases failed", ignored)
                }
            }
            15 -> {
                val providerFuture2 = target as ListenableFuture<*>
                val cropWordTransActivity = argument as CropWordTransActivity
                val cameraProvider2 = providerFuture2.get() as ProcessCameraProvider
                // Preview, capture and analysis all use the view finder's current width and
                // height, so the view must already be laid out and attached to a display, or
                // display is null.
                val textureView = cropWordTransActivity.previewView
                val rotation = textureView.display.rotation
                val previewBuilder2 = Preview.Builder()
                previewBuilder2.setTargetResolution(Size(textureView.width, textureView.height))
                previewBuilder2.setTargetRotation(rotation)
                val preview2 = previewBuilder2.build()
                val selectorBuilder2 = CameraSelector.Builder()
                selectorBuilder2.requireLensFacing(CameraSelector.LENS_FACING_BACK)
                cropWordTransActivity.cameraSelector = selectorBuilder2.build()
                val captureBuilder2 = ImageCapture.Builder()
                captureBuilder2.setTargetResolution(Size(textureView.width, textureView.height))
                captureBuilder2.setTargetRotation(rotation)
                captureBuilder2.setCaptureMode(1)
                captureBuilder2.setFlashMode(0)
                cropWordTransActivity.imageCapture = captureBuilder2.build()
                // The analyzer gets the activity's lifecycle, OCR result holder, crop rectangle
                // and the overlay's size, and is stored on the activity before the analysis use
                // case uses it.
                val frameAnalyzer = OcrFrameAnalyzer(cropWordTransActivity, cropWordTransActivity.lifecycle, cropWordTransActivity.textCache, cropWordTransActivity.cropRect, cropWordTransActivity.findViewById<CropWordView>(R.id.overlay).width, cropWordTransActivity.findViewById<CropWordView>(R.id.overlay).height)
                cropWordTransActivity.cropTranslator = frameAnalyzer
                // The analyzer language is fixed to "zh" here, whatever the activity's other
                // settings.
                frameAnalyzer.setLanguage2("zh")
                val size = Size(textureView.width, textureView.height)
                // The resolution, the rotation and backpressure strategy 0 go into the analysis
                // use case; the analyzer runs on the activity's camera executor.
                val imageAnalysisUseCase = ImageAnalysis.Builder().setTargetResolution(size).setTargetRotation(rotation)
                    .setBackpressureStrategy(0).build()
                imageAnalysisUseCase.setAnalyzer(cropWordTransActivity.cameraExecutor, cropWordTransActivity.cropTranslator!!)
                try {
                    cameraProvider2.unbindAll()
                    // Binds the camera selector with preview, capture and analysis together, so
                    // all three share the one camera session.
                    cropWordTransActivity.camera = cameraProvider2.bindToLifecycle(cropWordTransActivity, cropWordTransActivity.cameraSelector!!, preview2, cropWordTransActivity.imageCapture, imageAnalysisUseCase)
                    val preview3 = cropWordTransActivity.findViewById<PreviewView>(R.id.base_preview)
                    preview3.removeAllViews()
                    // As in the other camera branches, any failure in binding or surface setup is
                    // logged, leaving the preview blank.
                    preview2.setSurfaceProvider(preview3.surfaceProvider)
                } catch (e4: Exception) {
                    LogUtils.e("CropWordTransActivity", "bind camera use cases failed", e4)
                }
            }
            16 -> {
                // The argument may be null; null and empty lists are treated the same.
                val documentTransActivity = target as DocumentTransActivity
                val list3 = argument as List<DBVideoTrans>?
                if (documentTransActivity.isDestroyed()) {
                    // Returns before touching views once the activity is destroyed, so the status
                    // refresh below is skipped too.
                    return
                }
                // The big empty-state text and the swipe-refresh list get opposite visibility
                // values, so exactly one of them shows.
                if (list3.isNullOrEmpty()) {
                    documentTransActivity.findViewById<TextView>(R.id.tv_big).visibility = 0
                    documentTransActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 8
                } else {
                    documentTransActivity.findViewById<TextView>(R.id.tv_big).visibility = 8
                    documentTransActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 0
                    // Only a non-empty list reaches the adapter, so an empty result leaves the
                    // previous items in place behind the hidden list.
                    documentTransActivity.listAdapter.setItems(list3)
                }
                // The status refresh and empty-state update run in both branches.
                documentTransActivity.refreshTaskStatus()
                documentTransActivity.updateEmptyState()
            }
            17 -> {
                // Same empty/non-empty switch as kind 16, but the adapter's item list is replaced
                // in place and redrawn.
                val image2ExcelActivity = target as Image2ExcelActivity
                val list4 = argument as List<DBImageConver>?
                if (image2ExcelActivity.isDestroyed()) {
                    return
                }
                if (list4.isNullOrEmpty()) {
                    image2ExcelActivity.findViewById<TextView>(R.id.tv_big).visibility = 0
                    image2ExcelActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 8
                } else {
                    image2ExcelActivity.findViewById<TextView>(R.id.tv_big).visibility = 8
                    image2ExcelActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 0
                    val excelAdapter = image2ExcelActivity.adapter
                    val excelItems = excelAdapter.items
                    // Clearing before adding replaces the contents instead of appending, and the
                    // list object itself is kept.
                    excelItems.clear()
                    if (list4 != null) {
                        excelItems.addAll(list4)
                    }
                    excelAdapter.notifyDataSetChanged()
                }
                // This branch has no task-status refresh; only the empty-state update follows.
                image2ExcelActivity.updateEmptyState()
            }
            18 -> {
                val mainActivity = target as MainActivity
                // The argument is a package file that is handed to the system viewer.
                val file = argument as File
                val dateFormat = DateFormatUtils.dateFormat
                // The view intent gets two flags and a FileProvider URI, so the receiving app
                // reads the file through the provider instead of a raw path.
                val intent = Intent("android.intent.action.VIEW")
                intent.addFlags(268435456)
                intent.addFlags(1)
                // The provider authority is the application's package name plus ".file_provider",
                // and the MIME type marks the file as an Android package archive.
                intent.setDataAndType(FileProvider.getUriForFile(MyApplication.context, MyApplication.context.getPackageName() + ".file_provider", file), "application/vnd.android.package-archive")
                mainActivity.startActivity(intent)
                // After the viewer is started, the upgrade helper, if present, gets a new message
                // and is made dismissible. A null helper skips both updates.
                val upgradeHelper = mainActivity.upgradeHelper
                if (upgradeHelper != null) {
                    upgradeHelper.setMessage(mainActivity.getString(R.string.upgrade_finished))
                }
                val upgradeHelper2 = mainActivity.upgradeHelper
                if (upgradeHelper2 != null) {
                    upgradeHelper2.setDismissible(true)
                }
            }
            19 -> {
                val providerFuture3 = target as ListenableFuture<*>
                val newCameraActivity = argument as NewCameraActivity
                // Unlike kind 14, the provider is kept on the activity.
                val cameraProvider3 = providerFuture3.get() as ProcessCameraProvider
                newCameraActivity.cameraProvider = cameraProvider3
                val previewBuilder3 = Preview.Builder()
                previewBuilder3.setTargetRotation(newCameraActivity.windowManager.defaultDisplay.rotation)
                val preview4 = previewBuilder3.build()
                val selectorBuilder3 = CameraSelector.Builder()
                selectorBuilder3.requireLensFacing(CameraSelector.LENS_FACING_BACK)
                newCameraActivity.cameraSelector = selectorBuilder3.build()
                val captureBuilder3 = ImageCapture.Builder()
                // Capture resolution comes from the preview view's current size, so a view not yet
                // laid out gives a zero size.
                captureBuilder3.setTargetResolution(Size(newCameraActivity.findViewById<PreviewView>(R.id.base_preview).width, newCameraActivity.findViewById<PreviewView>(R.id.base_preview).height))
                captureBuilder3.setTargetRotation(newCameraActivity.windowManager.defaultDisplay.rotation)
                captureBuilder3.setCaptureMode(1)
                captureBuilder3.setFlashMode(0)
                newCameraActivity.imageCapture = captureBuilder3.build()
                try {
                    cameraProvider3.unbindAll()
                    newCameraActivity.camera = cameraProvider3.bindToLifecycle(newCameraActivity, newCameraActivity.cameraSelector!!, preview4, newCameraActivity.imageCapture)
                    val preview5 = newCameraActivity.findViewById<PreviewView>(R.id.base_preview)
                    preview5.removeAllViews()
                    preview4.setSurfaceProvider(preview5.surfaceProvider)
                } catch (e5: Exception) {
                    LogUtils.e("NewCameraActivity", "bind camera use cases failed", e5)
                }
                // isBinding is cleared after the try, so it resets whether binding succeeded or
                // failed.
                newCameraActivity.isBinding = false
            }
            20 -> {
                // Same pattern as kind 16, followed by a translation refresh and a list-visibility
                // update.
                val pdf2WordActivity = target as Pdf2WordActivity
                val list5 = argument as List<DBVideoTrans>?
                if (pdf2WordActivity.isDestroyed()) {
                    return
                }
                // Null or empty results show the empty state and leave the adapter untouched.
                if (list5.isNullOrEmpty()) {
                    pdf2WordActivity.findViewById<TextView>(R.id.tv_big).visibility = 0
                    pdf2WordActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 8
                } else {
                    pdf2WordActivity.findViewById<TextView>(R.id.tv_big).visibility = 8
                    pdf2WordActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 0
                    pdf2WordActivity.mListAdapter.setItems(list5)
                }
                // Both calls run whatever the list held, as long as the activity is alive.
                pdf2WordActivity.refreshTrans()
                pdf2WordActivity.updateListVisibility()
            }
            21 -> {
                // Requires a non-null srcPath, since the bitmap is decoded from that path on the
                // calling thread.
                val photoTransResultActivity = target as PhotoTransResultActivity
                val record = argument as DBImageBjTransRecord
                photoTransResultActivity.findViewById<PhotoResultView>(R.id.image).setImageBitmap(BitmapFactory.decodeFile(record.srcPath!!))
                photoTransResultActivity.findViewById<PhotoResultView>(R.id.image).setPoints(photoTransResultActivity.ocrResults)
                // The points drawn on the image and the adapter rows come from the same ocrResults
                // list.
                val arrayList2 = photoTransResultActivity.ocrResults
                val resultAdapter = photoTransResultActivity.adapter
                val resultItems = resultAdapter.items
                resultItems.clear()
                if (arrayList2 != null) {
                    resultItems.addAll(arrayList2)
                }
                // The adapter is redrawn once after its items are replaced and again after both
                // display flags are set, so rows show original and translation together.
                resultAdapter.notifyDataSetChanged()
                resultAdapter.isOffline = true
                resultAdapter.isOnline = true
                resultAdapter.notifyDataSetChanged()
            }
            22 -> {
                // Stops the session with the given reason, then shows a fixed toast.
                val realVoiceActivity = target as RealVoiceActivity
                val str3 = argument as String
                realVoiceActivity.stopTranslate(str3)
                ToastUtil.show("\u7ffb\u8bd1\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5")
            }
            23 -> {
                val recordDetailActivity = target as RecordDetailActivity
                // A null list clears the adapter, the same as an empty one.
                val list6 = argument as List<DBTransContent>?
                if (recordDetailActivity.isDestroyed()) {
                    return
                }
                // Unlike the list screens above, the adapter is always refilled, even with zero
                // items.
                val detailAdapter = recordDetailActivity.adapter
                val detailItems = detailAdapter.items
                detailItems.clear()
                if (list6 != null) {
                    detailItems.addAll(list6)
                }
                detailAdapter.notifyDataSetChanged()
                // The progress bar is hidden whatever the result. The empty view and the list then
                // get opposite visibility from the adapter's item count, and each view may be
                // missing, hence the safe calls.
                val progressBar = recordDetailActivity.findViewById<ProgressBar>(R.id.progress_bar)
                progressBar?.visibility = 8
                recordDetailActivity.findViewById<TextView>(R.id.ll_empty)?.visibility = if (detailAdapter.itemCount > 0) 8 else 0
                recordDetailActivity.findViewById<RecyclerView>(R.id.list)?.visibility = if (detailAdapter.itemCount > 0) 0 else 8
            }
            24 -> {
                // The loading dialog is dismissed first, whether or not a file was produced.
                val recordDetailActivity2 = target as RecordDetailActivity
                val file2 = argument as File?
                val dialog = recordDetailActivity2.loadingDialog
                dialog?.dismiss()
                // A non-null file is shared; null means the work failed, and the user gets a fixed
                // toast instead.
                if (file2 != null) {
                    ShareImageTaskHolder.share(recordDetailActivity2, file2, null)
                } else {
                    ToastUtil.show("\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                }
            }
            25 -> {
                // Same list-screen pattern as kind 16, followed by a task-status query and an
                // empty-view update.
                val videoTransActivity = target as VideoTransActivity
                val list7 = argument as List<DBVideoTrans>?
                if (videoTransActivity.isDestroyed()) {
                    return
                }
                if (list7.isNullOrEmpty()) {
                    videoTransActivity.findViewById<TextView>(R.id.tv_big).visibility = 0
                    videoTransActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 8
                } else {
                    videoTransActivity.findViewById<TextView>(R.id.tv_big).visibility = 8
                    videoTransActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = 0
                    videoTransActivity.mListAdapter.setItems(list7)
                }
                // The status query and the empty-view update run whether the list was empty or
                // not.
                videoTransActivity.queryTaskStatus()
                videoTransActivity.updateEmptyView()
            }
            26 -> {
                // Refills the records adapter's task list, then sets visibility the same way as
                // kind 23.
                val recordsActivity = target as RecordsActivity
                val list8 = argument as List<DBTransTask>?
                val recordsAdapter = recordsActivity.adapter
                // The task list is cleared and refilled in place, and a null argument leaves it
                // empty.
                val recordTasks = recordsAdapter.tasks
                recordTasks.clear()
                if (list8 != null) {
                    recordTasks.addAll(list8)
                }
                recordsAdapter.notifyDataSetChanged()
                // As in kind 23, the progress bar is hidden and the empty view and list get
                // opposite visibility from the item count.
                val progressBar2 = recordsActivity.findViewById<ProgressBar>(R.id.progress_bar)
                progressBar2?.visibility = 8
                recordsActivity.findViewById<TextView>(R.id.ll_empty)?.visibility = if (recordsActivity.adapter.itemCount > 0) 8 else 0
                recordsActivity.findViewById<RecyclerView>(R.id.list)?.visibility = if (recordsActivity.adapter.itemCount > 0) 0 else 8
            }
            27 -> {
                // The argument is an optional follow-up Runnable.
                val realtimeListAdapter = target as RealtimeListAdapter
                val runnable = argument as Runnable?
                val defaultValue = RealtimeListAdapter.DEFAULT_VALUE
                // Removing any pending pollTask before posting it again keeps this path from
                // stacking several queued copies. The task runs on the handler's next turn.
                realtimeListAdapter.handler.removeCallbacks(realtimeListAdapter.pollTask)
                realtimeListAdapter.handler.post(realtimeListAdapter.pollTask)
                // The optional follow-up runs right away on this thread, before the posted
                // pollTask.
                runnable?.run()
            }
            28 -> {
                // Gives the edit field focus and then opens the soft keyboard for it.
                val saveSessionDialog = target as SaveSessionDialog
                val editText = argument as EditText
                val defaultValue = SaveSessionDialog.DEFAULT_VALUE
                // Focus must come first, because the input method shows its keyboard for a view
                // that has focus.
                editText.requestFocus()
                (editText.context.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
            }
        }
    }
}

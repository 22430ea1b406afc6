/*
 * Extracts a mono WAV track from a video with FFmpeg, hands it to a RecognitionSession for
 * translation, and records the outcome on the DBVideoTrans row and in a text file. Control runs
 * from start to ExtractionListener.onFinish, then to startAudioTrans on the main thread, then to
 * AudioTransListener callbacks, which update the database on IO and post onFinish to the main
 * thread. The handler, the cancelled flag and the current session are shared by the task and both
 * listeners. Call start first, because it sets audioPath before startAudioTrans reads it.
 */
package com.garlelio.translate.recognition

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.entity.DBVideoTrans
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlin.jvm.internal.Ref
import unnamed.DataManager as DatabaseManager
import com.garlelio.translate.data.beans.OssConfigBean
import com.garlelio.translate.data.models.GetOssConfigCoroutine
import unnamed.CoroutineUtils
import unnamed.OssUploader
import unnamed.RecognitionCallback
import unnamed.RecognitionSession
import unnamed.DefaultSettings
import unnamed.SwitchingCallback
import unnamed.TypeWrapper
import unnamed.StorageUtils
import unnamed.UploadCallback
import unnamed.UserSession

class VideoTransTask(
	val callback: TransCallback
) {
	/**
	 * Used to move listener results onto the main thread, so most TransCallback calls run there.
	 */
	val handler: Handler = Handler(Looper.getMainLooper())
	var task: RecognitionSession? = null
	/**
	 * When true, a finished extraction does not start translation and recognition errors are not
	 * reported.
	 */
	var cancelled: Boolean = false

	interface TransCallback {
		/**
		 * 错误回调

		 * @param msg 错误信息
		 */
		fun onError(msg: String?)

		/**
		 * 完成回调
		 */
		fun onFinish()
	}

	private class AudioTransListener(private val videoTrans: DBVideoTrans, private val owner: VideoTransTask) :
		RecognitionSession.RecognitionCallback {
		/**
		 * Called with a task id instead of a result: stores the id with status 0 and reports
		 * finish, so the job can later be found by that id.
		 */
		override fun onPartialResult(taskId: String) {
			GlobalScope.launch(Dispatchers.IO) {
				DatabaseManager.instance.database.videoTransDao().updateStatus(videoTrans.id, taskId, 0)
				videoTrans.taskId = taskId
				owner.handler.post { owner.callback.onFinish() }
			}
		}

		/**
		 * A final result clears the task id and sets status 3, both in the row and in memory. It
		 * then saves the original and translated text, one per CRLF-terminated line.
		 */
		override fun onResult(result: TransBjAudio2Result?) {
			GlobalScope.launch(Dispatchers.IO) {
				DatabaseManager.instance.database.videoTransDao().updateStatus(videoTrans.id, "", 3)
				videoTrans.taskId = ""
				videoTrans.status = 3
				// Type 6 writes to the documents directory and every other type writes to the
				// music directory.
				val dirPath =
					(if (videoTrans.type == 6) StorageUtils.getDocumentsPath() else StorageUtils.getMusic()).absolutePath
				// 原文与译文写入文本文件，失败时路径为空
				videoTrans.resultPath = try {
					val file = File(dirPath, System.currentTimeMillis().toString() + ".txt")
					val buffer = StringBuffer().append(result?.originalText).append("\r\n")
						.append(result?.result).append("\r\n")
					file.createNewFile()
					OutputStreamWriter(FileOutputStream(file, false), "utf-8").use { writer ->
						writer.write(buffer.toString())
					}
					file.absolutePath
				} catch (e: IOException) {
					e.printStackTrace()
					""
				}
				// The file path is saved through updateName; an empty string is stored when the
				// write failed.
				DatabaseManager.instance.database.videoTransDao().updateName(videoTrans.id, videoTrans.resultPath ?: "")
				owner.handler.post { owner.callback.onFinish() }
			}
		}

		/**
		 * Not posted to the handler, so this runs on whatever thread the session reports errors
		 * from.
		 */
		override fun onError(msg: String) {
			if (!owner.cancelled) {
				owner.callback.onError(msg)
			}
		}
	}


	/**
	 * Requires videoTrans.audioPath to be non-null, or the !! below throws; start sets it before
	 * calling this.
	 */
	fun startAudioTrans( videoTrans: DBVideoTrans, originLang: String, targetLang: String) {
		val videoType: Int = videoTrans.type
		val recognitionCallback = AudioTransListener(videoTrans, this)
		val session = RecognitionSession(videoType, recognitionCallback)
		task = session

		session.videoTrans = videoTrans
		session.resultText = originLang
		session.errorText = targetLang
		// 短音频直接识别，长音频先上传到 OSS
		if (videoTrans.duration < 600000L) {
			// Keeps an existing recognizer; a new session has none, so one is created here.
			if (session.recognizer == null) {
				session.recognizer = (AudioTransTask(
					session.sessionId,
					RecognitionCallback(session)
				))
			}
			session.recognizer?.start(
				session.videoTrans!!.audioPath!!,
				session.resultText,
				session.errorText
			)
		} else {
			val uploadCallback = UploadCallback(session)
			val uploader = OssUploader(uploadCallback)
			session.audioRecorder = uploader

			val audio = session.videoTrans!!.audioPath!!
			val requestContext = DefaultSettings()
			val ossAuthResult = TypeWrapper<OssConfigBean>()
			// After the OSS credential request succeeds, the uploader switches to the returned
			// credentials and uploads only once that switch completes.
			CoroutineUtils.scopeOf(requestContext).launch {
				GetOssConfigCoroutine(requestContext, ossAuthResult).run()
			}

			ossAuthResult.observeForever(SwitchingCallback(uploader, 19, audio))
		}
	}

	fun start(videoTrans: DBVideoTrans, originLang: String, targetLang: String) {
		GlobalScope.launch(Dispatchers.IO) {
			// A positive risk value delays the whole job by that many milliseconds before
			// extraction.
			if (UserSession.instance.getRiskValue() > 0) {
				delay(UserSession.instance.getRiskValue())
			}
			// Held in a Ref so the listener can log how long extraction took.
			val startTime = Ref.LongRef()
			startTime.element = System.currentTimeMillis()
			LogUtils.d("start filePath =" + videoTrans.filePath)

			// 从视频中提取 16k 单声道音频
			val audioPath =
				StorageUtils.getMusic().absolutePath + "/" + System.currentTimeMillis() + ".wav"
			val commandList = RxFFmpegCommandList()
			commandList.append("-i") // 添加文件路径
			commandList.append(videoTrans.filePath)
			commandList.append("-vn")
			commandList.append("-ar")
			commandList.append("16000")
			commandList.append("-ac")
			commandList.append("1")
			commandList.append(audioPath)
			RxFFmpegInvoke.getInstance().runCommand(commandList.build(),
				ExtractionListener(startTime, this@VideoTransTask, videoTrans, audioPath, originLang, targetLang))
		}
	}

	private class ExtractionListener(
		private val startTime: Ref.LongRef,
		private val owner: VideoTransTask,
		private val videoTrans: DBVideoTrans,
		private val audioPath: String,
		private val originLang: String,
		private val targetLang: String
	) : RxFFmpegInvoke.IFFmpegListener {
		/**
		 * Sets audioPath before posting so that startAudioTrans can read it. When cancelled, the
		 * extracted file is kept but nothing further runs.
		 */
		override fun onFinish() {
			LogUtils.d("runCommand onFinish")
			LogUtils.d("end out audio =" + (System.currentTimeMillis() - startTime.element))
			if (!owner.cancelled) {
				videoTrans.audioPath = audioPath
				owner.handler.post {
					owner.startAudioTrans(videoTrans, originLang, targetLang)
				}
			}
		}

		override fun onProgress(progress: Int, progressTime: Long) {
			LogUtils.d("runCommand onProgress $progress")
		}

		override fun onCancel() {
			LogUtils.d("runCommand onCancel ")
		}

		/**
		 * Deletes the partial output and reports a null message on the main thread, whether or not
		 * the task was cancelled.
		 */
		override fun onError(message: String?) {
			LogUtils.d("runCommand onError $message")
			FileUtils.delete(audioPath)
			owner.handler.post { owner.callback.onError(null) }
		}
	}
}

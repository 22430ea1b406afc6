/*
 * Converts an audio file into 16 kHz mono 16-bit PCM chunks with FFmpeg and sends the first chunk
 * for translation. start launches on the main thread, may wait, then runs FFmpeg in a background
 * async block that fills fileList. Files over 60 s are split into segments and each is converted,
 * while shorter files are converted whole. After the await, the first path goes to TransModel with
 * an AudioResultCallback that receives this task, and the cancelled flag is checked between
 * stages.
 */
package com.garlelio.translate.recognition

import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.data.models.TransModel
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegInvoke.IFFmpegListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AudioResultCallback
import unnamed.MediaUtils
import unnamed.StorageUtils
import unnamed.UserSession

/**
 * 长音频处理
 */
class AudioTransTask(
    val modelId: Int,
    val callback: Callback,
) {


    /**
     * Checked before segmentation, on every pass of the chunk loop and after FFmpeg finishes;
     * nothing in this class sets it, so it must be set from outside.
     */
    @Volatile
    var cancelled = false

    fun start(filePath: String, from: String, to: String) {
        GlobalScope.launch(Dispatchers.Main) {

            //第一步，将mp3 每60s 分割成一个数组，丢给接口翻译

            if (UserSession.instance.getRiskValue() > 0) {
                // A positive risk value from the user session postpones all work by that many
                // milliseconds.
                delay(UserSession.instance.getRiskValue())
            }

            // async with no dispatcher runs on Dispatchers.Default, which keeps the blocking
            // FFmpeg calls off the main thread until the await below.
            GlobalScope.async {
                val duration = MediaUtils.extractDurationMs(filePath) // 获取音频时长（毫秒）
                // This timestamp names the segment files, so the chunk loop must rebuild exactly
                // the same names from it.
                val fileName = System.currentTimeMillis().toString()
                if (duration > 60000) {
                    //大于60s的音频，每60s分割一个文件
                    var mp3Time = System.currentTimeMillis()
                    LogUtils.d("switch mp3=${(System.currentTimeMillis() - mp3Time)}")
                    // Segments keep the source extension because -c copy copies streams without
                    // re-encoding.
                    val extention = filePath.substring(filePath.lastIndexOf(".") + 1)
                    val mp3Cut = fileName
                    // FFmpeg's segment muxer cuts the input into pieces of about 59 s, numbered
                    // with two digits, e.g. <name>_00.mp3 and <name>_01.mp3.
                    val commandCut = RxFFmpegCommandList().run {
                        append("-i")
                        append(filePath)
                        append("-f")
                        append("segment")
                        append("-segment_time")
                        append("59")
                        append("-c")
                        append("copy")
                        append("${StorageUtils.appCacheDir().absolutePath}/$mp3Cut" + "_%02d.$extention")
                        build()
                    }
                    mp3Time = System.currentTimeMillis()
                    // Segmentation runs only if not yet cancelled; -1 marks a skipped run, so the
                    // check below fails and no chunks are converted.
                    val result = if (!cancelled) RxFFmpegInvoke.getInstance().runCommand(
                        commandCut,
                        object : IFFmpegListener {
                            override fun onFinish() {
                                LogUtils.d("runCommand2 onFinish")
                                LogUtils.d("segment mp3=${(System.currentTimeMillis() - mp3Time)}")
                            }

                            override fun onProgress(progress: Int, progressTime: Long) {
                                LogUtils.d("runCommand2 onProgress $progress")
                            }

                            override fun onCancel() {
                                LogUtils.d("runCommand2 onCancel ")
                            }

                            override fun onError(message: String?) {
                                LogUtils.d("runCommand onError2 $message")
                            }

                        }) else -1
                    if (result == 0) {
                        LogUtils.d("segment mp3=${(System.currentTimeMillis() - mp3Time)}")
                        var index = 0
                        // Walks indices while index times 59 s is still inside the duration: for
                        // 150000 ms that gives indices 0, 1 and 2.
                        while (!cancelled && index * 59 * 1000 < duration) {
                            // Pads one-digit indices to match the %02d pattern, so index 3 gives
                            // _03 and index 12 gives _12.
                            val prefix = if (index < 10) "0" else ""
                            val audioFile =
                                "${StorageUtils.appCacheDir().absolutePath}/$fileName" + "_$prefix$index" + ".$extention"
                            val audioFileFile = File(audioFile)
                            if (audioFileFile.exists()) {
                                // The PCM path is made by replacing the extension text with pcm.
                                val finalPCMAudioPath = audioFile.replace(extention, "pcm")
                                // Raw signed 16-bit little-endian samples, one channel, 16 kHz,
                                // with no container header.
                                val commandConvertPCM = RxFFmpegCommandList().run {
                                    append("-i")
                                    append(audioFile)
                                    append("-acodec")
                                    append("pcm_s16le")
                                    append("-f")
                                    append("s16le")
                                    append("-ac")
                                    append("1")
                                    append("-ar")
                                    append("16000")
                                    append(finalPCMAudioPath)
                                    build()
                                }
                                val resultConvertPCM = RxFFmpegInvoke.getInstance()
                                    .runCommand(commandConvertPCM, null)
                                // Only conversions returning 0 are added, in segment order.
                                if (resultConvertPCM == 0) fileList.add(finalPCMAudioPath)

                            }

                            index += 1
                        }

                    }
                } else {
                    // Audio up to 60 s becomes one PCM file named by the current time.
                    val finalPCMAudioPath =
                        "${StorageUtils.appCacheDir().absolutePath}/${System.currentTimeMillis()}" + ".pcm"
                    val commandConvertPCM = RxFFmpegCommandList().run {
                        append("-i")
                        append(filePath)
                        append("-acodec")
                        append("pcm_s16le")
                        append("-f")
                        append("s16le")
                        append("-ac")
                        append("1")
                        append("-ar")
                        append("16000")
                        append(finalPCMAudioPath)
                        build()
                    }
                    val resultConvertPCM = RxFFmpegInvoke.getInstance().runCommand(commandConvertPCM, object :
                        IFFmpegListener {
                        override fun onFinish() {
                            LogUtils.d("runCommand onFinish")
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            LogUtils.d("runCommand onProgress $progress")
                        }

                        override fun onCancel() {
                            LogUtils.d("runCommand onCancel ")
                        }

                        override fun onError(message: String?) {
                            LogUtils.d("runCommand onError $message")
                        }

                    })
                    if (resultConvertPCM == 0) fileList.add(finalPCMAudioPath)

                }


                LogUtils.d("AudioTransTask FFmpeg end")
                fileList
            }.let {
                it.await()
            }
            // Cancellation during FFmpeg ends the task without calling the callback.
            if (cancelled) return@launch
            LogUtils.d("start transAudio api")
            // An empty list means segmentation or every conversion produced nothing, which is
            // reported through onError.
            if (fileList.size <= 0) {
                LogUtils.e("AudioTransTask filelist is empty")
                callback.onError("音频解析出错，请重试")
                return@launch
            }
            // Only the first chunk is sent here; the remaining paths stay in fileList, which the
            // AudioResultCallback can reach through the task it is given.
            val audioPath = fileList.removeFirst()

            transClient.translateAudio(
                from,
                to,
                modelId,
                audioPath,
                "0"
            )
                .observeForever(
                    AudioResultCallback(
                        this@AudioTransTask, audioPath, from,
                        to,
                        4
                    )
                )
        }

    }

    /**
     * Receives the translation result or an error message for the user.
     */
    interface Callback {
        fun onResult(result: TransBjAudio2Result)
        fun onError(str: String)
    }


    /**
     * Filled by the background block and read on Main only after await, so the two never touch it
     * at once.
     */
    val fileList = ArrayList<String>()
    var resultText = ""
    var errorText = ""

    val transClient = TransModel()
}

/*
 * Starts an AudioTransTask2 request by passing the stored file path, languages and duration to
 * requestTranslation, with duration moved to the first argument.
 */
package com.garlelio.translate.recognition

import unnamed.FileTranslator as AudioTransTask2

internal class AudioTransTask2StartCoroutine(
    private val fileTranslator: AudioTransTask2,
    private val filePath: String,
    private val from: String,
    private val to: String,
    private val duration: Int
) {
    fun run() {
        fileTranslator.requestTranslation(
            duration,
            filePath,
            from,
            to
        )
    }
}

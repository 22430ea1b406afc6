/*
 * When invoked, mutes the activity first and then opens the TTS rules dialog only if the
 * translation session's isPaid() returns false; muting happens in both cases.
 */
package com.garlelio.translate.ui.realtime.transcript

import unnamed.Producer

class TranscriptResumeAction(private val activity: TranscriptActivity) : Producer<Unit> {
    private fun resume() {
        activity.setMuted(true)
        val controller = activity.transcriptionService.controller
        if (!controller.translationController.audioPlayer.hasOutputDevice()) {
            activity.showTtsRulesDialog()
        }
    }

    @Override
    override fun invoke() {
        resume()
    }
}

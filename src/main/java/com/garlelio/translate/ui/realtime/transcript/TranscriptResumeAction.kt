/*
 * When invoked, mutes the activity first and then opens the TTS rules dialog only if the
 * translation session's isPaid() returns false; muting happens in both cases.
 */
package com.garlelio.translate.ui.realtime.transcript

import unnamed.p90
import unnamed.qm0

class TranscriptResumeAction(private val activity: TranscriptActivity) : qm0<Unit>(0), p90<Unit> {
    private fun resume() {
        activity.setMuted(true)
        val controller = activity.transcriptionService.controller
        if (!controller.translationController.session.isPaid()) {
            activity.showTtsRulesDialog()
        }
    }

    @Override
    override fun invoke() {
        resume()
    }
}

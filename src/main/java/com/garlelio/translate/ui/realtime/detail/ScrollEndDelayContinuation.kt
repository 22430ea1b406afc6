/*
 * Resumes auto-scroll after three seconds unless cancelled during the wait.
 */
package com.garlelio.translate.ui.realtime.detail

import kotlinx.coroutines.delay

internal suspend fun TranscriptDetailViewModel.resetAutoScrollAfterDelay() {
    delay(3_000)
    autoScrollPaused = false
}

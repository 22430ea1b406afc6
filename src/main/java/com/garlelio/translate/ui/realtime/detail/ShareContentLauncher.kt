/*
 * Starts ShareContentTask for the activity in its lifecycleScope, so the task is cancelled when
 * the activity is destroyed.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ShareContentLauncher(
    private val activity: TranscriptDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { ShareContentTask(activity).run() }
    }
}

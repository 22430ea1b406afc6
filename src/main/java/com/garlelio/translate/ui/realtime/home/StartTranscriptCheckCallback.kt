/*
 * Runs a transcript status check for a record in the activity's lifecycle scope, so the check is
 * cancelled when the activity is destroyed.
 */
package com.garlelio.translate.ui.realtime.home

import androidx.lifecycle.lifecycleScope
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch

class StartTranscriptCheckCallback(private val activity: HistoryActivity): (DBRealtime) -> Unit {
    override fun invoke(record: DBRealtime) {
        activity.lifecycleScope.launch {
            CheckTranscriptCoroutine(activity, record).invoke()
        }
    }
}

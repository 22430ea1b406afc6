/*
 * Creates TranscriptDetailViewModel instances wired with the application, repository, record and
 * autoStart flag, which defaults to true.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailViewModel

/**
 * ViewModel factory for TranscriptDetailViewModel.
 */
class DetailViewModelFactory2(
    private val application: Application,
    private val record: DBRealtime,
    private val repository: RealtimeRepository2,
    private val autoStart: Boolean = true
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts TranscriptDetailViewModel or any of its supertypes; any other
        // requested class throws IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(TranscriptDetailViewModel::class.java)) {
            return TranscriptDetailViewModel(application, repository, record, autoStart) as T
        }
        throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
    }
}

/*
 * Click dispatcher of RecordAudioTransActivity, the action chosen by i: 0 (the header's list icon)
 * asks for storage access and then opens the audio file list; 1 (clear all) deletes every
 * spoken-phrase record and empties the list.
 */
package unnamed

import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.RecordAudioTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToolbarClickListener(val activity: RecordAudioTransActivity, val i: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (i) {
            0 -> activity.requestStoragePermission(
                activity.getString(R.string.audio_translate),
                activity.getString(R.string.permisson_storage_audio)
            )
            1 -> GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    DataManager.instance.database.audioTransDao().deleteAll()
                }
                activity.adapter.items.clear()
                activity.adapter.notifyDataSetChanged()
                activity.updateListVisibility()
            }
        }
    }
}

/*
 * Menu dialog for one DBRealtime record with five entries: shareText, separateAudio,
 * changeSourceLan, changeTrName and deleteTask. Each entry gets an ActionClickListener with its
 * own index from 0 to 4, and the resulting Action reaches onMoreItemClick.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.garlelio.translate.database.entity.DBRealtime

class RealtimeMoreDialog(
    context: Context,
    val dbRealtime: DBRealtime,
    val onMoreItemClick: (MoreAction) -> Unit
) : BaseDialog(context) {

    //<editor-fold desc="生命周期">
    lateinit var binding: RealtimeMoreDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and assigned only here, so touching it before onCreate throws
        // UninitializedPropertyAccessException.
        binding = RealtimeMoreDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.shareText.setOnClickListener(ActionClickListener(this, 0))
        // The speaker-separation entry only applies to diarized recordings that have speaker data
        binding.separateAudio.visibility = if (dbRealtime.diarization != 1 || TextUtils.isEmpty(
                dbRealtime.otherJson
            )
        ) View.GONE else View.VISIBLE
        binding.separateAudio.setOnClickListener(ActionClickListener(this, 1))
        binding.changeSourceLan.setOnClickListener(ActionClickListener(this, 2))
        binding.changeTrName.setOnClickListener(ActionClickListener(this, 3))
        binding.deleteTask.setOnClickListener(ActionClickListener(this, 4))
    }
    //</editor-fold>
}

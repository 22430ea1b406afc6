/*
 * Click dispatcher of ConversationTransActivity, the action chosen by i: 0 (header icon) closes
 * the screen, 1 (history) opens the local records, 2 (face-to-face) opens Face2FaceTransActivity
 * for request 1001, whose OK result reloads the conversation list.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.garlelio.translate.ui.activity.ConversationTransActivity
import com.garlelio.translate.ui.activity.Face2FaceTransActivity
import com.garlelio.translate.ui.fragment.RecordsActivity

class ActivityClickListener(val activity: ConversationTransActivity, val i: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (i) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, RecordsActivity::class.java))
            2 -> activity.startActivityForResult(Intent(activity, Face2FaceTransActivity::class.java), 1001)
        }
    }
}

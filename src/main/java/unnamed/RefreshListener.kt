/*
 * Pull-to-refresh of the task lists, told apart by kind: 0 the document screen, 7 the video and
 * audio screen; both poll their pending task.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.VideoTransActivity

class RefreshListener(private val owner: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (owner as DocumentTransActivity).refreshTaskStatus()
            else -> (owner as VideoTransActivity).queryTaskStatus()
        }
    }
}

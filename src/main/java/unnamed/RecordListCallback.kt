/*
 * Runs once RealtimeActivity's record list has been handed to its adapter; kind 1 (the reload on
 * resume) brings the list back to its first row, where the newest session stands.
 */
package unnamed

import com.garlelio.translate.ui.realtime.home.RealtimeActivity

class RecordListCallback(private val activity: RealtimeActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) activity.mBinding.rvRecords.scrollToPosition(0)
    }
}

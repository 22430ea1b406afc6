/*
 * Observers that need no screen, told apart by kind. 12: the upload progress of an OSS put, logged.
 * 13: an account update result; success reloads the user (the screens follow through
 * UserInfoEvent), failure shows the reason.
 */
package unnamed

import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.LogUtils

class EventObserver(private val kind: Int) : Observer<Any>, OSSProgressCallback<PutObjectRequest> {
    override fun onChanged(value: Any) {
        when (kind) {
            13 -> {
                val result = value as DataResult
                if (result.isSuccess()) {
                    UserSession.getInstance().refreshData()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
        }
    }

    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        LogUtils.d("PutObject currentSize: $currentSize totalSize: $totalSize")
    }
}

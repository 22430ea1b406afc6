/*
 * Shows one of the file-import toasts on the thread that runs it: kind 4 says the file is already
 * in the list, kind 5 that it could not be read.
 */
package unnamed

import com.garlelio.translate.MyApplication
import com.garlelio.translate.R

class ToastRunnable(private val kind: Int) : Runnable {
    override fun run() {
        val context = MyApplication.getContext()
        ToastUtil.show(context.getString(if (kind == 4) R.string.res_task_exists else R.string.res_parse_fail))
    }
}

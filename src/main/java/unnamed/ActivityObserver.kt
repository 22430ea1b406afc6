/*
 * Result observers of single screens, told apart by index. 1: Image2ExcelRecoActivity's table
 * recognition; the returned workbook (Base64) is written under the excels folder, recorded, and
 * shown with its photo on the result screen, a failure shows the reason; the screen closes either
 * way. 2: InputEditActivity's save; success reloads the user and closes the screen, failure shows
 * the reason.
 */
package unnamed

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.OcrTableBean
import com.garlelio.translate.database.entity.DBImageConver
import com.garlelio.translate.ui.activity.Image2ExcelRecoActivity
import com.garlelio.translate.ui.activity.Image2ExcelResultActivity
import com.garlelio.translate.ui.activity.InputEditActivity
import com.garlelio.translate.ui.activity.handleImageRecoResultJob
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityObserver(private val owner: Any, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (index) {
            1 -> {
                val activity = owner as Image2ExcelRecoActivity
                val bean = value as OcrTableBean
                val table = bean.ocrTable
                if (bean.isSuccess() && table != null) {
                    val dir = File(activity.getExternalFilesDir(null), "excels")
                    if (!dir.exists()) dir.mkdirs()
                    val excel = File(dir, "${System.currentTimeMillis()}.xlsx")
                    excel.writeBytes(Base64.decode(table, Base64.DEFAULT))
                    val record = DBImageConver()
                    record.createTime = System.currentTimeMillis()
                    record.name = excel.name
                    record.images = activity.imagePath
                    record.resultFile = excel.absolutePath
                    GlobalScope.launch(Dispatchers.IO) { activity.handleImageRecoResultJob(record) }
                    activity.startActivity(Intent(activity, Image2ExcelResultActivity::class.java)
                        .putExtra("path", activity.imagePath)
                        .putExtra("filePath", excel.absolutePath)
                        .putExtra("busi_type", activity.intent.getIntExtra("busi_type", 4)))
                } else {
                    ToastUtil.show(bean.msg ?: "识别失败，请重试")
                }
                activity.finish()
            }
            2 -> {
                val result = value as DataResult
                if (result.isSuccess()) {
                    UserSession.getInstance().refreshData()
                    (owner as InputEditActivity).finish()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
        }
    }
}

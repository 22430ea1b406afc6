/*
 * Turns FileDownloader outcomes into DownLoadFileBean posts. Success carries File(filePath) and
 * true, failure carries a null file, false and a message, and a cancel posts nothing.
 */
package unnamed

import com.garlelio.translate.data.beans.DownLoadFileBean
import java.io.File

class DownloadCallback(private val liveData: TypeWrapper<DownLoadFileBean>, private val filePath: String) :
    FileDownloader.DownloadListener {

    override fun onCancel() {

    }

    override fun onFailure() {
        liveData.postValue(DownLoadFileBean(null, false, "文件下载失败"))
    }

    override fun onSuccess() {
        liveData.postValue(DownLoadFileBean(File(filePath), true, null))
    }
}

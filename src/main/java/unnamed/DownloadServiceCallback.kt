/*
 * Answers a download prompt's request. It binds DownloadService when the activity holds no binder
 * yet; otherwise it starts the download at once.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.garlelio.translate.data.download.DownloadService
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.UpgradeHelper as DownloadPrompt

class DownloadServiceCallback(private val activity: MainActivity) :
    DownloadPrompt.Callback {

    override fun onRequestDownloadService() {
        // A null binder means no connection is held yet. BIND_AUTO_CREATE creates the service if
        // it is not already running.
        if (activity.downloadBinder == null) {
            activity.bindService(
                Intent(
                    activity.applicationContext,
                    DownloadService::class.java
                ),
                activity.downloadConnection,
                Context.BIND_AUTO_CREATE
            )
        } else {
            activity.startDownload()
        }
    }

}

/*
 * Observes a screen's request results; kind picks the screen and step.
 * 3: LoginActivity's login result; a successful login stores the user and closes the screen, a
 * failed one shows the reason.
 * 4: MainActivity's upgrade check: a new version opens the upgrade dialog with the APK's URL kept
 * for the download; otherwise only a check the user asked for (not the automatic one at start)
 * reports the outcome.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.AppUpgrade2Bean
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.LoginActivity
import com.garlelio.translate.ui.activity.MainActivity

class LiveDataObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val activity = owner as LoginActivity
                val result = value as MyUserBjInfo2Bean
                if (result.isSuccess()) {
                    UmengAnalytics.trackEvent("login_success")
                    UserSession.getInstance().setUserInfo(result)
                    activity.finish()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
            4 -> {
                val activity = owner as MainActivity
                val bean = value as AppUpgrade2Bean
                if (bean.dataState == DataState.STATE_SUCCESS && bean.isHasNewVersion) {
                    activity.downloadUrl = bean.fileUrl ?: ""
                    activity.upgradeHelper?.dismiss()
                    val helper = UpgradeHelper(activity, bean, DownloadServiceCallback(activity))
                    activity.upgradeHelper = helper
                    helper.show()
                } else if (!activity.isAutoUpgradeCheck) {
                    ToastUtil.show(if (bean.dataState == DataState.STATE_SUCCESS) "当前已是最新版本" else bean.msg ?: "检查更新失败")
                }
            }
        }
    }
}

/*
 * Runs each of its three fetch calls on AppDispatchers.background, delegating the work to a call
 * object that receives the arguments and this repository. checkLoginExpired reacts to one response
 * code.
 */
package unnamed

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.realtime.endAsrSession
import com.garlelio.translate.realtime.fetchWsConfig
import com.garlelio.translate.realtime.reportAsrProgress
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.withContext

class RealtimeRepository : TranslationRepository {
    companion object

    fun checkLoginExpired(code: Int) {
        // Acts only on code -100 with a logged-in session: it logs out, opens MainActivity with a
        // loginout extra, then throws ValidationException.
        if (code == -100) {
            if (UserSession.getInstance().isLoggedIn) {
                UserSession.getInstance().logout()
                val intent = Intent(MyApplication.context, MainActivity::class.java)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("loginout", true)
                MyApplication.context.startActivity(intent)
                throw ValidationException("登录已失效，请重新登录")
            }
        }
    }

    override suspend fun fetchTextTrans(en: LinkedHashMap<String, String>) =
        withContext(AppDispatchers.background) { endAsrSession(en) }

    override suspend fun fetchAudioTrans(error: LinkedHashMap<String, String>) =
        withContext(AppDispatchers.background) { fetchWsConfig(error) }

    override suspend fun fetchTranslation(sessionId: String, mode: String, interval: Int) =
        withContext(AppDispatchers.background) { reportAsrProgress(sessionId, mode, interval) }


}

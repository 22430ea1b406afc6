/*
 * Observes the launch screen's start-up requests; type picks the step. Type 0 gets the certificate
 * result and goes on with start-up by running the screen's startRunnable, whatever the outcome.
 * Type 1 gets the device activation result: a successful one stores its sid under str_app_sid,
 * then the screen is marked initialized and asked to open the main screen.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.AppBjActive2Bean
import com.garlelio.translate.ui.activity.StartActivity

class LangObserver(private val activity: StartActivity, private val type: Int) : Observer<DataResult> {
    override fun onChanged(value: DataResult) {
        if (type == 0) {
            activity.startRunnable.run()
        } else {
            // Without a sid the next start runs the activation again.
            if (value.isSuccess) {
                PrefsUtil.putString(activity, "str_app_sid", (value as AppBjActive2Bean).sid)
            }
            activity.initialized = true
            activity.navigateToMain()
        }
    }
}

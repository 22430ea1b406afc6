/*
 * The click on a screen header's back button (return_back): it goes back exactly as the system
 * back key would, so a screen's own back handling still applies. `source` tells which
 * setContentView variant attached it (0 a view, 1 a layout id); both behave the same.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity

class BackClickListener(private val activity: ComponentActivity, val source: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

/*
 * Window helpers for notched screens.
 */
package unnamed

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

object DisplayUtils {
    /**
     * Lets the window draw into the cutout area along the short edges (API 28 and up).
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun adaptNotch(lp: WindowManager.LayoutParams) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

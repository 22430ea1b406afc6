/*
 * Saves the photo translation camera's fast-mode switch (kind 0) as bool_photo_trans_fast, which
 * NewCameraActivity reads when it builds a translation request.
 */
package unnamed

import android.content.Context
import android.widget.CompoundButton

class CameraCheckedListener(private val context: Context, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsUtil.putBoolean(context, "bool_photo_trans_fast", isChecked)
    }
}

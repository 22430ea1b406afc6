/*
 * Hint shown when the text translation screen opens: points to the sound settings. "Settings"
 * opens SoundSettingsActivity, "Don't show again" clears bool_show_soundsettings_dialog, "OK"
 * just closes it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.garlelio.translate.ui.activity.SoundSettingsActivity

class SoundSettingsDialog(private val activity: Activity) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("Sound settings")
            .setMessage("Choose voice, speed and auto play for read-aloud in the sound settings.")
            .setPositiveButton("Settings") { _, _ ->
                activity.startActivity(Intent(activity, SoundSettingsActivity::class.java))
            }
            .setNeutralButton("Don't show again") { _, _ ->
                PrefsUtil.putBoolean(activity, "bool_show_soundsettings_dialog", false)
            }
            .setNegativeButton("OK", null)
            .show()
    }
}

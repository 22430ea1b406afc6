/*
 * Runs the app's runtime permission requests for a screen (an activity, or a fragment whose
 * results then come back to the fragment). A request for a permission already held calls the
 * listener's granted callback at once; otherwise the screen shows an explanatory PermissionDialog2
 * (kept in `dialog` so it can be dismissed later) while the system asks. The system's answer,
 * forwarded to onRequestPermissionsResult, closes that dialog and, when everything asked for was
 * granted, calls the granted callback of the request code; a refusal shows a short hint.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garlelio.translate.R

class PermissionRequester private constructor(
    val activity: Activity,
    private val fragment: Fragment?,
    val listener: PermissionListener
) {

    interface PermissionListener {
        fun onCameraPermissionGranted()

        fun onAudioPermissionGranted()

        fun onStoragePermissionGranted()
    }

    constructor(activity: Activity, listener: PermissionListener) : this(activity, null, listener)

    constructor(fragment: Fragment, listener: PermissionListener) : this(fragment.requireActivity(), fragment, listener)

    /** The explanation shown while the system asks; dismissed by the answer or by the screen. */
    var dialog: Dialog? = null

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks the system, through the fragment when there is one so its results reach it. */
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        if (fragment != null) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions, requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    fun requestCameraPermission(dialogTitle: String?, dialogContent: String?) {
        if (isGranted(Manifest.permission.CAMERA)) {
            listener.onCameraPermissionGranted()
            return
        }
        dialog?.dismiss()
        dialog = PermissionDialog2(activity, PermissionDialog2.TYPE_CAMERA, dialogContent ?: "").also { it.show() }
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_AUDIO && requestCode != REQUEST_CODE_STORAGE) {
            return
        }
        dialog?.dismiss()
        dialog = null
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
            return
        }
        when (requestCode) {
            REQUEST_CODE_CAMERA -> listener.onCameraPermissionGranted()
            REQUEST_CODE_AUDIO -> listener.onAudioPermissionGranted()
            REQUEST_CODE_STORAGE -> listener.onStoragePermissionGranted()
        }
    }

    companion object {
        const val REQUEST_CODE_CAMERA = 1001
        const val REQUEST_CODE_AUDIO = 1002
        const val REQUEST_CODE_STORAGE = 1003

        /** A plain system request, for screens that handle the answer themselves. */
        @JvmStatic
        fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }
}

/*
 * Base fragment that passes permission results to an optional PermissionRequester, dismisses that
 * helper's dialog on every resume, clears a per-view cache when the view is destroyed, and wires
 * an optional back button.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garlelio.translate.R

abstract class BasePermissionFragment : Fragment(), PermissionRequester.PermissionListener {
    /**
     * Cleared in onDestroyView so entries never outlive the view they came from.
     */
    val cache: LinkedHashMap<Any, Any> = LinkedHashMap()
    var permissionHelper: PermissionRequester? = null

    open fun clearCache() {
        this.cache.clear()
    }

    override fun onAudioPermissionGranted() {
    }

    override fun onCameraPermissionGranted() {
    }

    /**
     * Empty here; a subclass reacts to a storage grant by overriding it.
     */
    override fun onStoragePermissionGranted() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Final: results reach the helper only when permissionHelper has been set; otherwise only the
     * superclass sees them.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val helper = this.permissionHelper
        if (helper != null) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        val helper = this.permissionHelper
        if (helper != null) {
            // Dismisses any dialog the helper still shows each time the fragment resumes.
            val dialog = helper.dialog
            if (dialog != null) {
                dialog.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layouts without btn_back get no listener.
        view.findViewById<View?>(R.id.btn_back)?.setOnClickListener(ViewClickDispatcher(this, 12))
    }

    companion object {
        const val defaultValue = 0
    }
}

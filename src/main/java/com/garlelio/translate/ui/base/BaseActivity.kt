/*
 * Gives screens a shared header (back button, title, optional action text and icon), found by
 * fixed view ids after the layout is set. It also tints the status bar at creation and runs
 * runtime permission requests through one PermissionRequester created on first use. Each request
 * method either fires the granted callback at once or shows an explanatory dialog and asks the
 * system. System results come back through onRequestPermissionsResult, which forwards them to the
 * requester. The dialog is kept on the requester so a later request or onResume can dismiss it.
 */
package com.garlelio.translate.ui.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.garlelio.translate.R
import unnamed.BackClickListener
import unnamed.PermissionDialog2
import unnamed.PermissionRequester
import unnamed.ResourceCompat
import unnamed.ViewClickDispatcher

abstract class BaseActivity : AppCompatActivity(), PermissionRequester.PermissionListener {
    var permissionHelper: PermissionRequester? = null

    /**
     * Final, so every layout-based screen gets the back-button hookup; a layout without
     * return_back simply gets no listener.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        this.findViewById<View>(R.id.return_back)?.setOnClickListener(BackClickListener(this, 1))
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        this.findViewById<View>(R.id.return_back)?.setOnClickListener(BackClickListener(this, 0))
    }

    fun setTitleRes(titleRes: Int) {
        setTitle(this.getString(titleRes))
    }

    /**
     * Writes to header_logo only if the layout has it; otherwise the title is dropped without
     * error.
     */
    fun setTitle(title: String?) {
        val head: TextView? = this.findViewById(R.id.header_logo)
        head?.text = title
    }

    /**
     * Unlike setTitle, this and setHeaderIcon look views up without a null check, so the layout
     * must contain header_more or header_icon.
     */
    fun setHeaderAction(actionName: String?, l: ViewClickDispatcher?) {
        val headerAction = findViewById<TextView>(R.id.header_more)
        headerAction.text = (actionName)
        headerAction.visibility = View.VISIBLE
        headerAction.setOnClickListener(l)
    }

    fun setHeaderIcon(l: View.OnClickListener?, iconRes: Int) {
        val headerIcon = this.findViewById<ImageView>(R.id.header_icon)
        headerIcon.setImageResource(iconRes)
        headerIcon.visibility = View.VISIBLE
        headerIcon.setOnClickListener(l)
    }

    /**
     * The requester is created lazily and reused by all three request methods, so they share its
     * dialog slot.
     */
    fun requestStoragePermission(dialogTitle: String?, dialogContent: String?) {
        if (this.permissionHelper == null) {
            permissionHelper = PermissionRequester(this, this)
        }
        val helper = this.permissionHelper
        if (helper != null) {
            val activity = helper.activity
            if (ResourceCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                // Any dialog left from an earlier request is dismissed first, so only one
                // permission dialog is on screen at a time.
                helper.dialog?.dismiss()
                val dialog = PermissionDialog2(activity, PermissionDialog2.TYPE_STORAGE, dialogContent ?: "")
                helper.dialog = dialog
                dialog.show()
                helper.requestPermissions(
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                    PermissionRequester.REQUEST_CODE_STORAGE
                )
            } else {
                // Already granted: the granted callback runs right away, with no dialog and no
                // system prompt.
                helper.listener.onStoragePermissionGranted()
            }
        }
    }

      /**
       * Creates the requester if needed and hands both strings to its camera request.
       */
      fun showPermissionRationale(dialogTitle: String?, dialogContent: String?) {
          if (this.permissionHelper == null) {
              permissionHelper = PermissionRequester(this, this)
          }

          this.permissionHelper?.requestCameraPermission(dialogTitle, dialogContent)
    }

    /**
     * Same flow as the storage request, but for RECORD_AUDIO with the audio dialog type and
     * request code.
     */
    fun requestRecordAudioPermission(dialogTitle: String?, dialogContent: String?) {
        if (this.permissionHelper == null) {
            permissionHelper = PermissionRequester(this, this)
        }
        val helper = this.permissionHelper
        if (helper != null) {
            val activity = helper.activity
            if (ResourceCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
                helper.dialog?.dismiss()
                val dialog = PermissionDialog2(activity, PermissionDialog2.TYPE_RECORD, dialogContent ?: "")
                helper.dialog = dialog
                dialog.show()
                helper.requestPermissions(
                    arrayOf("android.permission.RECORD_AUDIO"),
                    PermissionRequester.REQUEST_CODE_AUDIO
                )
            } else {
                helper.listener.onAudioPermissionGranted()
            }
        }
    }

    /**
     * Empty defaults, so a subclass overrides only the callbacks for permissions it asks for.
     */
    override fun onCameraPermissionGranted() {
    }

    override fun onAudioPermissionGranted() {
    }

    override fun onStoragePermissionGranted() {
    }

    /**
     * A color resource id, read once in onCreate; override it to change the status bar tint.
     */
    open val statusBarColor: Int
        //override default status bar color
        get() = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status bar icons keep them readable on the default white bar.
        ImmersionBar.with(this)
            .statusBarColor(statusBarColor)
            .statusBarDarkFont(true)
            .init()
    }


    override fun onResume() {
        super.onResume()
        // Coming back to the screen, for example after the system prompt closes, removes any
        // leftover explanatory dialog.
        this.permissionHelper?.dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes results on to the requester, which matches them against the request codes used
        // above.
        this.permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object{
        const val DEFAULT_VALUE: Int = 0
    }
}

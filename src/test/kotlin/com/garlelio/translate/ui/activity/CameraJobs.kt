package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.garlelio.translate.TestBackend.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the camera job tests (jobs 12-16, 19): the camera granted, a capture, the next screen. */
object CameraJobs {
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Waits until [from] starts another screen and returns that intent. */
    fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        waitFor("the screen after ${from.javaClass.simpleName}") { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** The camera stand-in captures from CameraActivity as a user would: open it, let it bind, tap the shutter. */
    fun captureFrom(camera: Intent): Intent {
        val activity = Robolectric.buildActivity(CameraActivity::class.java, camera).setup().get()
        waitFor("the camera to bind") { activity.mImageCapture != null }
        activity.findViewById<android.view.View>(com.garlelio.translate.R.id.btn_takephoto).performClick()
        return nextStarted(activity)
    }
}

/*
 * Base screen for image recognition, with subclasses supplying startRecognition. It decodes the
 * image named by the path extra at a reduced size, shows it, and posts a scan step to the scan
 * view. It then runs the recognition task either at once or after a delay read from UserSession.
 * Back and every key press are swallowed while the screen is open. onDestroy cancels the animator
 * and any task still waiting. ImageRecoRunnable, below, holds its two deferred steps.
 */
package com.garlelio.translate.ui.activity

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import org.opencv.R as OpenCvR
import unnamed.UserSession

abstract class BaseImageRecoActivity : BaseActivity() {

    var imagePath: String = ""
    var animator: ValueAnimator? = null
    /**
     * Kept as a field so that onDestroy can remove this same instance if it is still queued on the
     * decor view.
     */
    val task = ImageRecoRunnable(this, 0)

    final override val statusBarColor: Int get() = OpenCvR.color.black

    abstract fun startRecognition()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_reco)
        imagePath = intent.getStringExtra("path") ?: ""

        val options = BitmapFactory.Options()
        // read the image size first so the sample size can be computed from it
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        options.inJustDecodeBounds = false
        val h = options.outHeight
        val w = options.outWidth
        // The longer side in thousands, truncated: 3000x2000 gives 3, 1999x800 gives 1, and images
        // up to 1000 on both sides stay at 1. BitmapFactory rounds values that are not a power of
        // two down, so 3 decodes at half size.
        var sampleSize = 1
        if (h > 1000 || w > 1000) {
            sampleSize = if (h > w) h / 1000 else w / 1000
        }
        if (sampleSize < 1) {
            sampleSize = 1
        }
        options.inSampleSize = sampleSize
        val bm = BitmapFactory.decodeFile(imagePath, options)
        val imageview = findViewById<ImageView>(R.id.imageview)
        imageview.setImageBitmap(bm)
        val scan = findViewById<View>(R.id.scan)
        scan.post(ImageRecoRunnable(this, 1))

        // A positive value is the post delay in milliseconds; zero or less runs the task
        // synchronously inside onCreate.
        val delay = UserSession.getInstance().getRiskValue()
        if (delay > 0) {
            window.decorView.postDelayed(task, UserSession.getInstance().getRiskValue())
        } else {
            task.run()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (animator != null) {
            animator?.cancel()
        }
        window.decorView.removeCallbacks(task)
    }

    /**
     * Returning true consumes every key, and with the empty onBackPressed this keeps back and
     * other keys from closing this screen.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    final override fun onBackPressed() {

    }
}

/**
 * Kind 0 starts the screen's recognition; kind 1 runs the scan bar down the image and back, over
 * and over, until the screen cancels the animator.
 */
class ImageRecoRunnable(private val activity: BaseImageRecoActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.startRecognition()
            return
        }
        val scan = activity.findViewById<View>(R.id.scan)
        val height = activity.findViewById<View>(R.id.imageview).height.toFloat()
        val animator = ValueAnimator.ofFloat(0f, height - scan.height)
        animator.duration = 2000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { scan.translationY = it.animatedValue as Float }
        activity.animator = animator
        animator.start()
    }
}

/*
 * Stand-in for the kotlin-android-extensions view properties of layout activity_photo_crop (the
 * plugin is gone from current Kotlin and no registry serves it): each reads the view with that id.
 */
package kotlinx.android.synthetic.main.activity_photo_crop

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.garlelio.translate.R
import com.garlelio.translate.widgets.CropImageView

val Activity.btn_trans: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.btn_trans)
val Activity.iv_crop: CropImageView get() = ActivityCompat.requireViewById<CropImageView>(this, R.id.iv_crop)
val Activity.ll_crop_tips: LinearLayout get() = ActivityCompat.requireViewById<LinearLayout>(this, R.id.ll_crop_tips)
val Activity.tv_autoselect: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_autoselect)
val Activity.tv_fullselect: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_fullselect)
val Activity.tv_rotate: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_rotate)

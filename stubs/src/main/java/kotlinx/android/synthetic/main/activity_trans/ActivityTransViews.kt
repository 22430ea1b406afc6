/*
 * Stand-in for the kotlin-android-extensions view properties of layout activity_trans (the
 * plugin is gone from current Kotlin and no registry serves it): each reads the view with that id.
 */
package kotlinx.android.synthetic.main.activity_trans

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlelio.translate.R

val Activity.audio_export: View get() = ActivityCompat.requireViewById<View>(this, R.id.audio_export)
val Activity.list: RecyclerView get() = ActivityCompat.requireViewById<RecyclerView>(this, R.id.list)
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = ActivityCompat.requireViewById<SwipeRefreshLayout>(this, R.id.swipeRefreshLayout)
val Activity.tv_big: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_big)
val Activity.tv_export: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_export)
val Activity.tv_help: View get() = ActivityCompat.requireViewById<View>(this, R.id.tv_help)
val Activity.tv_press_tips: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_press_tips)

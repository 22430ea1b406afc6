/*
 * Stand-in for the kotlin-android-extensions view properties of layout activity_conversation_trans
 * (the plugin is gone from current Kotlin and no registry serves it): each reads the view with that id.
 */
package kotlinx.android.synthetic.main.activity_conversation_trans

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.voice.RecordButton

val Activity.btn_exit: View get() = ActivityCompat.requireViewById<View>(this, R.id.btn_exit)
val Activity.my_list: RecyclerView get() = ActivityCompat.requireViewById<RecyclerView>(this, R.id.my_list)
val Activity.other_list: RecyclerView get() = ActivityCompat.requireViewById<RecyclerView>(this, R.id.other_list)
val Activity.iv_my_speak: RecordButton get() = ActivityCompat.requireViewById<RecordButton>(this, R.id.iv_my_speak)
val Activity.iv_other_speak: RecordButton get() = ActivityCompat.requireViewById<RecordButton>(this, R.id.iv_other_speak)
val Activity.tv_my_lang: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_my_lang)
val Activity.tv_other_lang: TextView get() = ActivityCompat.requireViewById<TextView>(this, R.id.tv_other_lang)

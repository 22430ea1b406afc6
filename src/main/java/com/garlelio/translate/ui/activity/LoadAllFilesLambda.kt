/*
 * Reloads the recording list of an AudioListActivity. It queries the audio files on a GlobalScope
 * coroutine and hands them to the activity's adapter. It then switches between the list and the
 * empty-state text, and changes the press-tips text's bottom margin to match.
 */
package com.garlelio.translate.ui.activity

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class LoadAllFilesLambda(
  private val activity: AudioListActivity,
) {
  public suspend operator fun invoke(): Unit {
    val result = GlobalScope.async { QueryAudiosLambda().invoke() }.await()
    LogUtils.d("loadAllFile size:" + result.size)
    // The query can finish after the activity is gone, and returning here keeps the adapter and
    // views from being touched then.
    if (activity.isDestroyed) {
      return
    }
    activity.adapter.setData(result)
    // Show the list when there are recordings, otherwise the empty hint
    if (activity.adapter.itemCount > 0) {
      // 0 is View.VISIBLE and 8 is View.GONE. The checks on the current visibility let the swap
      // and the margin change run only when the shown state actually changes.
      if (activity.findViewById<RecyclerView>(R.id.list).visibility != 0) {
        activity.findViewById<RecyclerView>(R.id.list).visibility = 0
        activity.findViewById<TextView>(R.id.tv_big).visibility = 8
        val params = activity.findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.size50)
        activity.findViewById<TextView>(R.id.tv_press_tips).layoutParams = params
      }
    } else if (activity.findViewById<RecyclerView>(R.id.list).visibility != 8) {
      activity.findViewById<RecyclerView>(R.id.list).visibility = 8
      activity.findViewById<TextView>(R.id.tv_big).visibility = 0
      val params = activity.findViewById<TextView>(R.id.tv_press_tips).layoutParams as ConstraintLayout.LayoutParams
      params.bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.voice_tips_margin_empty)
      activity.findViewById<TextView>(R.id.tv_press_tips).layoutParams = params
    }
  }
}

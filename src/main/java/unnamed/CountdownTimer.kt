/*
 * Drives a day-long countdown shown in day, hour, minute and second text views. The deadline is
 * read from shared preferences. On first use it is set one day ahead and saved; otherwise it is
 * rolled forward past now. A CountdownTicker, built with this timer, is then run once at the end
 * of init, and the main-looper handler is there for it.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R

/**
 * 倒计时
 */
class CountdownTimer constructor(view: View) {
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    val DAY_MILLIS = 24 * 60 * 60 * 1000L

    val daysView: TextView = view.findViewById(R.id.tv_day)

    val hoursView: TextView = view.findViewById(R.id.tv_hour)

    val minutesView: TextView = view.findViewById(R.id.tv_minute)

    val secondsView: TextView = view.findViewById(R.id.tv_second)

    var deadline: Long = 0L

    val handler = Handler(Looper.getMainLooper())

    val ticker = CountdownTicker(this, 26)

    init {
        val ctx = view.context

        // getLong returns 0 when key_countdown was never saved, which marks first use.
        deadline = ctx.getSharedPreferences(prefsName(ctx), Context.MODE_PRIVATE).getLong(
            "key_countdown", 0
        )

        if (deadline == 0L) {
            deadline = System.currentTimeMillis() + DAY_MILLIS
            saveDeadline(view.context, deadline)
        } else {
            updateCountdown()
        }

        ticker.run()

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ticker.run()
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(ticker)
            }
        })
    }

    fun updateCountdown() {
        // Example: a deadline 2.5 days in the past gives 2.5 days / 1 day floored to 2, plus 1, so
        // it moves 3 days ahead and lands half a day from now. A deadline equal to now moves
        // exactly one day ahead.
        if (deadline <= System.currentTimeMillis()) {
            // move the deadline forward by whole days until it lies in the future
            deadline = (System.currentTimeMillis() - deadline) / DAY_MILLIS * DAY_MILLIS + DAY_MILLIS + deadline
            saveDeadline(MyApplication.instance, deadline)
        }
    }

    fun prefsName(context: Context) = context.packageName + "_countdown"

    fun saveDeadline(context: Context, value: Long) {
        context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE).edit().putLong("key_countdown", value).apply()
    }
}

/**
 * Shows the time left to the timer's deadline in its day, hour, minute and second views, then runs
 * again a second later on the timer's handler.
 */
class CountdownTicker(private val timer: CountdownTimer, private val mode: Int) : Runnable {
    override fun run() {
        timer.updateCountdown()
        val left = (timer.deadline - System.currentTimeMillis()).coerceAtLeast(0L) / 1000
        timer.daysView.text = String.format("%02d", left / 86400)
        timer.hoursView.text = String.format("%02d", left / 3600 % 24)
        timer.minutesView.text = String.format("%02d", left / 60 % 60)
        timer.secondsView.text = String.format("%02d", left % 60)
        timer.handler.removeCallbacks(this)
        timer.handler.postDelayed(this, 1000)
    }
}

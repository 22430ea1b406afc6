/*
 * A LiveData of the latest recognised text that settles before it tells its observers: a value
 * posted from any thread is delivered on the main thread only if no newer value follows within
 * the delay, so text that flickers from frame to frame reaches the observer once.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

class TextCache<T>(private val delayMs: Long) : MutableLiveData<T>() {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    @Synchronized
    override fun postValue(value: T) {
        pending?.let { handler.removeCallbacks(it) }
        val deliver = Runnable { setValue(value) }
        pending = deliver
        handler.postDelayed(deliver, delayMs)
    }
}

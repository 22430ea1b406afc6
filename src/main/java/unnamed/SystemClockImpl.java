/*
 * Implements Clock on the platform clocks: elapsedRealtime and uptimeMillis come straight from
 * SystemClock, reset does nothing, and createHandler wraps a new Handler bound to the given looper
 * and callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;

public final class SystemClockImpl implements Clock {
    public final void reset() {
    }

    // The rest of media3's Clock, on the same platform clocks.
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public final void onThreadBlocked() {
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        // media3's default clock wraps a new Handler(looper, callback) the same way.
        return Clock.DEFAULT.createHandler(looper, callback);
    }
}

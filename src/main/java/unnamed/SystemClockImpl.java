/*
 * Implements Clock on the platform clocks: elapsedRealtime and uptimeMillis come straight from
 * SystemClock, reset does nothing, and createHandler wraps a new Handler bound to the given looper
 * and callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class SystemClockImpl implements Clock {
    @Override
    public final void reset() {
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
        return new HandlerWrapper(new Handler(looper, callback));
    }
}

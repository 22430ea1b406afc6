/*
 * androidx.core's CancellationSignal with the fields and platform helpers it keeps private, which
 * ContentResolverCompat reads directly: the platform signal made on first use, and whether cancel
 * was asked for before that.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationSignalCompat {
    public boolean isCanceled;
    public CancellationSignal cancellationSignalObj;

    public static final class Impl {
        private Impl() {
        }

        public static CancellationSignal createCancellationSignal() {
            return new CancellationSignal();
        }

        public static void cancel(CancellationSignal cancellationSignal) {
            cancellationSignal.cancel();
        }
    }
}

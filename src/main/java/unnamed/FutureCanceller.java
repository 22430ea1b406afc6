/*
 * Runnable that cancels the stored future, passing true to cancel, whenever it runs.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCanceller implements Runnable {
    public final ListenableFuture<?> future;

    public FutureCanceller(ListenableFuture<?> future) {
        this.future = future;
    }

    /** The form SwitchingCallback builds: kind picks this class's one action, so it is not kept. */
    public FutureCanceller(ListenableFuture<?> future, int kind) {
        this(future);
    }

    @Override
    public final void run() {
        this.future.cancel(true);
    }
}

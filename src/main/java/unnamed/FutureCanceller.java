/*
 * Runnable that cancels the stored future, passing true to cancel, whenever it runs.
 */
package unnamed;

public final class FutureCanceller implements Runnable {
    public final ro0 future;

    public FutureCanceller(ro0 future) {
        this.future = future;
    }

    @Override
    public final void run() {
        this.future.cancel(true);
    }
}

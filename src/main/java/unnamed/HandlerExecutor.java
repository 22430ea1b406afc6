/*
 * Adapts an Android Handler to Executor, so each submitted task is queued on the handler's thread
 * instead of running on the caller's.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    /**
     * Identifies the kind of executor; every kind posts to the handler
     */
    public final int id;

    /**
     * The handler to execute actions on
     */
    public final Handler handler;

    /**
     * Create an executor that delegates to the specified handler
     *
     * @param id      the kind of executor
     * @param handler the handler to run jobs on
     */
    public HandlerExecutor(int id, Handler handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        // post only enqueues, so execute returns before the runnable runs, and id has no effect on
        // where it goes.
        handler.post(runnable);
    }

}

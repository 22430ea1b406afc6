/*
 * Runs commands on a ThreadPoolExecutor whose size follows the number of cameras, and replaces the
 * pool if it has been shut down. setPoolSize swaps or reads the pool under lock and then resizes
 * it. execute submits under the same lock, so a command never goes to a pool while it is being
 * replaced. Threads come from one shared factory that numbers them.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An {@link java.util.concurrent.Executor} wrapper that can be configured to set the {@link ThreadPoolExecutor}
 */
public final class ResizableExecutor implements Executor {

    public static final ThreadFactory THREAD_FACTORY = new CameraThreadFactory();

    /**
     * Guards reads and replacement of executor.
     */
    public final Object lock = new Object();
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY);

    /**
     * Recreates the internal executor if it has been shut down and sizes its pool to the number of
     * cameras reported by the registry, at least one.
     *
     * @param config the camera registry
     */
    public final void setPoolSize(CameraRegistry config) {
        Objects.requireNonNull(config);
        ThreadPoolExecutor executor;
        synchronized (lock) {
            if (this.executor.isShutdown()) {
                this.executor = new ThreadPoolExecutor(
                        1,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        THREAD_FACTORY);
            }
            // The pool reference is copied out so the camera lookup and the resizing run without
            // holding the lock.
            executor = this.executor;

        }
        int count = 0;
        try {
            count = config.getCameraIds().size();
        } catch (CameraLookupException e) {
            // A failed lookup leaves count at 0, which becomes a pool of one below.
            e.printStackTrace();
        }
        final int maxSize = Math.max(1, count);
        // Raising the maximum before the core keeps core at or below maximum when the pool grows,
        // for example from 1 to 2 cameras.
        // Lowering the core before the maximum does the same when the pool shrinks.
        if (maxSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(maxSize);
            executor.setCorePoolSize(maxSize);
        } else {
            executor.setCorePoolSize(maxSize);
            executor.setMaximumPoolSize(maxSize);
        }
    }

    @Override
    public final void execute(Runnable command) {
        Objects.requireNonNull(command);
        synchronized (lock) {
            executor.execute(command);
        }
    }

    private static final class CameraThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(
                    String.format(Locale.US, "CameraX-core_camera_%d", threadCounter.getAndIncrement()));
            return thread;
        }
    }
}

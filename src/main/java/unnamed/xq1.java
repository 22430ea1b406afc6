/*
 * Runs tasks on whichever thread submits them rather than on threads of its own. The outer b makes
 * the caller sleep for the delay and then runs the task inline. A worker from a() keeps a priority
 * queue ordered by due time and then by submission count. The first thread to submit drains that
 * queue, sleeping until each delayed task is due. Tasks submitted during a drain are only queued
 * and are run by the same loop. dispose stops the drain, and after it new submissions are dropped.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class xq1 extends ad1 {
    public static final int b;
    static {
        b = 0;
        new xq1();
    }
    
    @Override
    public ad1.c a() {
        return new xq1.c();
    }
    
    @Override
    public ay b(final io.reactivex.internal.operators.flowable.e.a run, final long delay, final TimeUnit timeUnit) {
        try {
            // A delay of 0 or less returns at once, so the task runs immediately on the caller.
            timeUnit.sleep(delay);
            xb1.c(run);
            run.run();
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            xb1.b(ex);
        }
        return a10.INSTANCE;
    }
    
    // Waits on the current thread until its execution time, then runs the task unless the worker was disposed.
    public static final class a implements Runnable
    {
        public final Runnable b;
        public final xq1.c c;
        /**
         * d is the absolute due time in milliseconds, on the same clock that run reads.
         */
        public final long d;
        
        public a(final Runnable decorated, final xq1.c worker, final long execTime) {
            this.b = decorated;
            this.c = worker;
            this.d = execTime;
        }
        
        @Override
        public void run() {
            // Disposal is checked before and after the sleep, because dispose can arrive while
            // this thread is sleeping.
            if (this.c.e) {
                return;
            }
            final long now = ad1.c.a(TimeUnit.MILLISECONDS);
            final long execTime = this.d;
            if (execTime > now) {
                try {
                    Thread.sleep(execTime - now);
                }
                catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    xb1.b(ex);
                    return;
                }
            }
            if (this.c.e) {
                return;
            }
            this.b.run();
        }
    }
    
    // Queued task, ordered by execution time and then by submission order.
    public static final class b implements Comparable<xq1.b>
    {
        /**
         * Set by the removal handle. The drain loop skips a task that has this flag set even if it
         * has already polled it.
         */
        public volatile boolean e;
        public final Runnable b;
        public final long c;
        public final int d;
        
        public b(final Runnable decorated, final Long execTime, final int count) {
            this.b = decorated;
            this.c = execTime;
            this.d = count;
        }
        
        @Override
        public int compareTo(final xq1.b other) {
            // For example, two tasks both due at 100 with counts 3 and 5 run count 3 first.
            int compare = Long.compare(this.c, other.c);
            if (compare == 0) {
                compare = Integer.compare(this.d, other.d);
            }
            return compare;
        }
    }
    
    public static final class c extends ad1.c
    {
        public volatile boolean e;
        public final PriorityBlockingQueue<xq1.b> b = new PriorityBlockingQueue<>();
        /**
         * c counts submissions that have not yet been handled by the draining thread. d supplies
         * increasing submission numbers.
         */
        public final AtomicInteger c = new AtomicInteger();
        public final AtomicInteger d = new AtomicInteger();
        
        @Override
        public ay b(final Runnable runnable, final long delay, final TimeUnit timeUnit) {
            final long now = ad1.c.a(TimeUnit.MILLISECONDS);
            // For example, a delay of 2 seconds gives a due time of now + 2000, and task a sleeps
            // on the drain thread until then.
            final long execTime = timeUnit.toMillis(delay) + now;
            return this.e(new xq1.a(runnable, this, execTime), execTime);
        }
        
        @Override
        public void c(final Runnable runnable) {
            // The task is not wrapped in a, so it never sleeps and runs as soon as it is polled.
            this.e(runnable, ad1.c.a(TimeUnit.MILLISECONDS));
        }
        
        @Override
        public void dispose() {
            this.e = true;
        }
        
        // The first caller drains the queue on its own thread; nested callers only enqueue and get a handle to remove their task.
        public ay e(final Runnable runnable, final long execTime) {
            if (this.e) {
                return a10.INSTANCE;
            }
            final xq1.b task = new xq1.b(runnable, execTime, this.d.incrementAndGet());
            this.b.add(task);
            // Only the caller that moves the counter up from 0 becomes the drainer. Later callers
            // just add to the count.
            if (this.c.getAndIncrement() == 0) {
                int missed = 1;
                while (!this.e) {
                    final xq1.b next = this.b.poll();
                    if (next == null) {
                        // Trace: the outer call sets the counter to 1 and a nested submit raises
                        // it to 2. The first empty poll subtracts 1, leaving 1, so the loop keeps
                        // going. The next empty poll subtracts 1 again, reaching 0, and the
                        // drainer returns.
                        missed = this.c.addAndGet(-missed);
                        if (missed == 0) {
                            return a10.INSTANCE;
                        }
                        continue;
                    }
                    if (!next.e) {
                        next.b.run();
                    }
                }
                // On dispose, tasks still in the queue are dropped and never run.
                this.b.clear();
                return a10.INSTANCE;
            }
            return new vb1(new xq1.c.a(task));
        }
        
        @Override
        public boolean isDisposed() {
            return this.e;
        }
        
        public final class a implements Runnable
        {
            public final xq1.b b;
            
            public a(final xq1.b task) {
                this.b = task;
            }
            
            @Override
            public void run() {
                // The flag is set before the task is removed, so a task the drainer has already
                // polled is still skipped.
                this.b.e = true;
                xq1.c.this.b.remove(this.b);
            }
        }
    }
}

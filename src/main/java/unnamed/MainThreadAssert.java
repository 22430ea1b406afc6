/*
 * Provides a static, never instantiated check that the calling thread is the one the main Looper
 * runs on.
 */
package unnamed;

import android.os.Looper;

import androidx.core.util.Preconditions;

/**
 * Contains helper functions for assertion that the caller is in the main thread of an application.
 */
public final class MainThreadAssert {

    private MainThreadAssert() {
    }

    /**
     * Asserts that the current thread is the application's main thread.
     */
    public static void assertMainThread() {
        // Compares the threads by identity.
        Preconditions.checkState(
                Looper.getMainLooper().getThread() == Thread.currentThread(),
                "Not in application's main thread");
    }
}

/*
 * Tracks a set of camera use cases and a destroyed flag. useCases is guarded by useCaseLock, while
 * the listener and destroyed flag are guarded by lock, so the two never wait on each other.
 * destroyUseCases empties the set before calling into each use case, getUseCasesByCameraId takes a
 * grouped snapshot of it, and markDestroyed notifies the listener before setting destroyed.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Handles the lifecycle of all {@link UseCase}s. */
public final class UseCaseMediator {
    // The lock for synchronizing access to the listener
    public final Object lock = new Object();

    /**
     * Listener for the events of {@link UseCaseMediator}.
     */
    public interface Listener {}

    /**
     * Guards useCases only; every read and write of the set happens while synchronized on this
     * object.
     */
    public final Object useCaseLock = new Object();
    public final HashSet<UseCase> useCases = new HashSet<>();

    public Listener listener;

    // Whether markDestroyed() has been called
    public volatile boolean destroyed = false;

    /**
     * Removes all use cases from this mediator and destroys them.
     */
    public final void destroyUseCases() {
        // The set is copied and cleared under the lock, then unbindFromCamera and onDestroy run
        // outside it. Those calls therefore do not hold useCaseLock, and a concurrent second call
        // finds the set already empty.
        List<UseCase> toDestroyUseCases = new ArrayList<>();
        synchronized (useCaseLock) {
            toDestroyUseCases.addAll(useCases);
            useCases.clear();
        }

        for (UseCase useCase : toDestroyUseCases) {
            Log.d("UseCaseMediator", "Destroying use case: " + useCase.getName());
            // Each use case is unbound from its camera before onDestroy runs.
            useCase.unbindFromCamera();
            useCase.onDestroy();
        }
    }

    /**
     * Returns the currently attached {@link UseCase}s grouped by the id of their camera.
     */
    public final Map<String, Set<UseCase>> getUseCasesByCameraId() {
        Map<String, Set<UseCase>> useCasesByCameraId = new HashMap<>();
        synchronized (useCaseLock) {
            for (UseCase useCase : useCases) {
                Camera camera = useCase.getCamera();
                // Use cases without a camera are left out of the result.
                if (camera != null) {
                    String cameraId = camera.getIdentifier().id;
                    Set<UseCase> cameraUseCases = useCasesByCameraId.get(cameraId);
                    if (cameraUseCases == null) {
                        cameraUseCases = new HashSet<>();
                    }
                    cameraUseCases.add(useCase);
                    useCasesByCameraId.put(cameraId, cameraUseCases);
                }
            }
        }

        // Only the outer map is read-only; the inner HashSets are not wrapped.
        return Collections.unmodifiableMap(useCasesByCameraId);
    }

    /**
     * Notifies the listener, if set, and marks the UseCaseMediator as destroyed.
     */
    public final void markDestroyed() {
        synchronized (lock) {
            if (listener != null) {
                // The listener must be a UseCaseGroupLifecycleController. Otherwise the cast
                // throws while lock is held, and destroyed stays false.
                UseCaseGroupLifecycleController useCaseGroupLifecycleController =
                        (UseCaseGroupLifecycleController) listener;
                useCaseGroupLifecycleController.c(this);
            }

            // Set after the listener call returns, so a reader of the volatile flag sees true only
            // once notification is done.
            this.destroyed = true;
        }
    }
}

/*
 * Stand-in for CameraX's camera provider calls under the shortened names the app's camera code
 * uses (androidx.camera is not served by any registry here): a(...) binds use cases to a
 * lifecycle, j() unbinds them all. Both act on the process's ProcessCameraProvider.
 */
package androidx.camera.core;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;

public final class b {
    private b() {
    }

    public static Camera a(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return provider().bindToLifecycle(owner, selector, useCases);
    }

    public static void j() {
        provider().unbindAll();
    }

    private static ProcessCameraProvider provider() {
        return Futures.getUnchecked(ProcessCameraProvider.getInstance(null));
    }
}

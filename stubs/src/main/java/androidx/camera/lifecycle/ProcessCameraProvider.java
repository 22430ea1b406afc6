/*
 * Stand-in for CameraX's process camera provider (androidx.camera is not served by any registry
 * here). It hands out the stand-in cameras, one per lens facing, and binds use cases to them for
 * a lifecycle: frames flow while that lifecycle is started.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final Map<Integer, StandInCamera> cameras = new HashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        StandInCamera camera = cameras.computeIfAbsent(selector.getLensFacing(), facing -> new StandInCamera());
        camera.bind(owner, useCases);
        return camera;
    }

    public synchronized void unbindAll() {
        for (StandInCamera camera : cameras.values()) camera.unbindAll();
    }
}

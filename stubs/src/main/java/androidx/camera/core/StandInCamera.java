/*
 * The stand-in device behind the androidx.camera stand-ins (CameraX and a camera are not to be
 * had here). It makes its own picture: eight colour bars shaded from top to bottom, brighter with
 * the torch or flash on. While a lifecycle it is bound to is started it ticks ten times a second,
 * feeding the bound use cases (preview draws, analysis gets a YUV frame); a destroyed lifecycle's
 * use cases are unbound.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StandInCamera implements Camera, CameraControl {
    private static final int[] BARS = {0xffffff, 0xffff00, 0x00ffff, 0x00ff00, 0xff00ff, 0xff0000, 0x0000ff, 0x000000};
    static final Executor WORKER = Executors.newSingleThreadExecutor(r -> daemon(r, "StandInCamera-capture"));
    private final Map<LifecycleOwner, List<UseCase>> bound = new HashMap<>();
    private ScheduledExecutorService clock;
    private volatile boolean torch;

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        this.torch = torch;
        return Futures.immediateFuture(null);
    }

    /** For the camera provider. */
    public synchronized void bind(LifecycleOwner owner, UseCase... useCases) {
        List<UseCase> list = bound.computeIfAbsent(owner, o -> new ArrayList<>());
        for (UseCase useCase : useCases) {
            if (useCase == null || list.contains(useCase)) continue;
            if (useCase.getCamera() != null) throw new IllegalStateException("use case already bound: " + useCase);
            list.add(useCase);
            useCase.bindToCamera(this);
        }
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "StandInCamera-frames"));
            clock.scheduleAtFixedRate(this::tick, 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    /** For the camera provider. */
    public synchronized void unbindAll() {
        for (List<UseCase> list : bound.values()) {
            for (UseCase useCase : list) useCase.unbindFromCamera();
        }
        bound.clear();
        if (clock != null) clock.shutdown();
        clock = null;
    }

    private synchronized void tick() {
        long now = System.nanoTime();
        for (Map.Entry<LifecycleOwner, List<UseCase>> e : new ArrayList<>(bound.entrySet())) {
            Lifecycle.State state = e.getKey().getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                for (UseCase useCase : e.getValue()) useCase.unbindFromCamera();
                bound.remove(e.getKey());
            } else if (state.isAtLeast(Lifecycle.State.STARTED)) {
                for (UseCase useCase : e.getValue()) {
                    try {
                        useCase.onFrame(now);
                    } catch (RuntimeException ignored) {
                        // a failing consumer must not stop the camera
                    }
                }
            }
        }
        if (bound.isEmpty() && clock != null) {
            clock.shutdown();
            clock = null;
        }
    }

    /** The scene as ARGB pixels. */
    int[] pixels(int width, int height, boolean lit) {
        double level = lit || torch ? 1.0 : 0.75;
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            double shade = level * (1 - 0.4 * y / height);
            for (int x = 0; x < width; x++) {
                int c = BARS[x * BARS.length / width];
                int r = (int) (((c >> 16) & 0xff) * shade), g = (int) (((c >> 8) & 0xff) * shade), b = (int) ((c & 0xff) * shade);
                out[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return out;
    }

    Bitmap picture(int width, int height, boolean lit) {
        return Bitmap.createBitmap(pixels(width, height, lit), width, height, Bitmap.Config.ARGB_8888);
    }
}

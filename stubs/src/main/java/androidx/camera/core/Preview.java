/*
 * Stand-in for CameraX's preview use case (androidx.camera is not served by any registry here).
 * When bound with a surface provider set, it asks the provider (on the main thread) for a surface
 * and the stand-in camera draws its picture there each frame. The picture is upright, so the
 * target rotation needs no turning.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final Size resolution;
    private SurfaceProvider provider;
    private SurfaceRequest request;

    private Preview(Size resolution) {
        this.resolution = resolution;
    }

    public synchronized void setSurfaceProvider(SurfaceProvider provider) {
        this.provider = provider;
        if (getCamera() != null) requestSurface();
    }

    @Override
    synchronized void onBound() {
        if (provider != null) requestSurface();
    }

    @Override
    synchronized void onUnbound() {
        if (request != null) request.finish();
        request = null;
    }

    @Override
    void onFrame(long timestampNanos) {
        SurfaceRequest current;
        synchronized (this) {
            current = request;
        }
        StandInCamera camera = getCamera();
        if (current == null || camera == null) return;
        Bitmap frame = camera.picture(resolution.getWidth(), resolution.getHeight(), false);
        current.draw(frame);
        frame.recycle();
    }

    private void requestSurface() {
        if (request != null) request.finish();
        SurfaceRequest next = new SurfaceRequest(resolution);
        request = next;
        SurfaceProvider target = provider;
        new Handler(Looper.getMainLooper()).post(() -> target.onSurfaceRequested(next));
    }

    public static final class Builder {
        private Size resolution = new Size(640, 480);

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            if (resolution.getWidth() > 0 && resolution.getHeight() > 0) this.resolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(resolution);
        }
    }
}

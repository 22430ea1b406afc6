/*
 * Stand-in for CameraX's request for a preview surface (androidx.camera is not served by any
 * registry here). Once a surface is provided the stand-in camera draws each frame into it; when
 * the preview is unbound the result listener is told, and the surface may be released.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;
    private Executor executor;
    private Consumer<Result> listener;
    private boolean done;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public synchronized void provideSurface(Surface surface, Executor executor, Consumer<Result> listener) {
        if (done || this.surface != null) {
            int code = done ? Result.RESULT_REQUEST_CANCELLED : Result.RESULT_SURFACE_ALREADY_PROVIDED;
            executor.execute(() -> listener.accept(new Result(code, surface)));
            return;
        }
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }

    synchronized void draw(Bitmap frame) {
        if (done || surface == null || !surface.isValid()) return;
        Canvas canvas = surface.lockCanvas(null);
        try {
            // The frame is stretched to whatever size the canvas of the surface has; in CameraX
            // the camera fills the surface with buffers of getResolution's size.
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    synchronized void finish() {
        if (done) return;
        done = true;
        if (surface != null) {
            Surface used = surface;
            Consumer<Result> l = listener;
            executor.execute(() -> l.accept(new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, used)));
        }
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}

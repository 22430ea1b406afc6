/*
 * Stand-in for CameraX's use case base (androidx.camera is not served by any registry here). The
 * provider binds a use case to a camera; while the camera runs it gets each frame's tick.
 */
package androidx.camera.core;

public abstract class UseCase {
    private volatile StandInCamera camera;

    /** For the camera provider. */
    public final void bindToCamera(StandInCamera camera) {
        this.camera = camera;
        onBound();
    }

    /** For the camera provider. */
    public final void unbindFromCamera() {
        onUnbound();
        camera = null;
    }

    public final StandInCamera getCamera() {
        return camera;
    }

    void onBound() {
    }

    void onUnbound() {
    }

    void onFrame(long timestampNanos) {
    }
}

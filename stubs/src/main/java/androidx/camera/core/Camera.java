/*
 * Stand-in for CameraX's camera handle (androidx.camera is not served by any registry here).
 */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}

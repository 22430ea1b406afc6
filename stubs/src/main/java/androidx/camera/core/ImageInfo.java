/*
 * Stand-in for CameraX's frame metadata (androidx.camera is not served by any registry here).
 */
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}

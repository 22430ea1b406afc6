/*
 * Stand-in for CameraX's camera controls (androidx.camera is not served by any registry here).
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}

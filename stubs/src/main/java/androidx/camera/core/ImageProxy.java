/*
 * Stand-in for CameraX's frame handed to analyzers (androidx.camera is not served by any registry
 * here). Frames are YUV_420_888; the analyzer must close each one to receive the next.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** A stand-in frame is its own image. */
    default ImageProxy getImage() {
        return this;
    }

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}

/*
 * Stand-in for CameraX's analysis use case (androidx.camera is not served by any registry here).
 * While bound and running, each frame of the stand-in camera's picture goes to the analyzer on
 * its executor as a YUV_420_888 image (BT.601, chroma halved both ways, upright: rotation 0).
 * Until that image is closed, newer frames are dropped, so the analyzer always gets the latest.
 */
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Size resolution;
    private final AtomicBoolean frameOpen = new AtomicBoolean();
    private volatile Executor executor;
    private volatile Analyzer analyzer;

    private ImageAnalysis(Size resolution) {
        this.resolution = resolution;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    synchronized void onFrame(long timestampNanos) {
        StandInCamera camera = getCamera();
        Analyzer target = analyzer;
        if (camera == null || target == null || !frameOpen.compareAndSet(false, true)) return;
        Frame frame = new Frame(camera.pixels(resolution.getWidth(), resolution.getHeight(), false),
                resolution.getWidth(), resolution.getHeight(), timestampNanos);
        try {
            executor.execute(() -> target.analyze(frame));
        } catch (RuntimeException e) {
            frameOpen.set(false);
        }
    }

    private final class Frame implements ImageProxy, ImageInfo {
        private final int width, height;
        private final long timestamp;
        private final PlaneProxy[] planes;
        private boolean closed;

        Frame(int[] argb, int width, int height, long timestamp) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            int cw = (width + 1) / 2, ch = (height + 1) / 2;
            byte[] y = new byte[width * height], u = new byte[cw * ch], v = new byte[cw * ch];
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    int c = argb[j * width + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[j * width + i] = (byte) (16 + ((66 * r + 129 * g + 25 * b + 128) >> 8));
                    if (i % 2 == 0 && j % 2 == 0) {
                        u[(j / 2) * cw + i / 2] = (byte) (128 + ((-38 * r - 74 * g + 112 * b + 128) >> 8));
                        v[(j / 2) * cw + i / 2] = (byte) (128 + ((112 * r - 94 * g - 18 * b + 128) >> 8));
                    }
                }
            }
            planes = new PlaneProxy[]{plane(y, width), plane(u, cw), plane(v, cw)};
        }

        private PlaneProxy plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return new PlaneProxy() {
                public int getRowStride() { return rowStride; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            frameOpen.set(false);
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public long getTimestamp() { return timestamp; }
        /**
         * The rotation is fixed at 0 in this stub, while CameraX reports the clockwise turn needed
         * to make the frame upright, which follows the sensor orientation and the target rotation.
         */
        @Override public int getRotationDegrees() { return 0; }
    }

    public static final class Builder {
        private Size resolution = new Size(640, 480);

        public Builder setTargetResolution(Size resolution) {
            if (resolution.getWidth() > 0 && resolution.getHeight() > 0) this.resolution = resolution;
            return this;
        }

        /**
         * The rotation is ignored here; in CameraX it sets the target rotation that the frames'
         * rotation degrees are reckoned against.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        /** Either way a frame waits for the open one to close; meanwhile newer ones are dropped. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(resolution);
        }
    }
}

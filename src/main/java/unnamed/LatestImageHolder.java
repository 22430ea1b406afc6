/*
 * Keeps only the newest camera frame for analysis. onImageReady pulls an image from the queue and
 * hands it to updateLatest, which does one of three things: it closes the image, parks it in
 * latestImage, or wraps it in a CachedImage and sends it to analyzeImage. latestHolder and
 * latestTimestamp track the frame last sent for analysis; reset clears them and release closes the
 * parked frame. updateLatest, reset and release all synchronize on this instance, so they never
 * interleave.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestImageHolder extends ImageAnalyzerBase {
    public final AtomicReference<CachedImage> latestHolder;
    public final AtomicLong latestTimestamp;
    public final Executor executor;
    /**
     * The frame parked while the dispatched one is still open; at most one is held, because each
     * newer arrival closes the one before it.
     */
    public ImageHandle latestImage;

    public LatestImageHolder(Executor executor) {
        this.executor = executor;
        latestHolder = new AtomicReference<>();
        latestTimestamp = new AtomicLong();
        reset();
    }

    @Override
    public final synchronized void release() {
        super.release();
        if (latestImage != null) {
            latestImage.close();
            latestImage = null;
        }
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        if (latestImage != null) {
            latestImage.close();
        }
        latestImage = null;
        latestTimestamp.set(-1);
        latestHolder.set(null);
    }

    @Override
    public final void onImageReady(ImageQueue imageProxy) {
        ImageHandle image = imageProxy.acquireImage();
        if (image == null) {
            // The queue had no image to give, so there is nothing to close or track.
            return;
        }
        updateLatest(image);
    }

    public final synchronized void updateLatest(ImageHandle image) {
        // Once closed, every arriving frame is closed at once so none stays open.
        if (isClosed.get()) {
            image.close();
            return;
        }
        CachedImage latestImage = latestHolder.get();
        // A frame no newer than the last dispatched one is dropped; for example, timestamp 100
        // arriving after 100 or 120 is closed.
        if (latestImage != null && image.getImageInfo().getTimestamp() <= latestTimestamp.get()) {
            image.close();
            return;
        }
        // The dispatched frame is still open, so the new frame waits here instead of starting a
        // second analysis.
        if (latestImage != null && !latestImage.closed) {
            if (this.latestImage != null) {
                this.latestImage.close();
            }
            this.latestImage = image;
            return;
        }
        CachedImage newLatest = new CachedImage(image, this);
        latestHolder.set(newLatest);
        latestTimestamp.set(newLatest.getImageInfo().getTimestamp());
        FutureUtils.addCallback(analyzeImage(newLatest), new ResultCallback() {
            @Override
            public final void onSuccess(Object result) {
                // no-op
            }

            @Override
            public final void onFailure(Throwable t) {
                // A failed analysis closes the wrapper so the frame does not stay open.
                newLatest.close();
            }
        }, ExecutorProvider.directExecutor());
    }

    public static final class CachedImage extends ForwardingImage {

        public final WeakReference<LatestImageHolder> controller;
        /**
         * Read by updateLatest: while false, new frames are parked rather than dispatched.
         */
        public boolean closed = false;

        public CachedImage(ImageHandle image, LatestImageHolder controller) {
            super(image);
            // Held weakly, so an outstanding frame does not keep the holder reachable.
            this.controller = new WeakReference<>(controller);
            addOnImageCloseListener(new ImageCloseListener(this, 0));
        }

    }

}

/*
 * Passes each image-available event to an executor. The event builds a SwitchingRunnable from the
 * stored owner, the constant 8 and the capture callback, so that work runs on the executor's
 * thread and not inside the ImageReader callback.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

/** Implements {@link ImageReader.OnImageAvailableListener}. */
public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
  public final Executor executor;
  public final CaptureFutures.CaptureCallback callback;
  public final ImageReaderHolder owner;

  public ImageAvailableDispatcher(
      ImageReaderHolder owner, Executor executor, CaptureFutures.CaptureCallback callback) {
    this.owner = owner;
    this.executor = executor;
    this.callback = callback;
  }

  @Override
  public final void onImageAvailable(ImageReader imageReader) {
    executor.execute(
          new SwitchingRunnable(owner, 8, callback));
  }
}

/*
 * Stand-in for CameraX's photo use case (androidx.camera is not served by any registry here).
 * takePicture has the stand-in camera make its picture at the target resolution (the flash, when
 * on, lights it) and saves it as JPEG where the options say: a file, a stream, or a new
 * MediaStore entry. The callback runs on the given executor.
 */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    private final Size resolution;
    private volatile int flashMode;

    private ImageCapture(Size resolution, int flashMode) {
        this.resolution = resolution;
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        StandInCamera camera = getCamera();
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        StandInCamera.WORKER.execute(() -> {
            // Only FLASH_MODE_ON lights the picture here, so FLASH_MODE_AUTO never fires the
            // flash, whereas CameraX in auto mode fires it when the scene is dark.
            Bitmap picture = camera.picture(resolution.getWidth(), resolution.getHeight(), flashMode == FLASH_MODE_ON);
            try {
                Uri saved = options.save(picture);
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture: " + e.getMessage(), e)));
            } finally {
                picture.recycle();
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        /** The file's or the new MediaStore entry's uri; null for a stream. */
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver resolver;
        private final Uri collection;
        private final ContentValues values;
        private final OutputStream stream;

        private OutputFileOptions(Builder b) {
            file = b.file;
            resolver = b.resolver;
            collection = b.collection;
            values = b.values;
            stream = b.stream;
        }

        /**
         * The JPEG is encoded from a bitmap, so it carries no Exif data, whereas CameraX writes
         * the camera's Exif, orientation included, into the saved image.
         */
        Uri save(Bitmap picture) throws IOException {
            if (stream != null) {
                if (!picture.compress(Bitmap.CompressFormat.JPEG, 95, stream)) throw new IOException("JPEG encoding failed");
                return null;
            }
            Uri uri = file != null ? Uri.fromFile(file) : resolver.insert(collection, values != null ? values : new ContentValues());
            if (uri == null) throw new IOException("MediaStore refused a new entry in " + collection);
            try (OutputStream out = file != null ? new FileOutputStream(file) : resolver.openOutputStream(uri)) {
                if (out == null || !picture.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw new IOException("cannot write " + uri);
            }
            return uri;
        }

        public static final class Builder {
            private File file;
            private ContentResolver resolver;
            private Uri collection;
            private ContentValues values;
            private OutputStream stream;

            public Builder(File file) {
                this.file = file;
            }

            public Builder(ContentResolver resolver, Uri collection, ContentValues values) {
                this.resolver = resolver;
                this.collection = collection;
                this.values = values;
            }

            public Builder(OutputStream stream) {
                this.stream = stream;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(this);
            }
        }
    }

    public static final class Builder {
        private Size resolution = new Size(1280, 960);
        private int flashMode = FLASH_MODE_OFF;

        /**
         * The rotation is ignored here; in CameraX it decides the orientation recorded for the
         * saved picture.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            if (resolution.getWidth() > 0 && resolution.getHeight() > 0) this.resolution = resolution;
            return this;
        }

        /** Quality or latency: the stand-in picture costs the same either way. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(resolution, flashMode);
        }
    }
}

/*
 * Packs a receiver, an int kind and two arguments into one Runnable, then on run() casts them back
 * and calls the matching target: the file options dialog for a PDF opened from another app (the
 * first commit's other kinds, 0 to 11, were lambdas of media3, CameraX and Honor push internals,
 * which the served or stand-in libraries hold). The caller must supply objects whose types fit
 * the kind. A mismatch is not seen at construction and only shows up as a
 * ClassCastException when run() executes.
 */
package unnamed;

import android.net.Uri;

import com.garlelio.translate.ui.activity.MainActivity;
import com.garlelio.translate.ui.activity.PdfDialogCallback;

import java.io.InputStream;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the handler in run(); all fields are final, so each instance performs exactly one
     * fixed dispatch.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    /**
     * The parameter order (receiver, kind, ...) differs from the field order. Nothing is validated
     * here.
     */
    public DispatchRunnable(Object receiver, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Every kind, for example 12, goes to showFileDialog, which casts the receiver to
        // MainActivity.
        switch (kind) {
            default: {
                showFileDialog(receiver, payload, extra);
                break;
            }
        }
    }

    public static void showFileDialog(Object receiver, Object payload, Object extra) {
        final MainActivity wrapper = (MainActivity) receiver;
        InputStream inputStream = (InputStream) payload;
        Uri uri = (Uri) extra;

        MainActivity.Companion companion = MainActivity.Companion;
        wrapper.getClass();
        // The callback keeps the stream, the uri and the activity, so they remain reachable for as
        // long as the dialog holds the callback.
        new FileOptionsDialog(wrapper, new PdfDialogCallback(inputStream, uri, wrapper)).show();
    }
}

/*
 * Packs a receiver, an int kind and two arguments into one Runnable, then on run() casts them back
 * and calls the matching target. The targets include media event listeners, listener registration,
 * camera surface release, push tasks and a file options dialog. The caller must supply objects
 * whose types fit the kind. A mismatch is not seen at construction and only shows up as a
 * ClassCastException when run() executes.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.hihonor.push.sdk.HonorPushCallback;
import com.garlelio.translate.ui.activity.MainActivity;
import com.garlelio.translate.ui.activity.PdfDialogCallback;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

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
        // Kinds 0–11 each map to one handler. Any other value, for example 12 or -1, goes to
        // showFileDialog, which casts the receiver to MainActivity.
        switch (kind) {
            case 0: {
                addListener(receiver, payload, extra);
                break;
            }
            case 1: {
                releaseSurface(receiver, payload, extra);
                break;
            }
            case 2: {
                updateQueue(receiver, payload, extra);
                break;
            }
            case 3: {
                forwardError(receiver, payload, extra);
                break;
            }
            case 4: {
                forwardLoadInfo(receiver, payload, extra);
                break;
            }
            case 5: {
                notifyAudioFormat(receiver, payload, extra);
                break;
            }
            case 6: {
                dispatchSessionError(receiver, payload, extra);
                break;
            }
            case 7: {
                dispatchLoadInfo(receiver, payload, extra);
                break;
            }
            case 8: {
                handleTarget(receiver, payload, extra);
                break;
            }
            case 9: {
                notifyVideoFormat(receiver, payload, extra);
                break;
            }
            case 10: {
                runPushTask(receiver, payload, extra);
                break;
            }
            case 11: {
                callPushTask(receiver, payload, extra);
                break;
            }
            default: {
                showFileDialog(receiver, payload, extra);
                break;
            }
        }
    }

    /**
     * The getClass() calls act as null checks, so a null dispatcher or listener throws
     * NullPointerException before onFormatChanged is reached.
     */
    private static void notifyVideoFormat(Object receiver, Object payload, Object extra) {
        VideoFormatListener.Dispatcher wrapper = (VideoFormatListener.Dispatcher) receiver;
        androidx.media3.common.h format = (androidx.media3.common.h) payload;
        FormatChangeInfo info = (FormatChangeInfo) extra;
        wrapper.getClass();
        int version = SdkInfo.VERSION;

        final VideoFormatListener target = wrapper.listener;
        target.getClass();
        target.onFormatChanged(format, info);
    }

    /**
     * Same steps as notifyVideoFormat, but for the audio listener.
     */
    private static void notifyAudioFormat(Object receiver, Object payload, Object extra) {
        final AudioFormatListener.Dispatcher wrapper = (AudioFormatListener.Dispatcher) receiver;
        androidx.media3.common.h format = (androidx.media3.common.h) payload;
        FormatChangeInfo info = (FormatChangeInfo) extra;
        wrapper.getClass();
        int version = SdkInfo.VERSION;

        final AudioFormatListener target = wrapper.listener;
        target.getClass();
        target.onFormatChanged(format, info);

    }

    /**
     * The pair carries both the index (first) and the event target (second); they are passed with
     * the load info to onLoadInfo on wrapper.this$0.h.
     */
    private static void forwardLoadInfo(Object receiver, Object payload, Object extra) {
        final androidx.media3.exoplayer.k.a wrapper =
                (androidx.media3.exoplayer.k.a) receiver;
        final Pair<Integer, MediaEvents.EventTarget> eventTarget =
                (Pair<Integer, MediaEvents.EventTarget>) payload;
        final LoadInfo mediaLoadData = (LoadInfo) extra;

        wrapper.this$0.h.onLoadInfo(eventTarget.first, eventTarget.second, mediaLoadData);
    }

    /**
     * Here the listener arrives as the payload, while the index and target come from the
     * dispatcher; forwardLoadInfo takes both of those from the pair instead.
     */
    private static void dispatchLoadInfo(Object receiver, Object payload, Object extra) {
        final SourceEventListener.Dispatcher wrapper = (SourceEventListener.Dispatcher) receiver;
        final SourceEventListener mediaSource = (SourceEventListener) payload;
        final LoadInfo mediaLoadData = (LoadInfo) extra;

        mediaSource.onLoadInfo(wrapper.index, wrapper.target, mediaLoadData);
    }

    private static void handleTarget(Object receiver, Object payload, Object extra) {
        final CompositeSource.Handler wrapper = (CompositeSource.Handler) receiver;
        final EventTargetBase mediaItem = (MediaEvents.EventTarget) payload;
        wrapper.getClass();

        final MediaEvents.EventTarget staticEventTarget = CompositeSource.DEFAULT_EVENT_TARGET;

        final int mediaItemType = mediaItem.index;

        throw null;
    }

    /**
     * Unpacks the pair the same way as forwardLoadInfo, but passes the exception to
     * onSessionError.
     */
    private static void forwardError(Object receiver, Object payload, Object extra) {
        final androidx.media3.exoplayer.k.a wrapper =
                (androidx.media3.exoplayer.k.a) receiver;
        final Pair<Integer, MediaEvents.EventTarget> eventTarget =
                (Pair<Integer, MediaEvents.EventTarget>) payload;
        final Exception exception = (Exception) extra;

        wrapper.this$0.h.onSessionError(eventTarget.first, eventTarget.second, exception);
    }

    private static void updateQueue(Object receiver, Object payload, Object extra) {
        final PeriodQueue queue = (PeriodQueue) receiver;

        final com.google.common.collect.q.a builder = (com.google.common.collect.q.a) payload;
        final MediaEvents.EventTarget eventTime = (MediaEvents.EventTarget) extra;

        // g() is called when the runnable runs, not when it is built, and its result goes to the
        // queue listener with the event target.
        queue.listener.onQueueUpdated(builder.g(), eventTime);
    }

    /**
     * Both the list add and the executor mapping happen on the thread that runs this runnable, not
     * on the thread that created it.
     */
    private static void addListener(Object receiver, Object payload, Object extra) {
        final ListenerRegistry registry = (ListenerRegistry) receiver;
        final Executor executor = (Executor) payload;
        final Listener listener = (Listener) extra;

        final ListenerRegistry.ListenerSet listenerSet = registry.listenerSet;
        listenerSet.listeners.add(listener);
        listenerSet.executors.put(listener, executor);

    }

    /**
     * The order matters: the pending completer is signalled first, then the surface is released,
     * and the future field is cleared last.
     */
    private static void releaseSurface(Object receiver, Object payload, Object extra) {
        final androidx.camera.view.e impl =
                (androidx.camera.view.e) receiver;
        final Surface surface = (Surface) payload;
        final SurfaceFuture future = (SurfaceFuture) extra;

        impl.getClass();
        Log.d("TextureViewImpl", "Safe to release surface.");
        final androidx.camera.view.b.b_2 mSurfaceCompleter = impl.k;
        if (mSurfaceCompleter != null) {
            ((SurfaceReleaseHandler) mSurfaceCompleter).a();
            // Clearing k after a() means a later release does not signal the same completer a
            // second time.
            impl.k = null;
        }

        surface.release();
        // This is an identity check, so f is cleared only if it still holds this future; a newer
        // future stored meanwhile is kept.
        if (impl.f == future) {
            impl.f = null;
        }
    }

    /**
     * Forwards to the static e(...) with the wrapper, task and callback. callPushTask does the
     * same for a Callable through d(...).
     */
    public static void runPushTask(Object receiver, Object payload, Object extra) {
        final com.hihonor.push.sdk.d wrapper = (com.hihonor.push.sdk.d) receiver;
        final Runnable target = (Runnable) payload;
        final HonorPushCallback callback = (HonorPushCallback) extra;
        com.hihonor.push.sdk.d.e(wrapper, target, callback);
    }

    public static void callPushTask(Object receiver, Object payload, Object extra) {
        final com.hihonor.push.sdk.e wrapper = (com.hihonor.push.sdk.e) receiver;
        final Callable target = (Callable) payload;
        final HonorPushCallback callback = (HonorPushCallback) extra;
        com.hihonor.push.sdk.e.d(wrapper, target, callback);
    }

    /**
     * Mirrors dispatchLoadInfo: the listener comes from the payload, and the index and target come
     * from the dispatcher, but an exception is passed instead of load info.
     */
    public static void dispatchSessionError(Object receiver, Object payload, Object extra) {
        final SessionEventListener.Dispatcher wrapper = (SessionEventListener.Dispatcher) receiver;
        final SessionEventListener mediaSourceApi = (SessionEventListener) payload;
        final Exception exception = (Exception) extra;

        mediaSourceApi.onSessionError(wrapper.index, wrapper.target, exception);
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

/*
 * Runs a ContentResolver query with an optional CancellationSignalCompat, which is first turned
 * into a platform CancellationSignal. The wrapper's platform signal is created once, under the
 * wrapper's lock, and reused by later queries. A platform cancellation during the query surfaces
 * as OperationCanceledException2.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

public final class ContentResolverCompat {
    public static final class QueryApi {
        public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }

        private QueryApi() {
        }
    }

    private ContentResolverCompat() {
    }

    public static Cursor query(ContentResolver cr, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignalCompat cancellationSignalCompat) {
        try {
            CancellationSignal unwrap;
            // A null wrapper passes a null signal, so such a query cannot be cancelled through a
            // signal.
            if (cancellationSignalCompat != null) {
                // Holding the wrapper's lock keeps two concurrent queries from each creating their
                // own platform signal for the same wrapper.
                synchronized (cancellationSignalCompat) {
                    // Lazily create the platform signal, cancelling it at once if cancel was already requested.
                    if (cancellationSignalCompat.cancellationSignalObj == null) {
                        CancellationSignal cancellationSignalObj;
                        cancellationSignalCompat.cancellationSignalObj = cancellationSignalObj = CancellationSignalCompat.Impl.createCancellationSignal();
                        if (cancellationSignalCompat.isCanceled) CancellationSignalCompat.Impl.cancel(cancellationSignalObj);
                    }
                    unwrap = cancellationSignalCompat.cancellationSignalObj;
                }
            } else {
                unwrap = null;
            }
            return QueryApi.query(cr, uri, projection, selection, selectionArgs, sortOrder, unwrap);
        } catch (Exception e) {
            // Only the platform cancellation exception is replaced; every other exception,
            // including unchecked ones from the provider, is rethrown unchanged.
            if (e instanceof OperationCanceledException) {
                throw new OperationCanceledException2();
            }
            throw e;
        }
    }
}
